/*
 * Shows a paged list of the user's cloud documents and returns the page images of the chosen one
 * to the fragment that opened it. initView builds the adapter and the RefreshRecyclerView, whose
 * refresh and load-more callbacks call getResourceList with true or false. getResourceList fetches
 * one page using the view's current page and limit. It maps each row to a ResourceModel whose
 * imgUrls come from loadImage. Tapping an item that has images sends their tPath values under
 * IntentKeys.IMAGE_LIST_KEY and closes this fragment, while an item without images only shows a
 * toast.
 */
package com.brasavia.pptAssistant.microlesson.record.fragment

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.view.recyclerview.RefreshRecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.microlesson.record.adapter.MicroRecordPPTAdapter
import com.brasavia.pptAssistant.resourcelib.model.CloudPPTModel
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.jelly.mango.MultiplexImage
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_micro_record_ppt.*

class MicroRecordPPTFragment:BaseFragment(R.layout.fragment_micro_record_ppt),View.OnClickListener {

    // Holds the subscription of the latest list request, and each call to getResourceList
    // overwrites it.
    private var mDisposable:Disposable? = null
    private lateinit var mAdapter: MicroRecordPPTAdapter
    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mAdapter = MicroRecordPPTAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item!=null){
                // An empty imgUrls means loadImage produced no page images, so the item cannot be
                // used and only a toast is shown.
                if (!item.imgUrls.isNullOrEmpty()){
                    val bundle = Bundle()
                    val list = ArrayList<String>()
                    item.imgUrls.forEach {
                        list.add(it.tPath)
                    }
                    // The list keeps the order from loadImage, so page 1 comes first.
                    bundle.putStringArrayList(IntentKeys.IMAGE_LIST_KEY,list)
                    setFragmentResult(RESULT_OK,bundle)
                    pop()
                }else{
                    ToastUtils.showMessage("文件转换失败，暂不可用")
                }
            }
        }
        // Each request asks for 10 rows and sends the view's current page number with that limit.
        mRefreshView.setAdapter(mAdapter)
            .setEmptyView("暂无资源")
            .setLayoutManager(LinearLayoutManager(requireContext()))
            .addItemDecoration(SpacesItemDecoration(CommonUtils.dimenToPixelSize(R.dimen.dp_12)))
            .setLimit(10)
            .addOnRecyclerViewListener {
                setOnRefresh {
                    // The flag reaches onSuccess unchanged, so the view can tell a refresh from a
                    // load-more.
                    getResourceList(true)
                }
                setOnLoadMore {
                    getResourceList(false)
                }
            }.start()

    }


    private fun getResourceList(isRefresh:Boolean){
        if (DisposableUtils.isDisposed(mDisposable)) {return}
        // Only these file kinds are requested from the server.
        mDisposable = HttpOkGoHelper.get(ApiUrls.getResourceItems())
            .addQueryParameter("suffix","ppt,word,image,pdf,excel,txt")
            .addQueryParameter("page", mRefreshView.page.toString())
            .addQueryParameter("limit", mRefreshView.limit.toString())
            .addQueryParameter("userId", UserSession.getUserId())
            .toObservable(CloudPPTModel::class.java)
            .flatMap { cloudPPTModel->
                val data = cloudPPTModel.data
                val rows = data.rows
                val list = ArrayList<ResourceModel>()
                rows.forEach { bean->
                    val model = ResourceModel()
                    model.createTime = TimeUtils.formatTime(bean.create_time)
                    // For example, title "report" with file_ext "pdf" becomes "report.pdf".
                    model.title = bean.title+"."+bean.file_ext
                    model.remoteUrl = bean.file_url
                    model.size = bean.file_size
                    model.setDocType(bean.file_url)
                    model.imgUrls = loadImage(bean)
                    list.add(model)
                }
                Observable.just(list)
            }.doFinally {
                // doFinally runs after both success and error, so the view always leaves its
                // loading state.
                mRefreshView.onFinally()
            }
            .life(this)
            .subscribe(
                {
                    mRefreshView.onSuccess(it,isRefresh)
                },
                {
                    mRefreshView.onError(it)
                }
            )
    }


    // Chooses image URLs by conversion state. A converted file uses the server's rendered pages,
    // and an unconverted one yields an entry only if it is itself an image.
    private fun loadImage(bean: CloudPPTModel.DataBean.RowsBean):List<MultiplexImage>{
        val imgUrls = mutableListOf<MultiplexImage>()
        // The server output is used only when conversion state is 1, a result URL exists and at
        // least one page image was made.
        if (bean.convert_state == 1 && !TextUtils.isEmpty(bean.result_url) && bean.img_count > 0) {
            if (ResourceOpenHelper.resolveDocType(bean.file_url) == DocType.image) {
                imgUrls.add(
                    MultiplexImage(
                        ApiUrls.toIclassFileUrl(bean.img_url),
                        1
                    )
                )
            } else {
                // For example, img_count 3 gives result_url followed by "/0.0.1.png", "/0.0.2.png"
                // and "/0.0.3.png", one entry per page in page order.
                for (i in 1..bean.img_count) {
                    imgUrls.add(
                        MultiplexImage(
                            (ApiUrls.toIclassFileUrl(bean.result_url) + "/0.0." + i + ".png"),
                            1
                        )
                    )
                }
            }
        } else {
            // Without a usable conversion, only image files still get an entry, built from the
            // original file URL. Every other type returns an empty list.
            if (ResourceOpenHelper.resolveDocType(bean.file_url) == DocType.image) {
                imgUrls.add(
                    MultiplexImage(
                        ApiUrls.toIclassFileUrl(bean.file_url),
                        1
                    )
                )
            }
        }
        return imgUrls
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back->{
                // The back button closes this fragment without setting a result.
                pop()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows the user's cloud resources page by page and hands the page images of a tapped item back to
 * the fragment that opened this one. initView wires the back button, pull-to-refresh and the
 * adapter's load-more and item-click callbacks, then starts the first refresh. getResourceList
 * fetches one page and maps each row into a ResourceModel whose image list comes from loadImage.
 * The subscriber then either replaces or appends the adapter data and advances cloudPage. The
 * disposable field is the shared in-flight guard for refresh and load-more, so only one request
 * runs at a time.
 */
package com.brasavia.pptAssistant.resourcelib.record.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.notNull
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.resourcelib.model.CloudPPTModel
import com.brasavia.pptAssistant.resourcelib.model.CloudPPTModel.DataBean.RowsBean
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.DocTypeUtils
import com.brasavia.pptAssistant.resourcelib.record.adapter.MicroRecordPPTAdapter
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.jelly.mango.MultiplexImage
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_micro_record_ppt.*

class MicroRecordPPTFragment : BaseFragment(R.layout.fragment_micro_record_ppt), OnRefreshListener, OnClickListener {

    // Page size; a response with fewer rows than this is taken as the last page.
    private val cloudLimit = 10
    // Non-null while a request is running; getResourceList returns early while it is set.
    private var disposable: Disposable? = null
    // Next page to request, starting at 1; reset on refresh and advanced only after a successful
    // response.
    private var cloudPage = 1
    private lateinit var adapter: MicroRecordPPTAdapter

    // Inflated once against rlv_resource for layout params but not attached; it is handed to the
    // adapter only after the first request ends, so the empty state never shows before data
    // arrives.
    private val emptyView: View by lazy {
        val mView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_view, rlv_resource, false)
        mView.findViewById<TextView>(R.id.tv_empty_title).text = "暂无资源"
        mView
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        rlv_resource.layoutManager = LinearLayoutManager(activity)
        rlv_resource.addItemDecoration(
            SpacesItemDecoration(DimenUtils.getDimensionPixelSize(R.dimen.dp_12))
        )
        adapter = MicroRecordPPTAdapter()
        rlv_resource.adapter = adapter
        adapter.setOnLoadMoreListener({
            getResourceList(false)
        }, rlv_resource)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.run po@{
                // Items whose image list is empty cannot be opened, so the click shows a toast and
                // stops.
                if (imgUrls.isNullOrEmpty()) {
                    ToastUtils.showToast("文件转换失败，暂不可用")
                    return@po
                }
                val bundle = Bundle()
                val arrayList = arrayListOf<String>()
                // Only each image's tPath is returned to the caller.
                imgUrls.forEach { arrayList.add(it.tPath) }
                bundle.putStringArrayList("KEY_IMAGE_LIST", arrayList)
                // The result is set before pop so the opening fragment receives it when this one
                // closes.
                setFragmentResult(Activity.RESULT_OK, bundle)
                pop()
            }
        }
        // Setting isRefreshing here only shows the spinner, so the first load is started
        // explicitly on the next line.
        mSwipeRefreshLayout.isRefreshing = true
        getResourceList(true)
    }

    private fun getResourceList(isRefresh: Boolean) {
        // A refresh arriving during a load-more, or the reverse, is dropped rather than queued.
        if (disposable.notNull()) return
        if (isRefresh) {
            // Load-more is switched off so scrolling to the bottom cannot request another page
            // while page 1 reloads.
            adapter.setEnableLoadMore(false)
            cloudPage = 1
        }
        disposable = HttpOkGoHelper
            .get(ApiUrls.getResourceItems())
            .addQueryParameter("suffix", "ppt,word,image,pdf,excel,txt")
            .addQueryParameter("page", cloudPage.toString())
            .addQueryParameter("limit", this.cloudLimit.toString())
            .addQueryParameter("userId", UserSession.getUserId())
            .toObservable(CloudPPTModel::class.java)
            .flatMap { cloudPPTModel: CloudPPTModel ->
                val rowsBeans = cloudPPTModel.data.rows
                val list: MutableList<ResourceModel> = mutableListOf()
                rowsBeans.forEach {
                    list.add(
                        ResourceModel().apply {
                            createTime = TimeUtils.convertTime(it.create_time)
                            title = "${it.title}.${it.file_ext}"
                            remoteUrl = it.file_url
                            size = it.file_size
                            docType = it.file_url
                            imgUrls = loadImage(it)
                        }
                    )
                }
                Observable.just(list)
            }
            .doFinally {
                // doFinally also runs on error and on disposal, so the guard is always cleared and
                // load-more re-enabled.
                disposable = null
                adapter.setEnableLoadMore(true)
                mSwipeRefreshLayout?.isRefreshing = false
                if (adapter.emptyView == null) {
                    adapter.emptyView = emptyView
                }
            }
            .life(this)
            .subscribe({ listData ->
                cloudPage++
                if (listData.size < cloudLimit) {
                    // For example, 7 rows with cloudLimit 10 ends paging; exactly 10 rows keeps
                    // load-more open even if the next page turns out empty.
                    adapter.loadMoreEnd(isRefresh)
                } else {
                    adapter.loadMoreComplete()
                }
                if (isRefresh) {
                    adapter.setNewData(listData)
                } else {
                    adapter.addData(listData)
                }
            }, {
                // cloudPage is not advanced on failure, so the retry requests the same page.
                adapter.loadMoreFail()
            })
    }


    // For example, a converted document with img_count 3 yields result_url paths ending in
    // 0.0.1.png, 0.0.2.png and 0.0.3.png.
    private fun loadImage(it: RowsBean): MutableList<MultiplexImage> {
        val imgList: MutableList<MultiplexImage> = mutableListOf<MultiplexImage>()
        // Converted output is used only when convert_state is 1, result_url is non-empty and
        // img_count is positive.
        if (it.convert_state == 1 && !TextUtils.isEmpty(it.result_url) && it.img_count > 0) {
            // A converted image file contributes its single img_url instead of numbered pages.
            if (DocTypeUtils.getDocType(it.file_url) == DocType.image) {
                imgList.add(MultiplexImage(ApiUrls.toFileUrl(it.img_url), 1))
            } else {
                // Converted documents provide one image per page, numbered from 1
                repeat(it.img_count) { j ->
                    imgList.add(MultiplexImage("${ApiUrls.toFileUrl(it.result_url)}/0.0.${j + 1}.png", 1))
                }
            }
        } else {
            // Without usable conversion output, only image files get an entry; other files return
            // an empty list that the item click rejects.
            if (DocTypeUtils.getDocType(it.file_url) == DocType.image) {
                imgList.add(MultiplexImage(ApiUrls.toFileUrl(it.file_url), 1))
            }
        }
        return imgList
    }

    // A pull gesture restarts from page 1 unless a request is already running.
    override fun onRefresh() = getResourceList(true)

    override fun onClick(v: View) {
        when (v.id) {
            // Back closes the fragment without setting a result.
            R.id.iv_back -> pop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

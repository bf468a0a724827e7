/*
 * Lists the current user's cloud micro-course videos page by page and lets the user pick one to
 * return to the previous fragment. loadCloudMicroCourse requests a page, CloudMicroMapper turns
 * each response into ResourceModel rows, and the adapter shows them. A swipe refresh restarts from
 * page 1, and load-more asks for the next page. Both paths share cloudPage and
 * mMicroCloudDisposable. Picking a row reveals the right-hand button, which sends the selected
 * model back as the fragment result and pops this fragment.
 */
package com.brasavia.pptAssistant.interactive.message

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.interactive.message.adapter.MessageMicroSelectAdapter
import com.brasavia.pptAssistant.resourcelib.model.CloudMicroModel
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.fragment_interactive_micro_select.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MessageMicroSelectFragment : BaseFragment(R.layout.fragment_interactive_micro_select),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    companion object {
        fun newInstance(): MessageMicroSelectFragment {
            val args = Bundle().apply {
            }
            val fragment = MessageMicroSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in initView, which must run before any load because loadCloudMicroCourse uses the
     * adapter at once.
     */
    private lateinit var mAdapter: MessageMicroSelectAdapter
    /**
     * Holds the request in flight, so a second load call can see it and back off.
     */
    private var mMicroCloudDisposable: Disposable? = null
    /**
     * Next page to request, starting at 1; refresh resets it, and it only moves forward after a
     * successful response.
     */
    private var cloudPage = 1
    /**
     * Sent as "limit"; a page with fewer rows than this marks the end of the data.
     */
    private val microLimit = 10

    private lateinit var mEmptyView: CommonEmptyView

    private fun loadCloudMicroCourse(isRefresh: Boolean) {
        // While a request runs, any new call is dropped, so a pull-to-refresh during a load-more
        // (or the reverse) does nothing.
        if (DisposableUtils.isRunning(mMicroCloudDisposable)) {
            return
        }
        if (isRefresh) {
            cloudPage = 1
            // Load-more stays off while the page counter is reset; doFinally turns it back on.
            mAdapter.setEnableLoadMore(false)
        }
        mMicroCloudDisposable =
            HttpOkGoHelper.get(ApiUrls.getCourseWaresList())
                .addParam("userid", UserSession.getUserId())
                .addParam("page", cloudPage.toString())
                .addParam("limit", microLimit.toString())
                .toObservable(CloudMicroModel::class.java)
                .flatMap(CloudMicroMapper)
                .doFinally {
                    // doFinally runs after both success and error, so the spinner always stops and
                    // load-more is enabled again.
                    mAdapter.setEnableLoadMore(true)
                    mSwipeRefreshLayout?.isRefreshing = false
                    // The empty view is attached only once the first request has finished, not
                    // while the list is still loading.
                    if (mAdapter.emptyView == null) {
                        mAdapter.setEmptyView(mEmptyView)
                    }
                }
                .subscribe({ list ->
                    cloudPage++
                    if (list.size < microLimit) {
                        // With limit 10, a page of 7 rows ends paging. A full page of 10 keeps it
                        // open, and the next page may then come back empty.
                        mAdapter.loadMoreEnd(isRefresh)
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                    if (isRefresh) {
                        // A refresh replaces the list, and load-more appends to it.
                        mAdapter.setNewData(list)
                    } else {
                        mAdapter.addData(list)
                    }
                }, {
                    // cloudPage is not advanced on failure, so a retry asks for the same page.
                    mAdapter.loadMoreFail()
                })
    }

    /**
     * Turns each response row into a completed video ResourceModel, adds ".mp4" to its title and
     * formats created_at with the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    private val CloudMicroMapper =
        Function { microModel: CloudMicroModel ->
            val list: ArrayList<ResourceModel> = ArrayList()
            microModel.data.rows.forEach {
                val model = ResourceModel()
                model.title = it.title + ".mp4"
                model.qid = it.id.toString()
                model.size = it.file_size
                model.remoteUrl = it.file1
                model.docType = DocType.video
                model.createTime = TimeUtils.formatDate(
                    it.created_at,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                )
                model.timeLong = it.time_long
                model.status = ResourceModel.UploadStatus.complete
                list.add(model)
            }
            // The whole page goes out as a single list, so subscribe gets one list per request.
            Observable.just(list)
        }

    override fun initView() {
        // The confirm button stays hidden until a row is selected, and the item click listener
        // keeps a reference to it.
        val tvRight = findViewById<View>(R.id.tv_right).apply {
            setGone()
            setOnClickListener(this@MessageMicroSelectFragment)
        }
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        mEmptyView = CommonEmptyView(mContext, "暂无微课")
        mAdapter = MessageMicroSelectAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                mAdapter.selectPosition(position)
                tvRight.setVisible()
            }
            setOnLoadMoreListener({
                loadCloudMicroCourse(false)
            }, mRecyclerView)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.addItemDecoration(
            SpacesItemDecoration(
                CommonUtils.dimenToPixelSize(R.dimen.dp_12)
            )
        )
        mRecyclerView.adapter = mAdapter
        // The spinner is turned on by hand because this first load is started in code, not by a
        // swipe.
        mSwipeRefreshLayout.isRefreshing = true
        loadCloudMicroCourse(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            R.id.tv_right -> {
                // If getItem gives null for the selected position, nothing is sent and the
                // fragment stays open.
                mAdapter.getItem(mAdapter.selectedPosition())?.let {
                    //  发送给页面的数据
                    val bundle = Bundle()
                    bundle.putParcelable("KEY_RESOURCE_MODEL", it)
                    // The result is set before pop, so the fragment that opened this one gets the
                    // model under "KEY_RESOURCE_MODEL".
                    setFragmentResult(Activity.RESULT_OK, bundle)
                    pop()
                }
            }
        }
    }

    override fun onRefresh() {
        loadCloudMicroCourse(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

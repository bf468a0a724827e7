/*
 * Shows a paged list of notices for the current user, with pull-to-refresh, load-more, deletion
 * and a read-count view. getNoticeList drives both refresh and paging: a refresh sends an empty
 * cursor and replaces the data, and load-more sends the id of the last loaded item and appends to
 * it. Deletion asks for confirmation first, then removes the row and lowers the count shown in the
 * header. An EventBus subscription reloads the first page when a notice has been sent, and it is
 * registered in initView and unregistered in onDestroyView.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.interactive.notice.adapter.NoticeAdapter
import com.brasavia.pptAssistant.interactive.notice.event.NoticeSendSuccessEvent
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel
import com.brasavia.pptAssistant.interactive.notice.response.NoticeInfoResponse
import com.brasavia.pptAssistant.interactive.notice.response.NoticeListResponse
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.fragment_interactive_notice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each of the three disposables blocks a repeat of its own request while that request is still in
 * flight.
 */
class NoticeListFragment :
    BaseFragment(R.layout.fragment_interactive_notice),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun newInstance() =
            NoticeListFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Page size sent as "limit". It is also the threshold for ending load-more: a page of 3 rows
     * ends paging, a page of 5 leaves it open.
     */
    private val limit = 5

    private var listDisposable: Disposable? = null

    private var deleteDisposable: Disposable? = null

    private var readCountDisposable: Disposable? = null

    private lateinit var adapter: NoticeAdapter

    /**
     * The view is inflated against mRecyclerView for layout params but not attached to it. Its
     * button is routed to onClick, the same as the send button.
     */
    private fun getEmptyView(): View {
        val view = LayoutInflater
            .from(getMContext())
            .inflate(
                R.layout.view_notice_empty,
                mRecyclerView,
                false,
            )
        view.findViewById<View>(R.id.tv_send_first_notice).setOnClickListener(this)
        return view
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        val refreshLayout = mSwipeRefreshLayout
        refreshLayout.setOnRefreshListener(this)
        // The distance is in pixels, so the pull needed to refresh varies with screen density.
        refreshLayout.setDistanceToTriggerSync(200)

        adapter = NoticeAdapter().apply {
            setOnLoadMoreListener({
                getNoticeList(false)
            }, mRecyclerView)

            // getItem can return null for a stale position, and then the click is ignored.
            setOnItemChildClickListener { _, view, position ->
                getItem(position)?.let { info ->
                    when (view.id) {
                        R.id.tv_read_count -> {
                            refreshReadCount(info, position)
                            // The read page opens right away, while refreshReadCount runs
                            // alongside it and may update this row later.
                            _mActivity.start(NoticeReadMainFragment.newInstance(info.id))
                        }
                        R.id.stv_delete -> {
                            onDeleteClick(position, info.id)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(getMContext())
            adapter = this@NoticeListFragment.adapter
        }

        tv_send_notice.setOnClickListener(this)

        //获取通知列表
        with(mSwipeRefreshLayout) {
            isRefreshing = true
            getNoticeList(true)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_send_notice,
            R.id.tv_send_first_notice,
            -> {
                _mActivity.start(NoticeCreateFragment.newInstance())
            }
            else -> {
            }
        }
    }

    /**
     * 刷新操作
     */
    override fun onRefresh() {
        getNoticeList(true)
    }

    /**
     * 刷新通知列表
     * @param isRefresh 是否刷新
     * true 刷新  false 加载更多
     */
    private fun getNoticeList(isRefresh: Boolean) {
        // Calls made while a list request is running are dropped, so refresh and load-more never
        // overlap and the cursor cannot be read mid-update.
        if (DisposableUtils.isInProgress(listDisposable)) return

        // The cursor is the id of the last loaded item, or "" when the list is empty.
        val noticeId = if (adapter.data.isEmpty()) {
            ""
        } else {
            adapter.data[adapter.data.size - 1].id
        }
        if (isRefresh) {
            // Load-more is turned off during a refresh, so a scroll cannot start a page request
            // built on the old cursor. doFinally turns it back on.
            adapter.setEnableLoadMore(false)
        }
        val observable = HttpOkGoHelper
            .get(ApiUrls.getTeaSendNoticeList())
            .addParam("teaId", UserSession.getUserId())
            .addParam("noticeId", if (isRefresh) "" else noticeId)
            .addParam("limit", limit.toString())
            .toObservable(NoticeListResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer<NoticeListResponse?>())
            .doFinally {
                adapter.setEnableLoadMore(true)
                mSwipeRefreshLayout?.isRefreshing = false
                // The empty view is set only after the first response, so the placeholder does not
                // flash before any data has arrived.
                if (adapter.emptyView == null) {
                    adapter.emptyView = getEmptyView()
                }
                group_notice?.changeVisible(adapter.data.isNotEmpty())
            }
        // life(this) ties the subscription to this fragment's lifecycle.
        listDisposable = observable.life(this).subscribe({ response ->
            stv_notice_count.text = "共${response.data.total_rows}条通知"
            if (response.data.rows.size < limit) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
            if (isRefresh) {
                adapter.setNewData(response.data.rows)
            } else {
                adapter.addData(response.data.rows)
            }
        }, { throwable: Throwable ->
            adapter.loadMoreFail()
            ToastUtils.showMessage(throwable.message)
        })
    }

    private fun onDeleteClick(position: Int, id: String) {
        if (DisposableUtils.isInProgress(deleteDisposable)) return

        // The delete request is sent only after the user confirms, and it captures the position
        // from the moment of the click.
        ConfirmDialog.create(activity, "确定删除该通知吗？") {
            deleteDisposable = HttpOkGoHelper
                .get(ApiUrls.deleteNoticeId())
                .addParam("noticeId", id)
                .toObservable(ApiResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .life(this@NoticeListFragment)
                .subscribe({
                    adapter.remove(position)
                    // The count is read back from the header text: "共7条通知" becomes 7, then 6. At 0
                    // the whole header group is hidden instead.
                    val currentCount = stv_notice_count.text.toString().replace("共", "").replace("条通知", "").toInt() - 1
                    if (currentCount <= 0) {
                        group_notice.setGone()
                    } else {
                        stv_notice_count.text = "共${currentCount}条通知"
                    }
                }, DeleteErrorConsumer)
        }
    }

    /**
     * Failures are reported as a toast, and the row is left in place.
     */
    private object DeleteErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showMessage(throwable.message)
        }
    }

    /**
     * Fetches the notice again so its read count is current before the read page opens.
     */
    private fun refreshReadCount(model: NoticeModel, position: Int) {
        if (DisposableUtils.isInProgress(readCountDisposable)) return

        val observable = HttpOkGoHelper
            .get(ApiUrls.getPublicNoticeInfo())
            .addParam("noticeId", model.id)
            .toObservable(NoticeInfoResponse::class.java)
            .map(NoticeDataMapper)

        // Errors are discarded, so the row just keeps its old count.
        readCountDisposable = observable.life(this).subscribe({ info: NoticeModel ->
            if (TextUtils.equals(model.id, info.id) && model.readCount != info.readCount) {//判断ID相等并且已读数不一样
                model.readCount = info.readCount
                adapter.notifyItemChanged(position)
            }
        }, NoOpErrorConsumer)
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }

    /**
     * Unwraps the response into the NoticeModel it carries.
     */
    private object NoticeDataMapper :
        Function<NoticeInfoResponse, NoticeModel> {
        override fun apply(info: NoticeInfoResponse): NoticeModel = info.data
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops the shared audio player when this page is hidden, so playback started from the
        // list does not keep going.
        AudioPlayer.getInstance().stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 订阅刷新事件
     */
    @Subscribe
    fun subscribeNoticeEvent(event: NoticeSendSuccessEvent?) {
        // After a notice is sent, the list reloads from the first page with the spinner showing.
        with(mSwipeRefreshLayout) {
            isRefreshing = true
            getNoticeList(true)
        }
    }
}

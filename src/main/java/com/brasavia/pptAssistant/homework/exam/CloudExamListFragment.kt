/*
 * Lists the cloud exams a teacher has to mark, paging through the teacher exam-list endpoint with
 * the shared refresh layout, which supplies page and limit and calls back into getExamList for
 * refresh and load-more. A keyword set through notifyKeyChange is sent with every later request.
 * Tapping an item child either posts an event that opens the report, for finished exams, or opens
 * the marking activity in mode 1 or 2. initView must build the adapter before lazyInit hands it to
 * the layout.
 */
package com.brasavia.pptAssistant.homework.exam

import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectExamActivity
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamListAdapter
import com.brasavia.pptAssistant.homework.exam.event.OpenExamReportEvent
import com.brasavia.pptAssistant.homework.exam.response.CloudExamListResponse
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_exam_list.*
import org.greenrobot.eventbus.EventBus

/**
 * 老师要阅的云考试：未阅完的开始阅卷，阅完的复查，已结束的查看报告
 */
class CloudExamListFragment : BaseFragment(R.layout.fragment_home_work_exam_list) {
    private var mDisposable: Disposable? = null
    private lateinit var mAdapter: CloudExamListAdapter
    private var wordKey = ""

    private fun getExamList(isRefresh: Boolean) {
        // Skips the call when DisposableUtils reports the previous request still running, so a
        // refresh and a load-more never overlap; the skipped call is not retried later.
        if (DisposableUtils.isRunning(mDisposable)) return
        mDisposable = HttpOkGoHelper
            .get(ApiUrls.getExamTeacherList())
            .addParam("userId", UserSession.getUserId())
            .addParam("keyWord", wordKey)
            .addParam("page", mRefreshLayout.page.toString())
            .addParam("limit", mRefreshLayout.limit.toString())
            .toObservable(CloudExamListResponse::class.java)
            .doFinally { mRefreshLayout.onFinally() }
            .life(this)
            .subscribe({ mRefreshLayout.onSuccess(it.data.rows, isRefresh) }, { mRefreshLayout.onError(it) })
    }

    /**
     * 关键词搜索
     */
    fun notifyKeyChange(key: String = "") {
        // The key is stored before start(), so the reload it triggers already sends the new
        // keyword; the default argument sends an empty keyWord.
        wordKey = key
        mRefreshLayout.start()
    }

    override fun initView() {
        mAdapter = CloudExamListAdapter().apply {
            // Refers to mAdapter rather than the apply receiver; this works because the listener
            // only runs on a click, after the assignment has finished, and a position with no item
            // returns early.
            setOnItemChildClickListener { _, _, position ->
                val exam = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
                // isOver() returns the raw int, so only the value 1 opens the report; any other
                // value opens marking.
                if (exam.isOver() == 1) {
                    EventBus.getDefault().post(OpenExamReportEvent(exam.workId, exam.title))
                } else {
                    // 阅完的考试进入复查
                    HwCorrectExamActivity.start(_mActivity, exam.workId, exam.examId, exam.title, if (exam.isComplete()) 2 else 1)
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        mRefreshLayout.run {
            setAdapter(mAdapter)
            setLayoutManager(LinearLayoutManager(mContext))
            setEmptyView("暂无考试")
            // Ten rows per request; getExamList reads this back through mRefreshLayout.limit.
            setLimit(10)
            addOnRecyclerViewListener {
                setOnRefresh { getExamList(true) }
                setOnLoadMore { getExamList(false) }
            }
            // Called after the refresh and load-more callbacks are registered, so the load it
            // begins can reach getExamList.
            start()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // 阅卷回来后待批改数会变
        if (::mAdapter.isInitialized && mAdapter.data.isNotEmpty()) mRefreshLayout.start()
    }

    companion object {
        fun newInstance() = CloudExamListFragment()
    }
}

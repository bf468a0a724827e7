/*
 * Lists the students in one state for the current homework and lets the teacher send a submission
 * reminder. newInstance stores the state code in the arguments. initView builds the adapter with
 * that code and wires pull-to-refresh and the reminder button, and lazyInit triggers the first
 * load. loadStudents posts workId, classId and state, puts a header placeholder first for states
 * 303, 401 and 402, then stops the refresh indicator and installs an empty view.
 */
package com.brasavia.pptAssistant.homework.check.report.state

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.api.HwReportApi
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentStateEntity
import com.brasavia.pptAssistant.homework.check.report.state.adapter.HomeWorkStudentStateAdapter
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_student_state_list.*
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 处于某一状态（如 203 未提交）的学生列表；未提交的学生可以一键催交
 */
class HomeWorkStudentStateListFragment : BaseFragment(R.layout.fragment_home_work_student_state_list) {

    /**
     * Read lazily from the arguments; without arguments it is 0, which matches none of the
     * special-cased states.
     */
    private val state: Int by lazy { arguments?.getInt("HOME_WORK_STUDENT_STATE") ?: 0 }
    private lateinit var mAdapter: HomeWorkStudentStateAdapter
    /**
     * Handle of the current reminder request, checked so repeated taps do not send it twice.
     */
    private var mDisposableExpediting: Disposable? = null

    override fun initView() {
        mAdapter = HomeWorkStudentStateAdapter(mutableListOf(), state)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
        // Pull-to-refresh repeats the same request with the same parameters.
        mSwipeRefreshLayout.setOnRefreshListener { loadStudents() }
        // 只有未提交的学生可以催交
        tv_expediting.visibility = if (state == 203) View.VISIBLE else View.GONE
        tv_expediting.setOnClickListener { expeditingHomeWork() }
    }

    override fun lazyInit() {
        super.lazyInit()
        loadStudents()
    }

    private fun loadStudents() {
        // Runs in a coroutine bound to the fragment's lifecycle; failures are toasted, and the
        // finally block runs on success and failure alike.
        rxLifeScope.launch({
            val list = RxHttp.postForm(ApiUrls.getStuListByState())
                .add("workId", HomeWorkCache.getWorkId())
                .add("classId", HomeWorkCache.getHomeWorkId())
                .add("state", state)
                .toParser(object : ResponseParser<List<HomeWorkStudentStateEntity>>() {})
                .await()
            // 订正次数、批改人列带一行表头
            val withHeader = state == 303 || state == 401 || state == 402
            // For example, state 303 with three students gives four rows, the first a header
            // placeholder; an empty result gets no header, so the list stays empty and the empty
            // view can appear.
            mAdapter.replaceData(if (withHeader && list.isNotEmpty()) listOf(HomeWorkStudentStateEntity(true)) + list else list)
        }, {
            ToastUtils.showMessage(it.message)
        }, onFinally = {
            mSwipeRefreshLayout?.isRefreshing = false
            if (mAdapter.emptyView == null) {
                // Installed only once, after the first finished load, and reused by later
                // refreshes.
                mAdapter.setEmptyView(CommonEmptyView(mContext, "暂无学生"))
            }
        })
    }

    private fun expeditingHomeWork() {
        // Ignores taps while an earlier reminder is still running.
        if (mDisposableExpediting.isRunning()) return
        // Disposed with this fragment through life(this); success gives no feedback and only
        // failures are toasted.
        mDisposableExpediting = HwReportApi.expeditingHomeWork(HomeWorkCache.getWorkId())
            .life(this)
            .subscribe({ }, { ToastUtils.showMessage(it.message) })
    }

    companion object {
        /**
         * Creates the fragment through its arguments bundle, so the state code survives fragment
         * recreation.
         */
        fun newInstance(state: Int) = HomeWorkStudentStateListFragment().apply {
            arguments = bundleOf("HOME_WORK_STUDENT_STATE" to state)
        }
    }
}

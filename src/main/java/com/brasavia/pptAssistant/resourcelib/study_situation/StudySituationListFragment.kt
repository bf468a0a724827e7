/*
 * Loads and shows one list of students for a shared resource's study situation, grouped by class
 * in an expandable list. The fragment's arguments carry the record, share and batch ids and the
 * list type. initView wires the views and starts the first load, and each pull-to-refresh repeats
 * the same request. A successful reply builds a new adapter with every group expanded, and a
 * failure shows its message as a toast.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.bean.StudySituationResponse
import com.rxjava.rxlife.life

/**
 * The students of one study-situation type, grouped by class (getStuSituation).
 */
class StudySituationListFragment : BaseFragment(R.layout.fragment_home_work_student_state_list),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /** Students who have not looked at the resource have no study time to show. */
        const val hideStudyTimeType = "2"

        fun newInstance(data: Bundle) = StudySituationListFragment().apply { arguments = data }
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    override fun initView() {
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        recyclerView = findViewById(R.id.mRecyclerView)
        findViewById<View>(R.id.tv_expediting).visibility = View.GONE
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        refreshLayout.setOnRefreshListener(this)
        // The first load runs at once rather than waiting for a pull, and it goes through the same
        // path a refresh uses.
        onRefresh()
    }

    override fun onRefresh() {
        val args = arguments ?: Bundle()
        // With no arguments or no KEY_TYPE, the request asks for type "1", and any missing id is
        // read as null.
        val type = args.getString("KEY_TYPE", "1")
        // doFinally stops the spinner after success and after error alike, so a failed load does
        // not leave it spinning.
        HttpOkGoHelper.get(ApiUrls.getStuSituation())
            .addParam("id", args.getString("KEY_STUDY_SITUATION_ID"))
            .addParam("shareId", args.getString("KEY_STUDY_SITUATION_SHARE_ID"))
            .addParam("batchId", args.getString("KEY_STUDY_SITUATION_BATCH_ID"))
            .addParam("type", type)
            .toObservable(StudySituationResponse::class.java)
            .compose(RxTransformers.switchSchedulers())
            .doFinally { refreshLayout.isRefreshing = false }
            .life(this)
            .subscribe({ response ->
                val groups = response.data.orEmpty()
                // Each group's students are copied into subItems before the adapter is built,
                // because expandAll below opens groups by their sub items.
                groups.forEach { it.subItems = it.students }
                // A fresh adapter is made for each load, so a refresh replaces the whole list
                // rather than adding to it.
                val adapter = StudySituationAdapter(ArrayList(groups), type)
                // If data is missing or empty, groups is empty and the list shows 暂无学生 instead.
                adapter.setEmptyView(CommonEmptyView(mContext, "暂无学生"))
                recyclerView.adapter = adapter
                // This runs after the adapter is attached, so every class opens with its students
                // already visible.
                adapter.expandAll()
            }, { ToastUtils.showMessage(it.message) })
    }
}

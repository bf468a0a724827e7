/*
 * Shows a four-column grid of the class's students after an exercise is published, with a live
 * count of who has answered. The class list comes from a server request keyed by the class id in
 * the arguments, while answer data arrives through StuStatisticsHelper, which this fragment
 * listens to from initView until onDestroyView. Each answer update redraws the grid and recounts.
 * Tapping a student with answer data opens their review page, and closing the question moves on to
 * the single-question report only while the display is connected.
 */
package com.brasavia.launcher.theinteraction.exercise

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.toJson
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.analysis.model.AnswerStatistics
import com.brasavia.launcher.theinteraction.analysis.model.GroupResponse
import com.brasavia.launcher.theinteraction.analysis.model.LikeResponse
import com.brasavia.launcher.theinteraction.exercise.adapter.StuSubmitAdapter
import com.brasavia.launcher.theinteraction.helper.StuStatisticsHelper
import com.brasavia.launcher.theinteraction.report.ReportSingleFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.rxlife.coroutine.RxLifeScope
import kotlinx.android.synthetic.main.fragment_stu_submit_list.*
import rxhttp.RxHttp
import rxhttp.toResponse

/**
 * 发布练习后的作答情况：班级学生按是否已作答、已批改、举手标记；点已作答的学生查看其作答
 */
class StuSubmitListFragment : BaseFragment(R.layout.fragment_stu_submit_list),
    View.OnClickListener, StuStatisticsHelper.StuStatisticsListener {

    companion object {
        /**
         * The same bundle is handed on to the review and report pages, so it carries the work id,
         * class id and anything else they read.
         */
        fun newInstance(bundle: Bundle?): StuSubmitListFragment =
            StuSubmitListFragment().apply { arguments = bundle }
    }

    private val submitAdapter = StuSubmitAdapter()

    override fun initView() {
        rv_student_list.adapter = submitAdapter
        rv_student_list.layoutManager = GridLayoutManager(requireContext(), 4)
        submitAdapter.setOnItemClickListener { _, _, position ->
            val item = submitAdapter.getItem(position) ?: return@setOnItemClickListener
            // Only a student whose answer has arrived has anything to review.
            if (StuStatisticsHelper.hasCalcData(item.id)) {
                // The whole student list goes along as JSON together with the tapped id, so the
                // review page has the class without fetching it again.
                start(StuReviewListFragment.newInstance(arguments, submitAdapter.data.toJson(), item.id))
            }
        }
        stv_close_question.setOnClickListener(this)
        stv_back.setOnClickListener(this)
        // A missing work id is passed as an empty string rather than null.
        StuStatisticsHelper.startListening(arguments?.getString(TeaInteractionActivity.KEY_WORK_ID) ?: "", this)
        // Counted once before the request returns, when the list is still empty, so the label
        // reads "已作答 0/0" instead of the layout's text.
        updateCount()

        // The scope is tied to the view's lifecycle, so the request ends with the view; on failure
        // the grid stays empty and only a toast is shown.
        RxLifeScope(viewLifecycleOwner).launch({
            val students = RxHttp.get(ApiUrls.getStuListByClassId())
                .add("classId", arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID) ?: "")
                .toResponse<List<CStudentEntity>>()
                .await()
            submitAdapter.replaceData(students)
            updateCount()
        }, onError = {
            ToastUtils.show("班级学生获取失败")
        })
    }

    /** "已作答 2/30": students with answer data over the class size. */
    private fun updateCount() {
        // Only students in the loaded class list are counted, so answer data for anyone else never
        // raises the first number.
        val answered = submitAdapter.data.count { StuStatisticsHelper.hasCalcData(it.id) }
        tv_submit_count.text = "已作答 $answered/${submitAdapter.data.size}"
    }

    override fun onAnswerUpdate(answerStatistics: AnswerStatistics) {
        // The whole grid is redrawn because one update may change the marks of any student.
        submitAdapter.notifyDataSetChanged()
        updateCount()
    }

    override fun onLikeUpdate(likeResponse: LikeResponse) {
    }

    override fun onGroupUpdate(groupResponse: GroupResponse) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_close_question -> {
                if (ConnectManager.getInstance().isConnected()) {
                    // startWithPop replaces this page with the report, so going back from the
                    // report skips the list.
                    startWithPop(ReportSingleFragment.newInstance(arguments))
                } else {
                    ToastUtils.showMessage(CommonUtils.getStringRes(R.string.connect_not_connect_ns))
                }
            }
            R.id.stv_back -> pop()
        }
    }

    override fun onDestroyView() {
        StuStatisticsHelper.removeListener(this)
        super.onDestroyView()
    }
}

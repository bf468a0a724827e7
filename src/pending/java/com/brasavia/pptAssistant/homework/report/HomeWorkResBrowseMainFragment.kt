/*
 * Shows a swipeable pager of per-student resource pages for one homework section, opened at a
 * chosen student. newInstance stores the student list as JSON, the start index and the section
 * text in the fragment arguments. initView parses them, builds the pager adapter from the list and
 * section, jumps to the index and keeps the title bar showing the current student's name.
 */
package com.brasavia.pptAssistant.homework.report

import android.os.Bundle
import android.view.View
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.onPageSelected
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.report.adapter.HomeWorkResBrowseFragmentAdapter
import com.brasavia.pptAssistant.homework.report.section.HomeWorkStatisticsDetailsStudent
import kotlinx.android.synthetic.main.fragment_home_work_image_browse_main.*

/**
 * @description ：作业资源浏览主
 */
class HomeWorkResBrowseMainFragment : BaseFragment(R.layout.fragment_home_work_image_browse_main) {

    // Parsed from the JSON argument and set to an empty list when jsonToList returns null, in
    // which case every title falls back to the unknown name.
    private lateinit var studentList: List<HomeWorkStatisticsDetailsStudent>
    private var index = 0
    private lateinit var section: String

    companion object {
        fun newInstance(studentJson: String,
                        index: Int,
                        statisticsEntity: String?
        ): HomeWorkResBrowseMainFragment {
            val bundle = Bundle()
            bundle.putString("HOME_WORK_STUDENT_LIST", studentJson)
            bundle.putInt("HOME_WORK_STUDENT_INDEX", index)
            bundle.putString("HOME_WORK_ANSWER_STATISTICS_ENTITY", statisticsEntity)
            val fragment = HomeWorkResBrowseMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        studentList =
                GsonUtil.jsonToList(arguments?.getString("HOME_WORK_STUDENT_LIST"), HomeWorkStatisticsDetailsStudent::class.java)
                        ?: emptyList()
        // Without the section entity there is nothing to show
        section =
                arguments?.getString("HOME_WORK_ANSWER_STATISTICS_ENTITY") ?: return
        // Reached only when the section argument exists; otherwise initView returns early without
        // wiring the back button, the title or the pager. getInt already yields 0 for a missing
        // key, so the fallback here only applies when arguments is null.
        index = arguments?.getInt("HOME_WORK_STUDENT_INDEX") ?: 0
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.onBackPressed() }
        updateTitle(index)
        view_pager.adapter = HomeWorkResBrowseFragmentAdapter(
                childFragmentManager,
                studentList,
                section
        )
        // The page listener is attached after this jump, so the first title comes from the direct
        // updateTitle call above.
        view_pager.currentItem = index
        view_pager.onPageSelected { updateTitle(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Looks up the student at the pager position. A missing entry or a null name both show 未知; for
    // example, position 5 in a three-student list does.
    private fun updateTitle(position: Int) {
        var name = "未知"
        val student = studentList.getOrNull(position)
        if (student != null) {
            name = student.name ?: "未知"
        }
        rl_title.setTitle(name)
    }
}

/*
 * Presents a homework's answer statistics as a pager with one page per question section, starting
 * at a given position. The caller serializes the section list to JSON and passes it with the start
 * position through newInstance. initView restores both, shows the title for that position, hands
 * the list to the pager adapter and selects the start page. The header shows the current
 * question's name and percentage and follows page swipes, while the back button pops this
 * fragment.
 */
package com.brasavia.pptAssistant.homework.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.onPageSelected
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.report.adapter.HomeWorkStatisticsDetailsFragmentAdapter
import com.brasavia.pptAssistant.homework.report.section.HomeWorkAnswerStatisticsSection
import kotlinx.android.synthetic.main.fragment_home_work_statistics_details_main.*

/**
 * @description ：作业统计 - 答案列表 - 答案详情主界面
 */
class HomeWorkStatisticsDetailsMainFragment : BaseFragment(),
    View.OnClickListener {

    private var position = 0
    // Filled in initView and left empty when jsonToList returns null.
    private lateinit var statisticsSections: List<HomeWorkAnswerStatisticsSection>

    companion object {

        fun newInstance(
            answerJson: String,
            position: Int
        ): HomeWorkStatisticsDetailsMainFragment {
            val bundle = Bundle()
            bundle.putString(
                "HOME_WORK_ANSWER_STATISTICS_LIST", answerJson
            )
            bundle.putInt(
                "HOME_WORK_ANSWER_STATISTICS_POSITION", position
            )
            val fragment =
                HomeWorkStatisticsDetailsMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_work_statistics_details_main
    }

    override fun initView() {
        statisticsSections =
            GsonUtil.jsonToList(
                arguments?.getString("HOME_WORK_ANSWER_STATISTICS_LIST"),
                HomeWorkAnswerStatisticsSection::class.java
            ) ?: emptyList()
        // getInt returns 0 for a missing key, so the elvis default only matters when arguments is
        // null.
        position = arguments?.getInt(
            "HOME_WORK_ANSWER_STATISTICS_POSITION"
        ) ?: 0
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        updateTitle(position)
        // Registered before the adapter and current item are set, so the starting header comes
        // from the direct updateTitle call above.
        view_pager.onPageSelected {
            updateTitle(it)
        }
        view_pager.adapter =
            HomeWorkStatisticsDetailsFragmentAdapter(
                childFragmentManager,
                statisticsSections
            )
        view_pager.currentItem = position
    }

    // Only the back button is routed here; any other view id is ignored.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(position: Int) {
        // An out-of-range position leaves the header text unchanged. The percent value is shown
        // with a percent sign appended, so "75" becomes "75%".
        val entity = statisticsSections.getOrNull(position)
        if (entity != null) {
            tv_question_name.text = entity.t.questionName
            tv_percent.text = entity.t.percent + "%"
        }
    }

    // Only delegates to the base class.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

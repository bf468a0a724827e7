/*
 * Shows a swipeable pager of answer-statistics sections passed in as JSON. The header shows the
 * current section's question title and its percentage. newInstance stores the JSON and the start
 * position as arguments, and initView parses them. initView then fills the header for the start
 * position, registers a page listener, attaches the adapter and selects the start page. The back
 * icon pops this fragment through the click handler.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.addPageSelectedListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsFragmentAdapter
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import kotlinx.android.synthetic.main.fragment_home_work_statistics_details_main.*

class HomeWorkStatisticsDetailsMainFragment : BaseFragment(), View.OnClickListener {
    companion object {
        fun newInstance(
            answerJson: String,
            position: Int
        ): HomeWorkStatisticsDetailsMainFragment {
            val args = Bundle()
            args.putString(
                "HOME_WORK_ANSWER_STATISTICS_LIST",
                answerJson
            )
            args.putInt(
                "HOME_WORK_ANSWER_STATISTICS_POSITION",
                position
            )
            val fragment = HomeWorkStatisticsDetailsMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //region 本地变量

    private lateinit var mStatisticsSections: List<HomeWorkAnswerStatisticsSection>

    // Start page index read from the arguments; it is used for the first header update and for
    // selecting the initial pager item.
    private var position = 0

    //endregion

    override fun getLayoutId(): Int = R.layout.fragment_home_work_statistics_details_main

    override fun initView() {
        // A missing argument or a null parse result becomes an empty list, so the pager stays
        // empty and updateTitle leaves the header texts untouched.
        mStatisticsSections =
            GsonUtil.jsonToList(
                arguments?.getString("HOME_WORK_ANSWER_STATISTICS_LIST"),
                HomeWorkAnswerStatisticsSection::class.java
            ) ?: emptyList()
        position = arguments?.getInt("HOME_WORK_ANSWER_STATISTICS_POSITION") ?: 0

        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)

        updateTitle(position)

        // The listener is attached before the adapter, and the explicit updateTitle(position)
        // above covers the starting section, so later swipes keep the header in sync.
        view_pager.addPageSelectedListener { updateTitle(it) }
            view_pager.adapter =
                HomeWorkStatisticsDetailsFragmentAdapter(
                    childFragmentManager,
                    mStatisticsSections
                )
        view_pager.currentItem = position
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(it: Int) {
        // An index outside the list does nothing here, so the header keeps whatever text it last
        // showed instead of showing a placeholder.
        mStatisticsSections.getOrNull(it)?.let {
            tv_question_name.text = it.t.title()
            // The percent value is shown as plain text with a percent sign, for example 75 becomes
            // "75%".
            tv_percent.text = it.t.percent().toString() + "%"

        }
    }

    // Only the back icon is registered with this listener, and tapping it removes this fragment
    // with pop().
    override fun onClick(v: View) {
        if (R.id.iv_back == v.id) {
            pop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

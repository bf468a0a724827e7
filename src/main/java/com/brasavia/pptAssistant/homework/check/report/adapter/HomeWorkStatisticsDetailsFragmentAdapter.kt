/*
 * One page per section: each page's fragment receives its section as JSON, and
 * HomeWorkStatisticsDetailsListFragment parses it back. As a state pager it may destroy distant
 * pages and keep only their saved state; only the current page is resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.check.report.HomeWorkStatisticsDetailsListFragment
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection

/**
 * 每道题一页，显示该题的作答统计详情
 */
class HomeWorkStatisticsDetailsFragmentAdapter(
    fm: FragmentManager,
    private val sections: List<HomeWorkAnswerStatisticsSection>,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = sections.size

    override fun getItem(position: Int): Fragment =
        HomeWorkStatisticsDetailsListFragment.newInstance(GsonUtil.toJson(sections[position]))
}

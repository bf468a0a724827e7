/*
 * Pages through the students list, building each page's fragment from that student serialized to
 * JSON. As a state pager it can destroy pages left behind while keeping their saved state, and
 * only the shown page is resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.check.report.HomeWorkResBrowseListFragment
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent

/**
 * 每个学生一页，浏览其作答资源
 */
class HomeWorkResBrowseFragmentAdapter(
    fm: FragmentManager,
    private val students: List<HomeWorkStatisticsDetailsStudent>,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = students.size

    override fun getItem(position: Int): Fragment =
        HomeWorkResBrowseListFragment.newInstance(GsonUtil.toJson(students[position]))
}

/*
 * Pages one category fragment per category code and titles each page through getTitles.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStatePageFragment

/**
 * 状态分类页：1 提交，2 批改，3 订正，4 成绩；[initPage] 为首个分类页里初始显示的状态
 */
class HomeWorkStudentStatePageAdapter(
    fm: FragmentManager,
    private val categories: IntArray,
    private val initPage: Int,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Codes 1 to 3 get their own labels; any other code, not only 4, falls through to 成绩.
     */
    fun getTitles(): Array<String> = categories.map {
        when (it) {
            1 -> "提交"
            2 -> "批改"
            3 -> "订正"
            else -> "成绩"
        }
    }.toTypedArray()

    override fun getCount(): Int = categories.size

    /**
     * Only the first page receives initPage, and every other page gets 0. For example, categories
     * [2, 3] with initPage 202 give page 0 the value 202 and page 1 the value 0.
     */
    override fun getItem(position: Int): Fragment =
        HomeWorkStudentStatePageFragment.newInstance(categories[position], if (position == 0) initPage else 0)

    /**
     * Rebuilds the whole title array on each call and takes one entry.
     */
    override fun getPageTitle(position: Int): CharSequence = getTitles()[position]
}

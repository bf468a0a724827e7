/*
 * Pages one list fragment per state code, in the order given; each tab title is getStateLabel of
 * that code. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStateListFragment

/**
 * 一个分类下每个状态（如 201 按时提交）一页学生列表
 */
class HomeWorkStudentStateFragmentAdapter(
    fm: FragmentManager,
    private val states: IntArray,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun getTitles(): Array<String> = states.map { getStateLabel(it) }.toTypedArray()

    override fun getCount(): Int = states.size

    /**
     * FragmentPagerAdapter calls this only when the manager holds no fragment for the position,
     * and each call builds a new fragment.
     */
    override fun getItem(position: Int): Fragment = HomeWorkStudentStateListFragment.newInstance(states[position])

    override fun getPageTitle(position: Int): CharSequence = getStateLabel(states[position])
}

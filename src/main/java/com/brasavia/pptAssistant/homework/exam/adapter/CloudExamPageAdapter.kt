/*
 * Supplies the two cloud-exam pages to a view pager: position 0 builds the marking list and every
 * other position the analysis page, while count and page titles come from the same array so they
 * stay in step. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed.
 */
package com.brasavia.pptAssistant.homework.exam.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.exam.CloudExamAnalyzeFragment
import com.brasavia.pptAssistant.homework.exam.CloudExamListFragment

/**
 * 云考试的两页：阅卷列表与考情分析
 */
class CloudExamPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayOf("阅卷", "考情分析")

    fun getTitles(): Array<String> = titles

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment =
        if (position == 0) CloudExamListFragment.newInstance() else CloudExamAnalyzeFragment.newInstance()

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

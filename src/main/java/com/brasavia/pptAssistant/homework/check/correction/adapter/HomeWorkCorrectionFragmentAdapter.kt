/*
 * Feeds the three correction list tabs, mapping page positions 0 to 2 onto list types 1 to 3. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed, and titleArray sets both
 * the tab count and the titles.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionListFragment

/**
 * 批改主页面的三个列表：待批改（1）、已批改（2）、订正（3）
 */
class HomeWorkCorrectionFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titleArray = arrayOf("待批改", "已批改", "订正")

    override fun getCount(): Int = titleArray.size

    override fun getItem(position: Int): Fragment = HomeWorkCorrectionListFragment.newInstance(position + 1)

    override fun getPageTitle(position: Int): CharSequence = titleArray[position]
}

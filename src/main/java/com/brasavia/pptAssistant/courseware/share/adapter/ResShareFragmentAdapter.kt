package com.brasavia.pptAssistant.courseware.share.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.courseware.share.ResShareToSchoolFragment
import com.brasavia.pptAssistant.courseware.share.ResShareToStuFragment

/**
 * The two pages of sharing a resource: to the school's columns, then to classes and students.
 * currentPosition is the page last selected.
 */
class ResShareFragmentAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles = arrayOf("学校共享", "分享给学生")

    var currentPosition = 0
        private set

    fun select(position: Int) {
        currentPosition = position
    }

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment =
        if (position == 0) ResShareToSchoolFragment() else ResShareToStuFragment()

    override fun getPageTitle(position: Int) = titles[position]
}

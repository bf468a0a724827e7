package com.brasavia.pptAssistant.interactive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.interactive.message.MessageMainFragment
import com.brasavia.pptAssistant.interactive.notice.NoticeListFragment

/**
 * The two pages of the interaction screen: the class notices, then the messages with students.
 */
class InteractivePageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles = arrayOf("班级通知", "学生消息")

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment =
        if (position == 0) NoticeListFragment.newInstance() else MessageMainFragment.newInstance()

    override fun getPageTitle(position: Int) = titles[position]
}

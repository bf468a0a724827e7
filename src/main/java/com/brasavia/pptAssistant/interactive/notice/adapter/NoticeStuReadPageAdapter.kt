package com.brasavia.pptAssistant.interactive.notice.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.interactive.notice.NoticeStudentReadFragment

/**
 * The two pages of who got a notice: the students who have read it, and those who have not.
 */
class NoticeStuReadPageAdapter(fm: FragmentManager, private val noticeId: String) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles = arrayOf("已读", "未读")

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment = NoticeStudentReadFragment.newInstance(noticeId, position == 0)
}

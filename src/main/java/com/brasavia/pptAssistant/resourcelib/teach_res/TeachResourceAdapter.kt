package com.brasavia.pptAssistant.resourcelib.teach_res

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment

/**
 * The two lists of my resources (or micro-lessons, or what to push to the display): page 0 the
 * cloud disk (type 2), page 1 this device (type 1).
 */
class TeachResourceAdapter(fm: FragmentManager, private val activityType: String) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun getPageTitles(): Array<String> =
        if (activityType == "FROM_MICRO") arrayOf("网盘微课", "本地微课") else arrayOf("网盘资源", "本地资源")

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment =
        BaseResourceFragment.newInstance(if (position == 0) 2 else 1, activityType)
}

package com.brasavia.pptAssistant.resourcelib.study_situation.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationPageFragment

/**
 * The two views of a shared resource's students: who looked at it (category 1) and what they
 * answered about it (category 2). Each page gets the launch extras plus its category.
 */
class StudySituationPageAdapter(fm: FragmentManager, private val data: Bundle) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun titles() = arrayOf("查看情况", "反馈情况")

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment =
        StudySituationPageFragment.newInstance(Bundle(data).apply { putInt("KEY_CATEGORY", position + 1) })
}

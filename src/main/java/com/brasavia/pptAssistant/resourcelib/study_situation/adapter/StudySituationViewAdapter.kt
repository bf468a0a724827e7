package com.brasavia.pptAssistant.resourcelib.study_situation.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment

/**
 * The student lists of one category: looked / not looked (category 1), or understood / not
 * understood / no answer (category 2). The list type travels as KEY_TYPE.
 */
class StudySituationViewAdapter(fm: FragmentManager, private val data: Bundle) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val types = if (data.getInt("KEY_CATEGORY", 1) == 1) arrayOf("1", "2") else arrayOf("3", "4", "5")

    fun titles(): Array<String> = types.map {
        when (it) {
            "1" -> "已查看"
            "2" -> "未查看"
            "3" -> "懂了"
            "4" -> "不懂"
            else -> "未反馈"
        }
    }.toTypedArray()

    override fun getCount() = types.size

    override fun getItem(position: Int): Fragment =
        StudySituationListFragment.newInstance(Bundle(data).apply { putString("KEY_TYPE", types[position]) })
}

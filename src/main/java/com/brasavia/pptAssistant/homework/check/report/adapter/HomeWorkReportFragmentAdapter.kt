/*
 * titles fixes the page count and labels: two pages when the work is a photo answer, three
 * otherwise. getItem maps position 0 to grade analysis. In photo mode every other position is
 * photo analysis; otherwise position 1 is answer statistics and any higher position is question
 * analysis.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.HomeWorkAnswerStatisticsFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkGradeAnalysisFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkPhotoAnalysisFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkQuestionAnalysisFragment

/**
 * 作业报告的各页；拍照作业没有逐题统计，改为照片分析
 */
class HomeWorkReportFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read from the cache once, when the adapter is created; a later change needs a new adapter.
     */
    private val isPhotoAnswer = HomeWorkCache.isPhotoAnswer()

    val titles: Array<String> =
        if (isPhotoAnswer) arrayOf("成绩分析", "照片分析") else arrayOf("成绩分析", "答题分析", "试题分析")

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = when {
        position == 0 -> HomeWorkGradeAnalysisFragment.newInstance()
        isPhotoAnswer -> HomeWorkPhotoAnalysisFragment.newInstance()
        position == 1 -> HomeWorkAnswerStatisticsFragment.newInstance()
        else -> HomeWorkQuestionAnalysisFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

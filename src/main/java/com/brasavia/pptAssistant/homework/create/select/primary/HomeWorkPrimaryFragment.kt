/*
 * Hosts a pager with one chapter-picking page per grade id from TikuQuestionHelper. The pager is
 * switched only through the subject button group linked to it. loadData builds the pager, opens it
 * on the page for HomeWorkCache.currentSubject and sets dataLoaded. notifyChildVisible writes the
 * shown page's id back as the current subject and updates the chosen count. That count also
 * updates whenever this fragment becomes visible. The count button opens the preview of chosen
 * questions for hw type "105".
 */
package com.brasavia.pptAssistant.homework.create.select.primary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.sync.SyncChapterChooseFragment
import kotlinx.android.synthetic.main.fragment_home_work_sync_primary.*
import java.util.Locale

/**
 * 小学同步练习：按学科（数学、语文、英语）选章节题目，所选学科决定题库和已选题缓存
 */
class HomeWorkPrimaryFragment : BaseFragment(R.layout.fragment_home_work_sync_primary), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): HomeWorkPrimaryFragment {
            val fragment = HomeWorkPrimaryFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Read once, when the fragment is created. Pager positions index this list.
     */
    private val gradeIds = TikuQuestionHelper.getPrimaryGradeIds()
    private var dataLoaded = false

    override fun initView() {
        iv_back.setOnClickListener(this)
        tv_chosen.setOnClickListener(this)
        loadData()
    }

    fun isDataLoaded(): Boolean = dataLoaded

    /**
     * One chapter page per subject; the page shown first is the subject chosen last time.
     */
    fun loadData() {
        // With this behaviour, only the page on screen is resumed and the other pages stay
        // started.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = gradeIds.size

            override fun getItem(position: Int): Fragment = SyncChapterChooseFragment.newInstance(gradeIds[position])
        }
        // Swiping is turned off, so pages change only through the subject buttons.
        viewPager.setCanScroll(false)
        mCBG_subject.setButtonCount(*TikuQuestionHelper.getSubjectNames())
        mCBG_subject.setupWithViewPager(viewPager)
        // An id that is not in the list gives -1, which is raised to 0, so the first subject is
        // shown.
        val index = gradeIds.indexOf(HomeWorkCache.currentSubject).coerceAtLeast(0)
        viewPager.currentItem = index
        mCBG_subject.selectItem(index)
        dataLoaded = true
    }

    /**
     * A subject page became visible: its subject becomes the current one.
     */
    fun notifyChildVisible() {
        // currentItem indexes gradeIds, the same list that built the pages.
        HomeWorkCache.setCurrentSubject(gradeIds[viewPager.currentItem])
        refreshCount()
    }

    private fun refreshCount() {
        // Counts the cached selections for "105". A count of 0 hides the button; a count of 4
        // shows 预览已选题(4).
        val count = HomeWorkCache.getSelectedQuesList("105").size
        tv_chosen.visibility = if (count == 0) View.GONE else View.VISIBLE
        tv_chosen.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
    }

    override fun onVisible() {
        super.onVisible()
        refreshCount()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.tv_chosen -> start(ChosenQuestionFragment.newInstanceForHwType("105"))
        }
    }
}

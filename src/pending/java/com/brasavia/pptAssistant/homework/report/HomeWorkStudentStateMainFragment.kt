/*
 * Hosts a titled pager of student list pages for one homework report view, chosen by a type string
 * and opening on a requested list state. newInstance packs the type and state into arguments.
 * initView reads them back, picks the title and a fixed array of state codes for that type, and
 * hands the array to HomeWorkStudentStateFragmentAdapter. The adapter's titles feed a
 * MagicIndicator navigator, and the indicator is bound to the pager. Last, the pager moves to the
 * position the adapter reports for the requested state.
 */
package com.brasavia.pptAssistant.homework.report

import android.os.Bundle
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.navigator.adapter.PagerTitleNavigatorAdapter
import com.brasavia.pptAssistant.homework.report.adapter.HomeWorkStudentStateFragmentAdapter
import kotlinx.android.synthetic.main.fragment_home_work_student_state_main.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeWorkStudentStateMainFragment : BaseFragment(), View.OnClickListener {
    private var mainType = ""
    private var listState = 0
    override fun getLayoutId() = R.layout.fragment_home_work_student_state_main
    override fun initView() {
        // A missing key falls back to the submit-details type, but with no arguments at all
        // initView returns here and nothing below is set up.
        mainType = arguments?.getString("HOME_WORK_STUDENT_MAIN_TYPE", TAB_SUBMIT_DETAILS) ?: return
        // A missing state reads as 0.
        listState = arguments?.getInt("HOME_WORK_STUDENT_LIST_STATE") ?: 0
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        // 每个页签对应的列表状态
        var tabArray: IntArray = intArrayOf()
        // Each tab holds a list state code; any other type leaves tabArray empty and the title
        // unset.
        if (mainType == TAB_SUBMIT_DETAILS) {
            rl_title.setTitle(TAB_SUBMIT_DETAILS)
            tabArray = intArrayOf(203, 202, 201)
            // Keeping two pages off screen keeps all three tabs alive while switching; the score
            // tab uses 3 for its four tabs, and the single correction tab keeps the default.
            view_pager.offscreenPageLimit = 2
        } else if (mainType == TAB_SCORE_DISTRIBUTION) {
            //成绩分布
            rl_title.setTitle(TAB_SCORE_DISTRIBUTION)
            tabArray =
                intArrayOf(104, 103, 102, 101)
            view_pager.offscreenPageLimit = 3
        } else if (mainType == TAB_CORRECTION_DETAILS) {
            rl_title.setTitle(TAB_CORRECTION_DETAILS)
            tabArray = intArrayOf(301)
        }
        val pageAdapter = HomeWorkStudentStateFragmentAdapter(childFragmentManager, tabArray)
        //初始化ViewPager
        view_pager.adapter = pageAdapter
        //初始化磁性指示器
        val magicIndicator = magic_indicator
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        val indicatorNavigatorAdapter =
            PagerTitleNavigatorAdapter(view_pager, pageAdapter.titleArray)
        commonNavigator.adapter = indicatorNavigatorAdapter
        magicIndicator.navigator = commonNavigator
        //绑定ViewPager
        ViewPagerHelper.bind(
            magic_indicator,
            view_pager
        )
        // This is set after binding, so the page change reaches the indicator through the listener
        // that bind installed.
        view_pager.currentItem =
            pageAdapter.getPositionByState(listState)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            pop()
        }
    }

    companion object {
        const val TAB_SUBMIT_DETAILS = "提交详情"
        const val TAB_SCORE_DISTRIBUTION = "成绩分布"
        const val TAB_CORRECTION_DETAILS = "订正详情"
        /**
         * The bundle keys written here must match the ones initView reads.
         */
        fun newInstance(mainType: String, listState: Int): HomeWorkStudentStateMainFragment {
            val args = Bundle()
            args.putString("HOME_WORK_STUDENT_MAIN_TYPE", mainType)
            args.putInt("HOME_WORK_STUDENT_LIST_STATE", listState)
            val fragment = HomeWorkStudentStateMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

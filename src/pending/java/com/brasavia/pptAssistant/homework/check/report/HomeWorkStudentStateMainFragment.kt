/*
 * Shows one student-state report screen whose title and tab pages depend on the type passed to
 * newInstance. initView maps that type to page ids and gives them to
 * HomeWorkStudentStateFragmentAdapter for the ViewPager. It then builds the tab indicator from the
 * adapter's titles and opens the page that getPosition returns for the requested list state.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStudentStateFragmentAdapter
import com.brasavia.pptAssistant.homework.navigator.adapter.PagerTitleAdapter
import kotlinx.android.synthetic.main.fragment_home_work_student_state_main.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 用途：查看报告-学生状态-主页面
 */
class HomeWorkStudentStateMainFragment : BaseFragment(), View.OnClickListener {

    private var type = ""//标题：提交详情，订正详情，成绩分布
    private var listState = 0

    override fun getLayoutId() = R.layout.fragment_home_work_student_state_main

    companion object {

        const val TAB_SUBMIT_DETAIL = "提交详情"
        const val TAB_SCORE_DISTRIBUTION = "成绩分布"
        const val TAB_REVISE_DETAIL = "订正详情"

        /**
         * initView matches type exactly against the TAB_ constants, and state picks the page shown
         * first.
         */
        fun newInstance(type: String, state: Int): HomeWorkStudentStateMainFragment {
            val args = Bundle()
            args.putString("HOME_WORK_STUDENT_MAIN_TYPE", type)
            args.putInt("HOME_WORK_STUDENT_LIST_STATE", state)
            val fragment = HomeWorkStudentStateMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // The default covers a missing key, so this returns early only when arguments is null,
        // which leaves the pager unset.
        type = arguments?.getString("HOME_WORK_STUDENT_MAIN_TYPE", TAB_SUBMIT_DETAIL) ?: return
        listState = arguments?.getInt("HOME_WORK_STUDENT_LIST_STATE") ?: 0
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        // Any other type leaves ids empty, so the adapter gets no pages.
        var ids = intArrayOf()
        if (type == TAB_SUBMIT_DETAIL) {
            rl_title.setTitle("提交详情")
            ids = intArrayOf(203, 202, 201)
            // ViewPager keeps this many pages on each side of the current one, so 2 keeps all
            // three pages alive; the four score pages below use 3 for the same reason.
            view_pager.offscreenPageLimit = 2
        } else if (type == TAB_SCORE_DISTRIBUTION) {
            rl_title.setTitle("成绩分布")
            ids = intArrayOf(104, 103, 102, 101)
            view_pager.offscreenPageLimit = 3
        } else if (type == TAB_REVISE_DETAIL) {
            rl_title.setTitle("订正详情")
            ids = intArrayOf(301)
        }
        val pagerAdapter = HomeWorkStudentStateFragmentAdapter(childFragmentManager, ids)
        view_pager.adapter = pagerAdapter
        pagerAdapter.run {
            val commonNavigator = CommonNavigator(context)
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = PagerTitleAdapter(view_pager, getTitles())
            magic_indicator.navigator = commonNavigator
            ViewPagerHelper.bind(magic_indicator, view_pager)
            // This is set after bind so that the indicator, which is already following the pager,
            // also moves to this starting tab.
            view_pager.currentItem = getPosition(listState)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Only the back icon is registered with this listener.
            R.id.iv_back -> pop()
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

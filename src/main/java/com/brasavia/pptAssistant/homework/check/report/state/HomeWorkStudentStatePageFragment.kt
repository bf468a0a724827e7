/*
 * Shows one category's student lists as swipeable tabs, with a fixed set of page codes for each
 * category. initView picks the codes and keeps every page of that category in memory. It then
 * builds HomeWorkStudentStateFragmentAdapter from the codes and attaches a navigator that shows no
 * indicator and takes the adapter's titles. Last, it binds the navigator to the ViewPager and
 * jumps to the page index from the arguments.
 */
package com.brasavia.pptAssistant.homework.check.report.state

import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.state.adapter.HomeWorkStudentStateFragmentAdapter
import com.brasavia.pptAssistant.homework.navigator.title.NoIndicatorNavigatorAdapter
import kotlinx.android.synthetic.main.fragment_home_work_student_state_page.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 *查看作业学生状态Fragment
 */
class HomeWorkStudentStatePageFragment :
    BaseFragment(R.layout.fragment_home_work_student_state_page) {
    //进入的类型
    private val category: Int by lazy {
        arguments?.getInt("HOME_WORK_STUDENT_STATE_CATEGORY")
            ?: 1
    }

    //初始显示的界面类型
    private val pageIndex: Int by lazy {
        // This is read once on first access; 0 selects the first tab.
        arguments?.getInt("HOME_WORK_STUDENT_STATE_PAGE_INDEX") ?: 0
    }

    companion object {
        /**
         * 创建一个状态列表
         * @param category 类型
         * @param pageIndex 初始显示的界面
         */
        fun newInstance(category: Int, pageIndex: Int): HomeWorkStudentStatePageFragment {
            return HomeWorkStudentStatePageFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_STUDENT_STATE_CATEGORY" to category,
                    "HOME_WORK_STUDENT_STATE_PAGE_INDEX" to pageIndex
                )
            }
        }
    }

    private lateinit var mAdapter: HomeWorkStudentStateFragmentAdapter
    private lateinit var mNavigator: CommonNavigator

    override fun initView() {
        // Each offscreen limit is at least the page count minus one, so no page is destroyed while
        // swiping. For example, category 4 has four codes and a limit of 4.
        val mTitles = when (category) {
            2 -> {
                view_pager.offscreenPageLimit = 2
                intArrayOf(401, 402)
            }

            3 -> {
                //订正统计
                view_pager.offscreenPageLimit = 2
                intArrayOf(302, 303)
            }

            4 -> {
                //成绩分布
                view_pager.offscreenPageLimit = 4
                intArrayOf(104, 103, 102, 101)
            }

            else -> {

                view_pager.offscreenPageLimit = 3
                // Any other category falls here, including the default 1 and the 0 returned for a
                // missing key.
                intArrayOf(203, 202, 201)
            }
        }
        mAdapter = HomeWorkStudentStateFragmentAdapter(childFragmentManager, mTitles)
        view_pager.adapter = mAdapter
        mNavigator = CommonNavigator(context)
        mNavigator.isAdjustMode = true// 自适应模式
        mNavigator.adapter = NoIndicatorNavigatorAdapter(view_pager, mAdapter.getTitles())
        magic_indicator.navigator = mNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
        // This is set last, after the adapter is attached, so the pager has pages to select.
        // ViewPager clamps an index past the end to the last page.
        view_pager.currentItem = pageIndex
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

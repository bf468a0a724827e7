/*
 * Shows the student state lists of a homework report, choosing which tabs appear from the category
 * argument and the homework type in HomeWorkCache. The chosen codes and the initial page index go
 * to HomeWorkStudentStatePageAdapter. The navigator takes its titles from that adapter and is
 * bound to the same ViewPager, so tab taps and swipes stay in step. Arguments come from
 * newInstance and are read in initView.
 */
package com.brasavia.pptAssistant.homework.check.report.state

import android.view.View
import androidx.core.os.bundleOf
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.state.adapter.HomeWorkStudentStatePageAdapter
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter
import kotlinx.android.synthetic.main.fragment_home_work_student_state_main.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 *切换不同样式状态列表主界面
 */
class HomeWorkStudentStateMainFragment : BaseFragment(R.layout.fragment_home_work_student_state_main) {

    //进入的类型
    private val category: Int by lazy {
        // Bundle.getInt gives 0 for a missing key, so the fallback 1 applies only when no
        // arguments bundle was set.
        arguments?.getInt("HOME_WORK_STUDENT_STATE_CATEGORY")
            ?: 1
    }

    companion object {
        /**
         * 创建一个状态列表主界面
         * @param category 类型
         * @param pageIndex 初始显示的界面
         */
        fun newInstance(category: Int, pageIndex: Int = 0): HomeWorkStudentStateMainFragment {
            // These keys must match the ones read by category and in initView.
            return HomeWorkStudentStateMainFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_STUDENT_STATE_CATEGORY" to category,
                    "HOME_WORK_STUDENT_STATE_PAGE_INDEX" to pageIndex
                )
            }
        }
    }

    override fun initView() {


        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener {
            pop()
        }


        // Categories 3 and 4 each give one code with a fixed title, and so do photo-answer or
        // upload-wrong homework types. Only the remaining case shows the indicator and gives the
        // two codes 1 and 2.
        val mTitles = when (category) {

            3 -> {
                //订正统计
                rl_title.setTitle("订正统计")
                intArrayOf(3)
            }
            4 -> {
                //成绩分布
                rl_title.setTitle("成绩分布")
                intArrayOf(4)
            }
            else -> {
                if (HomeWorkCache.isPhotoAnswer() || HomeWorkCache.isUploadWrong()) {
                    //拍照作业和上传对错作业一样 只有一个提交状态
                    rl_title.setTitle("提交")
                    intArrayOf(1)
                } else {
                    //全部和提交 两个状态
                    magic_indicator.setVisible()
                    intArrayOf(1, 2)
                }
            }
        }
        val initPage = arguments?.getInt("HOME_WORK_STUDENT_STATE_PAGE_INDEX") ?: 0
        // The initial page index goes to the adapter; it is not set on the ViewPager here.
        val mAdapter = HomeWorkStudentStatePageAdapter(childFragmentManager, mTitles, initPage)
        view_pager.adapter = mAdapter
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true// 自适应模式
        // The navigator is built after the adapter so that its titles line up with the pager's
        // pages.
        commonNavigator.adapter = BoldNavigatorAdapter(view_pager, mAdapter.getTitles())
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}

/*
 * Shows a swipeable pager of students passed in as JSON, with the title bar naming the student on
 * the current page. newInstance packs the JSON and the start index into the arguments, and
 * initView reads them back. initView then builds the adapter, jumps to the start index and keeps
 * the title in step with page changes. The back icon hands control to the host activity's back
 * handling.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import android.view.View
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.addPageSelectedListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkResBrowseFragmentAdapter
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent
import kotlinx.android.synthetic.main.fragment_home_work_image_browse_main.*

class HomeWorkResBrowseMainFragment : BaseFragment(R.layout.fragment_home_work_image_browse_main) {

    companion object {

        /**
         * 图片浏览Fragment
         * @param studentJson 学生列表json
         * @param position 初始显示的位置
         */
        fun newInstance(
            studentJson: String,
            position: Int
        ): HomeWorkResBrowseMainFragment {
            // The keys written here must match the ones initView reads, or the list and index fall
            // back to empty and 0.
            val args = Bundle()
            args.putString(
                "HOME_WORK_STUDENT_LIST",
                studentJson
            )
            args.putInt(
                "HOME_WORK_STUDENT_INDEX",
                position
            )
            val fragment = HomeWorkResBrowseMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mStudentList: List<HomeWorkStatisticsDetailsStudent>
    private var index: Int = 0

    override fun initView() {
        // A missing argument or a parse that yields null gives an empty list, so the pager has no
        // pages and the title shows the fallback text.
        mStudentList = GsonUtil.jsonToList(
            arguments?.getString("HOME_WORK_STUDENT_LIST"),
            HomeWorkStatisticsDetailsStudent::class.java
        ) ?: emptyList()
        // getInt returns 0 when the key is absent, so the first page is the default start.
        index = arguments?.getInt("HOME_WORK_STUDENT_INDEX") ?: 0

        // 头部
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.onBackPressed() }
        // The page listener is only added after currentItem is assigned, so the starting page's
        // title has to be set directly here.
        updateTitle(index)

        view_pager.adapter = HomeWorkResBrowseFragmentAdapter(childFragmentManager, mStudentList)
        view_pager.currentItem = index
        //页面切换监听
        view_pager.addPageSelectedListener { updateTitle(it) }
    }

    private fun updateTitle(it: Int) {
        // getOrNull keeps an out-of-range index from throwing: index 5 with 3 students shows "未知"
        // instead.
        rl_title.setTitle(mStudentList.getOrNull(it)?.name ?: "未知")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows question bank sections one per page, with the current section's title in the header.
 * newInstance loads the section list into HwTikuSectionViewModel.storeInstance before the fragment
 * exists and puts only the start index in its arguments. initView then takes the page count and
 * titles from the fragment's view model, so initData has to run before the view is built.
 */
package com.brasavia.pptAssistant.homework.report

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.brasavia.common.utils.kotlinx.onPageSelected
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.report.adapter.TikuDetailsQuesPageFragmentAdapter
import com.brasavia.pptAssistant.homework.report.section.HomeWorkTiKuSection
import com.brasavia.pptAssistant.homework.report.viewmodel.HwTikuSectionViewModel
import kotlinx.android.synthetic.main.fragment_home_work_tiku_details.*

class HomeWorkTikuDetailsMainFragment : BaseFragment() {
    private val viewModel by viewModels<HwTikuSectionViewModel>()
    override fun getLayoutId(): Int = R.layout.fragment_home_work_tiku_details

    override fun initView() {
        // A missing index opens the first page.
        sectionIndex = arguments?.getInt("HOME_WORK_TIKU_SECTION_INDEX") ?: 0
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.onBackPressed() }
        viewPager.adapter =
            TikuDetailsQuesPageFragmentAdapter(childFragmentManager, viewModel.getCount())
        viewPager.onPageSelected {
            updateTitle(it)
        }
        viewPager.currentItem = sectionIndex
        // Selecting the page that is already current, such as index 0 on a fresh pager, fires no
        // selection callback, so the title is set directly.
        updateTitle(sectionIndex)
    }

    private fun updateTitle(it: Int) {
        // A null item leaves a null title.
        rl_title.setTitle(viewModel.getItem(it)?.title)
    }

    private var sectionIndex: Int = 0

    companion object {
        fun newInstance(
            sectionIndex: Int,
            data: List<HomeWorkTiKuSection>
        ): HomeWorkTikuDetailsMainFragment {
            // 初始化数据源
            HwTikuSectionViewModel.storeInstance.initData(data)
            val fragment =
                HomeWorkTikuDetailsMainFragment()
            fragment.arguments = bundleOf("HOME_WORK_TIKU_SECTION_INDEX" to sectionIndex)
            return fragment
        }
    }
}

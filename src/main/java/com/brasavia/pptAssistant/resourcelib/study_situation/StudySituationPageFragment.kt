/*
 * Shows one page of the study-situation pager as its own inner tab set. The bundle given to
 * newInstance becomes the fragment arguments, and initView passes them to
 * StudySituationViewAdapter to build child pages in the nested view pager. Titles come from that
 * adapter and feed an indicator-less navigator bound to the same pager.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation

import android.os.Bundle

import androidx.core.os.bundleOf

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStudentStatePageBinding
import com.brasavia.pptAssistant.homework.navigator.title.NoIndicatorNavigatorAdapter
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationViewAdapter
import com.hi.dhl.binding.viewbind.FragmentViewBinding

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

internal class StudySituationPageFragment :
    BaseFragment(R.layout.fragment_home_work_student_state_page) {

    companion object {
        fun newInstance(data: Bundle): StudySituationPageFragment {
            val fragment = StudySituationPageFragment()
            fragment.arguments = data
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkStudentStatePageBinding::class.java, this)

    override fun initView() {
        // Missing arguments fall back to an empty bundle, so the adapter is always given one.
        val arguments = arguments ?: bundleOf()
        val adapter = StudySituationViewAdapter(childFragmentManager, arguments)
        binding.viewPager.adapter = adapter
        // Setting the limit to the title count keeps every child page alive while switching tabs,
        // instead of rebuilding them.
        binding.viewPager.offscreenPageLimit = adapter.titles().size
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = NoIndicatorNavigatorAdapter(binding.viewPager, adapter.titles())
        magicIndicator.navigator = commonNavigator
        TitleNavigatorAdapter.bindViewPager(binding.magicIndicator, binding.viewPager)
    }
}

/*
 * Hosts a tabbed pager of school paper pages and a preview button for the questions selected under
 * homework type "104". initView takes the tab titles from the pager adapter and shows them in a
 * bold navigator on the indicator, but only when arguments exist. Each time the fragment becomes
 * visible, refreshCount rereads the selected-question cache, so the preview label matches the
 * cache's current contents.
 */
package com.brasavia.pptAssistant.homework.create.select.school

import android.os.Bundle
import android.view.View

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.widget.NoScrollViewPager

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_home_work_school_paper_home.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SchoolPaperHomeFragment : BaseFragment(R.layout.fragment_home_work_school_paper_home),
    View.OnClickListener {

    companion object {
        fun newInstance(): SchoolPaperHomeFragment {
            val args = Bundle()
            val fragment = SchoolPaperHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Hides the preview button when nothing is selected; otherwise it shows the count, e.g. 3
     * selected gives 预览已选题(3).
     */
    private fun refreshCount() {
        val count = HomeWorkCache.getSelectedQuesList("104").size
        if (count == 0) {
            tv_chosen!!.visibility = View.GONE
        } else {
            tv_chosen!!.visibility = View.VISIBLE
            tv_chosen!!.text = String.format(
                Locale.CHINA,
                "预览已选题(%d)",
                count
            )
        }
    }

    override fun initView() {
        tv_chosen!!.setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        val magicIndicator = findViewById<MagicIndicator>(R.id.mMagicIndicator)
        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        viewPager.setCanScroll(true)
        // newInstance always sets an empty Bundle, so this branch runs for fragments created
        // through it.
        if (arguments != null) {
            val adapter = SchoolPaperHomePagerAdapter(childFragmentManager)
            viewPager.adapter = adapter
            val navigatorAdapter = BoldNavigatorAdapter(viewPager, adapter.getTitleArr())
            val commonNavigator = CommonNavigator(mContext)
            commonNavigator.adapter = navigatorAdapter
            magicIndicator.navigator = commonNavigator
            TitleNavigatorAdapter.bindViewPager(magicIndicator, viewPager)
        }
    }

    /**
     * Always consumes the back event; it pops only when a previous fragment exists, otherwise the
     * press does nothing here.
     */
    override fun onBackPressedSupport(): Boolean {
        if (preFragment != null) {
            pop()
        }
        return true
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> (_mActivity).onBackPressedSupport()
            R.id.tv_chosen -> {
                // Opens the chosen-question list for the same type code that the count is read
                // from.
                _mActivity.start(ChosenQuestionFragment.newInstanceForHwType("104"))
            }
        }
    }


    /**
     * Recounting on each visibility change keeps the label in step with the cache.
     */
    override fun onVisible() {
        super.onVisible()
        refreshCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Builds the interactive screen's tabbed pager. A page adapter backs the ViewPager, its titles
 * feed a bold-title navigator in the magic indicator, and ViewPagerHelper keeps indicator and
 * pager in sync. The back button finishes the host activity.
 */
package com.brasavia.pptAssistant.interactive

import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter
import com.brasavia.pptAssistant.interactive.adapter.InteractivePageAdapter
import com.brasavia.pptAssistant.interactive.badge.BadgeManager
import kotlinx.android.synthetic.main.fragment_interactive.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class InteractiveFragment : BaseFragment(R.layout.fragment_interactive) {

    companion object {
        fun newInstance(): InteractiveFragment = InteractiveFragment()
    }


    override fun initView() {
        val backView: View = findViewById(R.id.iv_back)
        backView.setOnClickListener { _mActivity.finish() }

        // childFragmentManager ties the pages to this fragment, not to the activity.
        val adapter = InteractivePageAdapter(childFragmentManager)
        vp_fragment.adapter = adapter
        //title
        mMagicIndicator.navigator = CommonNavigator(mContext).also {
            it.adapter = BoldNavigatorAdapter(vp_fragment, adapter.titles)
        }
        ViewPagerHelper.bind(mMagicIndicator, vp_fragment)
        //显示上次未看消息
        if (BadgeManager.badgeCount > 0) {
            // Any count above zero opens the pager on its second page, index 1; otherwise the
            // first page shows.
            vp_fragment.currentItem = 1
        }
    }

}

/*
 * Shows the read-status screen for one notice, identified by an id passed in the fragment
 * arguments. The id goes to a page adapter that supplies both the pages and their titles. The same
 * adapter's titles feed a bold-title navigator on the magic indicator, and the indicator is then
 * tied to the pager.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.view.View
import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.interactive.notice.adapter.NoticeStuReadPageAdapter
import kotlinx.android.synthetic.main.fragment_notice_read_main.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class NoticeReadMainFragment : BaseFragment(R.layout.fragment_notice_read_main) {

    companion object {
        const val KEY_ID_ARG = "KEY_ID"

        fun newInstance(id: String): NoticeReadMainFragment = NoticeReadMainFragment().apply {
            arguments = bundleOf(KEY_ID_ARG to id)
        }
    }

    override fun initView() {
        // Without an id argument the method returns at once, so nothing is set up, not even the
        // back button.
        val id = arguments?.getString(KEY_ID_ARG)?:return
        findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.onBackPressed() }

        val adapter = NoticeStuReadPageAdapter(childFragmentManager, id)
        viewPager.adapter = adapter
        // The indicator labels come from the pager adapter's own titles list, so the tab labels
        // line up with the pages it serves.
        mMagicIndicator.navigator = CommonNavigator(mContext).apply {
            this.adapter = BoldNavigatorAdapter(viewPager, adapter.titles)
        }
        TitleNavigatorAdapter.bindViewPager(mMagicIndicator, viewPager)
    }
}

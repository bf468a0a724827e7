/*
 * Hosts a pager of exam child pages with a search bar that filters them, and opens exam reports on
 * request. initView registers with EventBus, wires the back and search buttons, and binds the page
 * adapter's titles to the indicator. onDestroyView unregisters, so the bus subscription lasts only
 * while the view exists. Search text is pushed to each attached list or analyze child page, and
 * cancelling pushes an empty key to reset them. An OpenExamReportEvent posted on the bus starts a
 * report fragment built from the event's id and title.
 */
package com.brasavia.pptAssistant.homework.exam

import android.view.View
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamPageAdapter
import com.brasavia.pptAssistant.homework.exam.event.OpenExamReportEvent
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import kotlinx.android.synthetic.main.fragment_home_work_exam.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CloudExamMainFragment : BaseFragment(), View.OnClickListener, HomeWorkSearchView.SearchListener {

    override fun onSearch(search: String) {
        dispatchSearch(search)
        hideSoftInput()
    }

    /**
     * 分发搜索
     */
    private fun dispatchSearch(search: String = "") {
        // Only fragments currently held by the child manager receive the key; any other child
        // types are skipped.
        for (frag in childFragmentManager.fragments) {
            if (frag is CloudExamListFragment) {
                frag.notifyKeyChange(search)
            }
            if (frag is CloudExamAnalyzeFragment) {
                frag.notifyKeyChange(search)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_work_exam

    override fun initView() {
        EventBus.getDefault().register(this)
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_right).setOnClickListener(this)
        sv_search_bar.setSearchListener(this)
        val pageAdapter = CloudExamPageAdapter(childFragmentManager)
        vp_fragment.adapter = pageAdapter
        vp_fragment.setCanScroll(true)
        mMagicIndicator.navigator =
            CommonNavigator(mContext).apply { adapter = BoldNavigatorAdapter(vp_fragment, pageAdapter.getTitles()) }
        // Keeps indicator selection and scrolling in step with the pager.
        ViewPagerHelper.bind(mMagicIndicator, vp_fragment)
    }

    override fun onCancel() {
        // The default empty key restores the unfiltered lists before the bar is hidden.
        dispatchSearch()
        vp_fragment.setCanScroll(true)
        sv_search_bar.setGone()
        // The input is cleared so the bar opens blank the next time it is shown.
        sv_search_bar.getEdtInput().setText("")
        hideSoftInput()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.finish()
            }
            R.id.iv_right -> {
                // Paging is locked while the search bar is open; onCancel unlocks it again.
                vp_fragment.setCanScroll(false)
                sv_search_bar.setVisible()
                showSoftInput(sv_search_bar.getEdtInput())
            }
        }
    }

    companion object {
        fun newInstance(): CloudExamMainFragment {
            return CloudExamMainFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun subscribeOpenReportEvent(event: OpenExamReportEvent) {
        // The report is started from the activity, and exam = true marks the entity as an exam
        // rather than ordinary homework.
        _mActivity.start(HomeWorkReportFragment.newInstance(HomeWorkSentEntity().apply {
            id = event.getWorkId()
            title = event.getExamTitle()
            exam = true
        }))
    }
}

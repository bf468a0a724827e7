/*
 * Fetches the teacher's class list and maps it through ClassListMapper. It then builds a ViewPager
 * with a leading all-classes page and one page per class, bound to a tab indicator. Pages and
 * titles come from the same list in the same order, so tab i names page i. A failed request goes
 * to the empty view, and no pages are built.
 */
package com.brasavia.pptAssistant.interactive.message

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.rxjava.rxlife.life
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The messages page: the teacher's classes as tabs, all of them together first, each listing its
 * students with the last message exchanged.
 */
class MessageMainFragment : BaseFragment(R.layout.fragment_interactive_message_main) {

    companion object {
        fun newInstance() = MessageMainFragment()
    }

    override fun initView() {
    }

    override fun lazyInit() {
        super.lazyInit()
        val emptyView = mRootView.findViewById<CommonEmptyView>(R.id.layout_empty)
        // The subscription is bound to this fragment through life(), so an answer that arrives
        // after the fragment ends does not reach its views.
        HttpOkGoHelper.get(ApiUrls.getTeacherClassList())
            .toObservable(TeacherListResponse::class.java)
            .map(ClassListMapper)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ classes ->
                emptyView.visibility = if (classes.isEmpty()) View.VISIBLE else View.GONE
                emptyView.setTipText("暂无班级")
                // Page 0 is the all-classes list (empty id, flag true), and class k sits at page
                // k+1. For example, two classes give three pages.
                val pages = listOf(MessageListFragment.newInstance("", true)) +
                        classes.map { MessageListFragment.newInstance(it.id, false) }
                // Titles follow the order of the pages: titles[0] is the all tab and titles[k+1]
                // is class k's name, so both arrays keep the same length.
                val titles = (listOf("全部") + classes.map { it.class_name }).toTypedArray()
                val pager = mRootView.findViewById<ViewPager>(R.id.view_pager)
                // Only the page on screen is resumed; the neighbours that the pager keeps alive
                // are held at started.
                pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getCount() = pages.size
                    override fun getItem(position: Int): Fragment = pages[position]
                }
                val indicator = mRootView.findViewById<MagicIndicator>(R.id.magic_indicator)
                indicator.navigator = CommonNavigator(mContext).also { it.adapter = TitleNavigatorAdapter(pager, titles) }
                TitleNavigatorAdapter.bindViewPager(indicator, pager)
            }, { emptyView.setThrowable(it) })
    }
}

/*
 * Hosts the teacher's homework lists as pager tabs, one HomeWorkListFragment per list state in
 * types, with a search bar and a create-homework entry. setTypes rebuilds the pager adapter and
 * title indicator whenever the tab set changes: first with states 1 and 0, then with 5 appended if
 * the permission check emits true. changePage maps a state to its tab index and either reloads
 * that list or marks it for a later reload, and search and cancel act on the list of the current
 * tab, found among the child fragments by its state.
 */
package com.brasavia.pptAssistant.homework.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkPermission
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.rxjava.rxlife.life
import kotlinx.android.synthetic.main.fragment_home_work_main.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 我的作业：已发送、待发送（发过全校作业时加全校）列表，搜索和布置作业入口
 */
class HomeWorkMainFragment : BaseFragment(R.layout.fragment_home_work_main), View.OnClickListener,
    HomeWorkSearchView.SearchListener {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(startType: Int = 1): HomeWorkMainFragment {
            val fragment = HomeWorkMainFragment()
            // @JvmOverloads gives Java callers a no-argument form that passes 1; initView reads
            // the value back by this key.
            fragment.arguments = Bundle().apply { putInt("HOME_WORK_START_TYPE", startType) }
            return fragment
        }
    }

    // Page index -> list state: 1 sent, 0 unsent, 5 sent to the whole school
    private var types = intArrayOf(1, 0)
    /**
     * setTypes looks up each state in types here, so every state placed in types needs an entry.
     */
    private val titles = mapOf(1 to "已发送", 0 to "待发送", 5 to "全校")

    override fun initView() {
        rl_title.findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        tv_create.setOnClickListener(this)
        iv_icon_search.setOnClickListener(this)
        mSearchBar.setSearchListener(this)
        // Tabs are set before changePage, because changePage looks its index up in types and then
        // sets the pager's current item.
        setTypes(types)
        changePage(requireArguments().getInt("HOME_WORK_START_TYPE", 1))
        // The whole-school tab is added once the teacher is known to have sent such homework.
        HomeWorkPermission.checkPermission().life(this).subscribe({ if (it) setTypes(intArrayOf(1, 0, 5)) }, {})
    }

    private fun setTypes(types: IntArray) {
        // The current tab index is saved before the adapter is replaced and restored at the end of
        // the method.
        val current = mViewPager.currentItem
        this.types = types
        mViewPager.adapter = ListPagerAdapter(childFragmentManager, types)
        // Keeps all other pages loaded, e.g. a limit of 2 with three tabs, so switching tabs does
        // not tear down a list.
        mViewPager.offscreenPageLimit = types.size - 1
        val navigator = CommonNavigator(mContext)
        navigator.isAdjustMode = true
        // Titles are built in the order of types, so tab i shows the title of state types[i].
        navigator.adapter = TitleNavigatorAdapter(mViewPager, types.map { titles[it] }.toTypedArray())
        mMagicIndicator.navigator = navigator
        TitleNavigatorAdapter.bindViewPager(mMagicIndicator, mViewPager)
        // Restoring by index stays correct because new states are appended: with 1, 0 becoming 1,
        // 0, 5, index 1 still means state 0.
        mViewPager.currentItem = current
    }

    /**
     * Shows the list of the given state and reloads it, e.g. after a send.
     */
    fun changePage(type: Int) {
        // indexOf gives the tab of the state, e.g. state 0 is index 1; a state not in types, such
        // as 5 before the permission arrives, leaves the page unchanged.
        val index = types.indexOf(type)
        if (index < 0) {
            return
        }
        mViewPager.currentItem = index
        // A list already on screen reloads now; one not shown yet reloads when it is shown.
        findListFragment(type)?.let { if (it.supportDelegate.isVisible) it.searchByKey("") else it.setDelayReload(true) }
    }

    fun toCreateHomeWork() {
        start(HomeWorkCreateListFragment.create())
    }

    private fun findListFragment(type: Int): HomeWorkListFragment? =
        childFragmentManager.fragments.firstOrNull { it is HomeWorkListFragment && it.getType() == type } as HomeWorkListFragment?

    override fun onSearch(keyword: String) {
        hideSoftInput()
        // types[currentItem] turns the tab index back into a state before the lookup, so only the
        // shown list is searched.
        findListFragment(types[mViewPager.currentItem])?.searchByKey(keyword)
    }

    override fun onCancel() {
        hideSoftInput()
        // The bar is hidden and its text cleared before the current list is searched again with an
        // empty key.
        mSearchBar.visibility = View.GONE
        mSearchBar.getEdtInput().setText("")
        findListFragment(types[mViewPager.currentItem])?.searchByKey("")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.finish()
            R.id.tv_create -> toCreateHomeWork()
            R.id.iv_icon_search -> {
                mSearchBar.visibility = View.VISIBLE
                // The bar is made visible first so its input can take focus when the soft keyboard
                // opens.
                showSoftInput(mSearchBar.getEdtInput())
            }
        }
    }

    /**
     * Receives a fresh IntArray from each setTypes call and never changes it.
     */
    private class ListPagerAdapter(fm: FragmentManager, private val types: IntArray) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = types.size

        /**
         * FragmentPagerAdapter calls this only when no fragment exists for the item id, so a kept
         * page is not rebuilt here.
         */
        override fun getItem(position: Int): Fragment = HomeWorkListFragment.newInstance(types[position])

        // Ids by state, so pages keep their fragments when the whole-school tab is added.
        override fun getItemId(position: Int): Long = types[position].toLong()
    }
}

/*
 * Hosts the homework draft screen: a back button, a hidden search bar and an embedded
 * HomeWorkListFragment created with argument 2. Search input is not filtered here; each submit or
 * cancel is forwarded to the child list through searchByKey, with an empty key after cancel, and
 * the soft keyboard is hidden on both paths and whenever the screen becomes invisible.
 */
package com.brasavia.pptAssistant.homework.list

import android.os.Bundle
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import kotlinx.android.synthetic.main.fragment_home_work_draft.*

/**
 * desc : 作业草稿箱
 */
class HomeWorkDraftFragment : BaseFragment(R.layout.fragment_home_work_draft), HomeWorkSearchView.SearchListener,
    View.OnClickListener {

    companion object {
        fun newInstance(): HomeWorkDraftFragment {
            val fragment = HomeWorkDraftFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    // The child list is loaded into fl_container here, so notifyChildSearch can only reach it
    // after initView has run.
    override fun initView() {
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mRootView.findViewById<View>(R.id.iv_right).setOnClickListener(this)
        mSearchBar.setSearchListener(this)
        loadRootFragment(R.id.fl_container, HomeWorkListFragment.newInstance(2))
    }


    // Cancel also clears the input and sends an empty key, so the child list is reset rather than
    // left filtered by the last search.
    override fun onCancel() {
        hideSoftInput()
        mSearchBar.visibility = View.GONE
        mSearchBar.getEdtInput().setText("")
        notifyChildSearch("")
    }

    override fun onSearch(search: String) {
        hideSoftInput()
        notifyChildSearch(search)
    }

    fun notifyChildSearch(key: String) {
        // Returns without doing anything while no HomeWorkListFragment child is attached.
        val fragment = findChildFragment(HomeWorkListFragment::class.java) ?: return
        fragment.searchByKey(key)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            pop()
        }else if (v.id == R.id.iv_right){
            // The search bar starts hidden and is revealed only from the right-hand icon; onCancel
            // hides it again.
            mSearchBar.visibility = View.VISIBLE
            showSoftInput(mSearchBar.getEdtInput())
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

package com.brasavia.pptAssistant.homework.create.main

import android.os.Bundle
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import kotlin.jvm.JvmStatic

class HomeWorkCreateMainFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_work_create_main
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeWorkCreateMainFragment {
            val args = Bundle()
            val fragment = HomeWorkCreateMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // newInstance always sets a Bundle, so this only returns early for instances created some
        // other way.
        if (null == arguments) {
            return
        }
        // This check stops a repeated initView from loading a second list fragment.
        if (null == findFragment(HomeWorkCreateListFragment::class.java)) {
            loadRootFragment(R.id.fragment_content, HomeWorkCreateListFragment.newInstance())
        }
    }

}

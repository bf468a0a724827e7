/*
 * 上课主页面: initView places ConnectFragment in rl_content unless one already exists. When lazyInit
 * runs, a coroutine waits one second, initialises WifiUtils with the fragment's context, turns
 * Wi-Fi on and then connects.
 */
package com.brasavia.pptAssistant.main.haveclass

import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.common.utils.wifi.WifiUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.main.haveclass.connect.ConnectFragment
import kotlinx.coroutines.delay

/**
 * 上课主页面
 */
class HaveClassFragment : BaseFragment(R.layout.fragment_have_class) {
    override fun initView() {
        // Checks for an existing child ConnectFragment so a restored one is not added again.
        if (findChildFragment(ConnectFragment::class.java) == null) {
            loadRootFragment(R.id.rl_content, ConnectFragment.newInstance())
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        requestOpenWifi()
    }

    //接连或开启wifi
    private fun requestOpenWifi() {
        Coroutine.async {
            // The one-second wait runs inside Coroutine.async rather than in lazyInit itself, and
            // WifiUtils.init is called before the open and connect calls.
            delay(1000)
            WifiUtils.init(mContext)
            WifiUtils.openWifi()
            WifiUtils.connectWifi(mContext)
        }
    }

    companion object {
        fun newInstance(): HaveClassFragment {
            return HaveClassFragment()
        }
    }
}

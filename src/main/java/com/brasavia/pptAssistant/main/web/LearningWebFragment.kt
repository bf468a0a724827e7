/*
 * Browser fragment that adds one JS bridge handler on top of the base setup; newInstance packs the
 * params under BrowserActivity.KEY_PARAMS.
 */
package com.brasavia.pptAssistant.main.web

import android.os.Bundle
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel

/**
 * 学习中心页面：the learning H5 page; its "back" call closes the screen.
 */
class LearningWebFragment : BrowserFragment() {

    override fun initView() {
        // Base setup runs first so getWebView has a view; a null web view skips registration.
        super.initView()
        getWebView()?.registerHandler("back") { _, _ -> _mActivity.finish() }
    }

    companion object {
        @JvmStatic
        fun newInstance(params: BrowserParamsModel?) = LearningWebFragment().apply {
            arguments = Bundle().apply { putParcelable(BrowserActivity.KEY_PARAMS, params) }
        }
    }
}

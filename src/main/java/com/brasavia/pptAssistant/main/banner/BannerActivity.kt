/*
 * Opens a browser screen for a banner, reusing BrowserActivity but hosting a BannerFragment built
 * from the BrowserParamsModel that start puts into the intent.
 */
package com.brasavia.pptAssistant.main.banner

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel

/**
 * banner弹窗
 */
class BannerActivity : BrowserActivity() {
    override fun getFragmentNewInstance(): BaseFragment {
        return BannerFragment.newInstance(intent.getParcelableExtra<BrowserParamsModel>(BrowserActivity.KEY_PARAMS))
    }

    companion object {
        fun start(context: Context, link: String?, title: String?, width: Int, height: Int) {
            val intent = Intent(context, BannerActivity::class.java)
            // Non-null assertions make a null link or title throw NullPointerException before any
            // intent is sent.
            val params = BrowserParamsModel(true, title!!, link!!, width, height)
            intent.putExtra(BrowserActivity.KEY_PARAMS, params)
            context.startActivity(intent)
        }
    }
}

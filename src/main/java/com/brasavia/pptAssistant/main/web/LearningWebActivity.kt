/*
 * Opens a browser screen for the learning center. launch() packs the URL, a display flag and the
 * caller's current requested orientation into a BrowserParamsModel extra. The activity then hands
 * that same extra to LearningWebFragment when its fragment is created.
 */
package com.brasavia.pptAssistant.main.web

import android.app.Activity
import android.content.Intent

import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel

/**
 * desc：学习中心
 */
class LearningWebActivity : BrowserActivity() {
    companion object {
        //跳转到学习的中心
        @JvmStatic
        fun launch(activity: Activity, url: String?, superShow: Boolean) {
            activity.startActivity(Intent(activity, LearningWebActivity::class.java).apply {
                val screenOrientation = activity.requestedOrientation
                // Throws if url is null. superShow true maps to 0 and false maps to 1, and the new
                // screen starts in the orientation the caller currently requests.
                putExtra(BrowserActivity.KEY_PARAMS, BrowserParamsModel(false, "", url!!, if (superShow) 0 else 1, screenOrientation))
            })
        }
    }
    override fun getFragmentNewInstance(): BaseFragment {
        // Reads back the parcel that launch() stored under KEY_PARAMS.
        return LearningWebFragment.newInstance(intent.getParcelableExtra(BrowserActivity.KEY_PARAMS))
    }
}

package com.brasavia.pptAssistant.agreement

import android.content.Context
import com.brasavia.common.api.ApiUrls
import com.brasavia.pptAssistant.main.browser.BrowserActivity

/**
 * Opens the user agreement and the privacy policy, pages of the teacher H5 site, in the app's browser.
 */
object AgreementNavigator {

    @JvmStatic
    fun openUserAgreement(context: Context, fromOrientation: Int, toOrientation: Int) {
        BrowserActivity.launchUrl(context, ApiUrls.getRootUrl() + "agreement/user", "用户协议", true, fromOrientation, toOrientation)
    }

    @JvmStatic
    fun openPrivacyPolicy(context: Context, fromOrientation: Int, toOrientation: Int) {
        BrowserActivity.launchUrl(context, ApiUrls.getRootUrl() + "agreement/privacy", "隐私政策", true, fromOrientation, toOrientation)
    }
}

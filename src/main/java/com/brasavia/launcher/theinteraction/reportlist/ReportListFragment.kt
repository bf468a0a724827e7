/*
 * Shows a classroom report list page in the web view inherited from BrowserFragment and lets that
 * page call back into the app. newInstance builds the page URL from session values and the
 * bundle's class id, then stores it in the same bundle as BrowserParamsModel under
 * BrowserActivity.KEY_PARAMS. initView adds two bridge handlers the page can call by name.
 */
package com.brasavia.launcher.theinteraction.reportlist

import android.os.Bundle
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel

class ReportListFragment : BrowserFragment() {

    override fun initView() {
        super.initView()
        mWebView?.apply {
            // Ignores the payload and callback and lets the host activity handle back navigation.
            registerHandler("back") { s, callBack ->
                this@ReportListFragment._mActivity.onBackPressed()
            }
            // The page's string is passed to WebViewAction.toCompare only when it is non-null.
            registerHandler("openExplain") { s, callBack ->
                s?.let {
                    WebViewAction.toCompare(requireContext(), it)
                }
            }
        }
    }


    /***
     * 加载课堂报告url
     */
    fun getWebViewUrl(): String {
        return (ApiUrls.getClassRoomReportList() +
                "?schoolid=" + UserSession.getSchoolId() +
                "&subjectid=" + UserSession.getSubjectId() +
                "&subjectname=" + UserSession.getSubNameList() +
                "&teaid=" + UserSession.getUserId() +
                "&classid=" + arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID) +
                "&token=" + UserSession.getToken())
    }

    companion object {
        fun newInstance(bundle: Bundle?): ReportListFragment {
            return ReportListFragment().apply {
                // Arguments must be set before getWebViewUrl runs, since it reads the class id
                // from them; with a null bundle no params are stored.
                arguments = bundle
                bundle?.putParcelable(
                    BrowserActivity.KEY_PARAMS,
                    BrowserParamsModel(false, "", getWebViewUrl())
                )
            }
        }
    }
}

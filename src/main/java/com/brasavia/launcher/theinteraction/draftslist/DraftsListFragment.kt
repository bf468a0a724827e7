/*
 * Shows a drafts list page in a web view and answers three calls from the page's script bridge.
 * newInstance stores the page URL in the arguments bundle. initView then registers handlers for
 * going back, releasing exercises and querying connection state. The URL comes from the user
 * session plus the class id and name in the arguments, so the arguments must be set before the URL
 * is built.
 */
package com.brasavia.launcher.theinteraction.draftslist

import android.os.Bundle
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class DraftsListFragment : BrowserFragment() {

    // Reports the connection state and the online student count to the page.
    private object OnlineCountHandler : BridgeHandler {
        /**
         * Ignores the data it receives and replies with a JSON object. The object holds the
         * connection flag from ConnectManager and the online count from SessionManager. With no
         * callback, nothing is sent.
         */
        override fun handler(data: String?, callback: CallBackFunction?) {
            val usHelpUtils = ConnectManager.getInstance()
            callback?.onCallBack(
                GsonUtil.toJson(
                    mapOf(
                        "nsConnect" to usHelpUtils.isConnected(),
                        "stuOnLineCount" to SessionManager.getOnlineStudentCount()
                    )
                )
            )
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): DraftsListFragment {
            val fragment = DraftsListFragment()
            fragment.arguments = bundle
            // The arguments are already assigned, so getWebViewUrl can read the class keys from
            // this same bundle. If the bundle is null, no params are stored and the URL's class
            // values read "null".
            bundle?.putParcelable(BrowserActivity.KEY_PARAMS, BrowserParamsModel(false, "", fragment.getWebViewUrl()))
            return fragment
        }
    }


    /**
     * Handlers are registered only when getWebView returns a web view; otherwise the page gets
     * none of them.
     */
    override fun initView() {
        super.initView()
        getWebView()?.let {
            it.registerHandler("back") { _, _ ->
                _mActivity.onBackPressed()
            }

            it.registerHandler("releaseExercises") { data, _ ->
                WebViewAction.releaseExercises(_mActivity, data, arguments, true)
            }
            it.registerHandler("querysendtype", OnlineCountHandler)

        }
    }

    /**
     * A missing class id or name is turned into the literal text "null" inside the query.
     */
    fun getWebViewUrl(): String =
        "${ApiUrls.getDraftsList()}" +
                "?schoolid=${UserSession.getSchoolId()}" +
                "&subjectid=${UserSession.getSubjectId()}" +
                "&subjectname=${UserSession.getSubNameList()}" +
                "&teaid=${UserSession.getUserId()}" +
                "&classid=${arguments?.getString("KEY_CLASS_ID")}" +
                "&classname=${arguments?.getString("KEY_CLASS_NAME")}" +
                "&token=${UserSession.getToken()}"
}

/*
 * Shows one work's report page in the shared browser fragment. The URL is built from the work id,
 * the class id and the ids held in WorkStudentStore. It registers two web bridge handlers and logs
 * two operation codes.
 */
package com.brasavia.launcher.theinteraction.report

import android.os.Bundle
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.report.model.PointNormal
import com.brasavia.launcher.message.LaunchOperationLogger
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.state.WorkStudentStore
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel

class ReportSingleFragment : BrowserFragment() {

    override fun initView() {
        super.initView()
        // If there is no web view, both bridge handlers are skipped, but the codes are still
        // logged.
        getWebView()?.apply {
            registerHandler(
                "back"
            ) { _, _ ->
                _mActivity.onBackPressed()
            }
            registerHandler(
                "openExplain"
            ) { t, _ ->
                t?.run {
                    // The openExplain payload is passed to WebViewAction.toCompare, and a null
                    // payload is ignored.
                    WebViewAction.toCompare(requireContext(), this)
                }
            }
        }
        LaunchOperationLogger.recordOperation("0029")
        PointNormal.save("0156")
    }

    /**
     * Example: work w1, class c1 and stored ids a and b give the report endpoint plus
     * ?workid=w1&objectIds=c1&contrastlist=a,b.
     */
    fun buildWorkUrl(): String = buildString {
        append(ApiUrls.getReport())
        append("?workid=")
        append(arguments?.getString(TeaInteractionActivity.KEY_WORK_ID))
        append("&objectIds=")
        append(arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID))
        append("&contrastlist=")
        append(WorkStudentStore.getStudentIds().joinToString(separator = ","))
    }

    companion object {
        /**
         * arguments is set before buildWorkUrl runs because the URL reads both ids from it. The
         * params go into that same bundle, and a null bundle gets no params.
         */
        fun newInstance(bundle: Bundle?) = ReportSingleFragment().apply {
            arguments = bundle
            bundle?.putParcelable(
                BrowserActivity.KEY_PARAMS,
                BrowserParamsModel(false, "", buildWorkUrl())
            )
        }
    }

    /**
     * Returning true uses up the back press and closes the host activity instead of popping this
     * fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        return true
    }
}

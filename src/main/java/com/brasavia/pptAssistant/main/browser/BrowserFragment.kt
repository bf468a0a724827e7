/*
 * Shows a web page from the BrowserParamsModel in its arguments, inside a bridge WebView that it
 * creates in code and adds to a container. The params decide whether the title bar shows, what
 * title it has and which url loads. File inputs on the page are passed to a listener set from
 * outside. Back first walks the page's own history, and the WebView is destroyed along with the
 * fragment's view.
 */
package com.brasavia.pptAssistant.main.browser

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment

/**
 * A web page in a [FixedBridgeWebView] (pages talk to the app through the bridge), with a title
 * bar when the params ask for one; file inputs of the page go to the [OnFileChooseListener].
 */
open class BrowserFragment : BaseFragment(R.layout.fragment_browser) {

    /** Answers the page's file inputs; each callback must get exactly one answer. */
    interface OnFileChooseListener {
        fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>): Boolean
        fun openFileChooser(callback: ValueCallback<Uri>)
    }

    /**
     * This is null before initView and after onDestroyView, so callers of both getters must handle
     * null.
     */
    protected var mWebView: FixedBridgeWebView? = null
    private var fileChooserListener: OnFileChooseListener? = null

    fun getWebView(): FixedBridgeWebView? = mWebView

    fun getBridgeWebView(): FixedBridgeWebView? = mWebView

    fun setOnFileChooseListener(listener: OnFileChooseListener?) {
        fileChooserListener = listener
    }

    /**
     * Read from the arguments on every access. It is null when newInstance was given null.
     */
    protected val params: BrowserParamsModel?
        get() = arguments?.getParcelable(BrowserActivity.KEY_PARAMS)

    override fun initView() {
        val params = params
        val head = mRootView.findViewById<CommonHeadView>(R.id.rl_title)
        // Only an explicit isBlack of true shows the title bar. Missing params hide it and leave
        // the title empty.
        head.visibility = if (params?.isBlack == true) View.VISIBLE else View.GONE
        head.setTitle(params?.title ?: "")
        // The title bar's back button goes through the activity's back handling, so it also walks
        // the page history first.
        head.setListener { _mActivity.onBackPressed() }
        mWebView = FixedBridgeWebView(mContext).apply {
            webChromeClient = object : WebChromeClient() {
                // With no listener set, this returns false, so the page's file input gets no
                // chooser.
                override fun onShowFileChooser(
                    view: WebView, callback: ValueCallback<Array<Uri>>, chooserParams: FileChooserParams
                ): Boolean = fileChooserListener?.onShowFileChooser(callback) ?: false
            }
            mRootView.findViewById<FrameLayout>(R.id.fl_container)
                .addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Without params, nothing is loaded and the container shows a blank WebView.
            params?.url?.let { loadUrl(it) }
        }
    }

    /** Back goes back in the page's history first. */
    override fun onBackPressedSupport(): Boolean {
        val web = mWebView
        // Returning true consumes the back press. Otherwise the fragment's default back handling
        // runs.
        if (web != null && web.canGoBack()) {
            web.goBack()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        // Destroyed before the super call and then set to null, so no later call reaches a
        // destroyed WebView.
        mWebView?.destroy()
        mWebView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: BrowserParamsModel?) = BrowserFragment().apply {
            // The params may be null. The fragment then shows no title bar and loads nothing.
            arguments = Bundle().apply { putParcelable(BrowserActivity.KEY_PARAMS, params) }
        }
    }
}

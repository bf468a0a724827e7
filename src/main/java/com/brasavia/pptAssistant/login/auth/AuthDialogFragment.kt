package com.brasavia.pptAssistant.login.auth

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseDialogFragment

/**
 * Shows the captcha page that [AuthHelper] loaded for [owner] and asks it again for its id.
 */
class AuthDialogFragment(private val owner: LifecycleOwner?) : BaseDialogFragment(R.layout.dialog_auth) {

    /** The system's re-creation (rotation, restored process), which leaves no owner. */
    constructor() : this(null)

    override fun initView() {
        // Re-created, the dialog no longer reaches the screen that waits for its answer: it closes,
        // and that screen's button opens a new one.
        if (owner == null) {
            dismissAllowingStateLoss()
            return
        }
        val webView = AuthHelper.fixedBridgeWebView
        (webView.parent as? ViewGroup)?.removeView(webView)
        val size = AuthHelper.windowSize
        requireView().findViewById<FrameLayout>(R.id.contentView).addView(
            webView,
            FrameLayout.LayoutParams(size?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, size?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        AuthHelper.fetchAuthId(owner)
    }

    override fun onDestroyView() {
        (AuthHelper.fixedBridgeWebView.parent as? ViewGroup)?.removeView(AuthHelper.fixedBridgeWebView)
        super.onDestroyView()
    }
}

package com.brasavia.pptAssistant.main.browser

import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * The app's bridge WebView: a [BridgeWebView] whose pages may read local files and use DOM storage.
 */
open class FixedBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : BridgeWebView(context, attrs, defStyle) {
    init {
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
    }
}

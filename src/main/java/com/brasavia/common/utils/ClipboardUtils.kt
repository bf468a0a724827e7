/*
 * Copies plain text to the system clipboard, labelled with the app name, and shows a toast only
 * when a non-empty message is given. ClipboardUtils offers two static aliases for Java callers,
 * and both delegate to the top-level function.
 */
package com.brasavia.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 复制文字到剪贴板
 */
fun copyToClipboard(content: String, toast: String = "") {
    val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val mClipData = ClipData.newPlainText(AppUtils.getAppName(), content)
    cm.setPrimaryClip(mClipData)
    if (toast.isNotEmpty()) {
        ToastUtils.showMessage(toast)
    }
}

object ClipboardUtils {
    @JvmStatic
    fun copyToClipboard(content: String, toast: String = "") = com.brasavia.common.utils.copyToClipboard(content, toast)

    @JvmStatic
    fun copy(content: String, toast: String = "") = com.brasavia.common.utils.copyToClipboard(content, toast)
}

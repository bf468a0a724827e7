/*
 * Picks a share handler by platform code, checks that the handler's app is installed, then
 * forwards the model to it; a missing app shows a toast and the share stops there.
 */
package com.brasavia.pptAssistant.share

import android.content.Context
import com.brasavia.common.utils.ToastUtils

object ShareManager {

    // platform 100 is QQ, 101 is WeChat
    fun share(context: Context, model: ShareModel) {
        val shareHandler: ShareAudioHandler? = when (model.platform) {
            100 -> {
                QqShare()
            }
            101 -> {
                WeChatShare()
            }
            else -> {
                null
            }
        }
        // An unknown platform leaves the handler null, which skips both the toast and the share,
        // so the call does nothing at all.
        if (shareHandler != null && !shareHandler.isAvailable(context)) {
            val typeName = when (model.platform) {
                100 -> "QQ"
                101 -> "微信"
                else -> "未知程序"
            }
            ToastUtils.showMessage("${typeName}未安装，请安装后重试")
            return
        }
        shareHandler?.share(context, model)
    }

}

/*
 * Error handler for a failed rename that shows a fixed toast asking the user to check the network
 * and retry, then logs the throwable's message.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object RenameErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showMessage("重命名失败，请检查网络后重试")
        LogUtils.logMessage(throwable.message)
    }
}

/*
 * Error consumer for resource saves: it toasts a fixed failure prefix followed by the throwable's
 * message, then logs the message under the ResourceHttp tag.
 */
package com.brasavia.pptAssistant.resourcelib.http

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ResourceUploadErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // A null message is appended as the literal text null.
        ToastUtils.showMessage("资源上传失败" + throwable.message)
        LogUtils.logError("ResourceHttp", throwable.message)
    }
}

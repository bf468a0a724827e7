/*
 * Error consumer for micro-lesson saves: it toasts a fixed failure prefix followed by the
 * throwable's message, then logs the message under the MicroHttp tag.
 */
package com.brasavia.pptAssistant.resourcelib.http

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object UploadErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showMessage("微课上传失败" + throwable.message)
        LogUtils.logError("MicroHttp", throwable.message)
    }
}

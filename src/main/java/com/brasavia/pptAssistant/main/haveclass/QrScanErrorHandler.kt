/*
 * Handles any scan-stream error by showing the same toast as an empty decode result.
 */
package com.brasavia.pptAssistant.main.haveclass

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object QrScanErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.showMessage("未识别到图中二维码")
    }
}

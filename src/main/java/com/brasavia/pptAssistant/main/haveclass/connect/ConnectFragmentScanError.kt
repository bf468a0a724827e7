/*
 * Handles a failed QR scan by logging the error's message and showing an invalid-code toast to the
 * user.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onScanResultError(error: Throwable) {
    LogUtils.e("ConnectFragment", "无效的二维码 ${error.message}")
    ToastUtils.showMessage("无效的二维码")
}

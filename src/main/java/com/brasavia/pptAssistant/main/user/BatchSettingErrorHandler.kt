/*
 * Shows a toast that joins a fixed failure text with the error's message.
 */
package com.brasavia.pptAssistant.main.user

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object BatchSettingErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.showMessage("更新批改设置失败 ${t.message}")
    }
}

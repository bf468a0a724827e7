/*
 * Toasts the Throwable's message; the error is neither rethrown nor logged here.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.utils.ToastUtils

private object ReturnStuHwErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showMessage(it.message)
    }
}

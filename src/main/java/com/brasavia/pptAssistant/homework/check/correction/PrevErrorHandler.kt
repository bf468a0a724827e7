/*
 * Toasts the message of whatever Throwable the failing call passes in.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.utils.ToastUtils

private object PrevErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showMessage(it.message)
    }
}

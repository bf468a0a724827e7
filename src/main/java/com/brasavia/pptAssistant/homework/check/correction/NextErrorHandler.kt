/*
 * Shows the message of any Throwable it receives as a toast.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.utils.ToastUtils

private object NextErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showMessage(it.message)
    }
}

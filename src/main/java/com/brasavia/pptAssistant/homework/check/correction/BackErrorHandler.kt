/*
 * Reports any Throwable passed in by showing its message as a toast.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.utils.ToastUtils

private object BackErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showMessage(it.message)
    }
}

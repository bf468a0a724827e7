/*
 * Handles a Throwable by showing its message through ToastUtils.
 */
package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.utils.ToastUtils

object DeleteStudentErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ToastUtils.showMessage(it.message)
    }
}

/*
 * Error callback that passes the Throwable's message to ToastUtils.showMessage.
 */
package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.utils.ToastUtils

object GetMemberListErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ToastUtils.showMessage(it.message)
    }
}

/*
 * Shows one network-error toast for any failure, ignoring the throwable's own message.
 */
package com.brasavia.pptAssistant.main.user.feedback

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

object NetworkErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.showMessage("网络异常，请检查网络后重试！")
    }
}

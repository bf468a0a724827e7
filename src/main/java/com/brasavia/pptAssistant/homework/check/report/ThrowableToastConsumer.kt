/*
 * Reports any error by showing its message as a toast.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

object ThrowableToastConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showMessage(throwable.message)
    }
}

/*
 * RxJava error handler that shows the throwable's message as a toast and logs nothing.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ToastErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showMessage(throwable.message)
    }
}

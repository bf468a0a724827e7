/*
 * Toasts the message of a received error; a null throwable gives a null message.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ReportErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ToastUtils.show(t?.message)
    }
}

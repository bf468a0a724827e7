/*
 * RxJava error handler that logs only the throwable's message, tagged BaseResourceFragment,
 * without passing on the stack trace.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import io.reactivex.functions.Consumer

internal object FileLogErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.logWithTag("BaseResourceFragment", throwable.message)
    }
}

package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import io.reactivex.functions.Consumer

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Uses the same tag as FileLogErrorConsumer, and only the message is logged.
        LogUtils.logWithTag("BaseResourceFragment", throwable.message)
    }
}

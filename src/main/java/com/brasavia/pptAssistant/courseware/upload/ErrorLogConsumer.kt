/*
 * RxJava error consumer that logs only the throwable's message, not its stack trace, under the
 * LocalResourceFragment tag.
 */
package com.brasavia.pptAssistant.courseware.upload

import com.brasavia.common.utils.LogUtils
import io.reactivex.functions.Consumer

/**
 * ErrorLogConsumer
 * 用于消费错误并记录日志
 */
internal object ErrorLogConsumer : Consumer<Throwable> {
    
    override fun accept(throwable: Throwable) {
        LogUtils.log("LocalResourceFragment", throwable.message)
    }
}

/*
 * RxJava error consumer that discards every Throwable it receives.
 */
package com.brasavia.pptAssistant.interactive.message

import io.reactivex.functions.Consumer

/**
 * 默认错误兜底，忽略错误。
 */
internal object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}

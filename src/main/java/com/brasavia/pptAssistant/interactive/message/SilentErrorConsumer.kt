/*
 * RxJava error consumer that ignores every Throwable passed to it.
 */
package com.brasavia.pptAssistant.interactive.message

import io.reactivex.functions.Consumer

/**
 * 静默错误处理函数，忽略错误。
 */
internal object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}

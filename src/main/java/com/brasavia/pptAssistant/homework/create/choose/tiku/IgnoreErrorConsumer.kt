/*
 * Discards any Throwable it receives, so an error subscriber does nothing.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import io.reactivex.functions.Consumer

/**
 * 忽略错误，什么也不做
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}

/*
 * Swallows every Throwable it receives, so a failed stream ends silently.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // 忽略错误
    }
}

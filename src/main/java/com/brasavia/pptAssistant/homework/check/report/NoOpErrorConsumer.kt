/*
 * Consumer that drops every Throwable it receives, so errors end silently.
 */
package com.brasavia.pptAssistant.homework.check.report

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Ignore error
    }
}

package com.brasavia.pptAssistant.courseware.view

import io.reactivex.functions.Consumer

/**
 * Discards every error without logging, the same as SilentErrorConsumer.
 */
internal object IgnoredErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {

    }
}

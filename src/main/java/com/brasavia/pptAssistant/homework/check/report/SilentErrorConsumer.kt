/*
 * Consumer that accepts any Throwable and does nothing with it, so errors are swallowed.
 */
package com.brasavia.pptAssistant.homework.check.report

import io.reactivex.functions.Consumer

internal object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Intentionally consume errors
    }
}

/*
 * Error consumer that discards every Throwable it receives.
 */
package com.brasavia.pptAssistant.interactive.upload

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }

}

/*
 * An Rx error handler for the text observer that discards every error.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import io.reactivex.functions.Consumer

internal object IgnoreTextErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }

}

/*
 * An Rx error handler that accepts any throwable and ignores it.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import io.reactivex.functions.Consumer

internal object IgnoreKeyErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }

}

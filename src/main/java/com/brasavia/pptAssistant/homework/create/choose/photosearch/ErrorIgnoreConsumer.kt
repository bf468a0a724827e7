/*
 * Accepts any Throwable and does nothing, so an Rx subscription can drop its errors.
 */
package com.brasavia.pptAssistant.homework.create.choose.photosearch

import io.reactivex.functions.Consumer

internal class ErrorIgnoreConsumer : Consumer<Throwable> {
    companion object {
        val instance = ErrorIgnoreConsumer()
    }

    override fun accept(t: Throwable) {
        //ignore
    }
}

/*
 * Error consumer that swallows every throwable, even null, doing nothing.
 */
package com.brasavia.pptAssistant.main.user

import io.reactivex.functions.Consumer

internal object IgnoreError : Consumer<Throwable> {
    override fun accept(e: Throwable?) = Unit
}

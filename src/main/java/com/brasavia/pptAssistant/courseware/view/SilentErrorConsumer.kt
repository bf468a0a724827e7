/*
 * Error consumer that discards every Throwable it receives and does nothing else.
 */
package com.brasavia.pptAssistant.courseware.view

import io.reactivex.functions.Consumer

internal object SilentErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {

    }
}

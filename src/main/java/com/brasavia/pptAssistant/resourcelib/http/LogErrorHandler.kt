/*
 * Error consumer for Rx subscriptions that only logs the throwable's message under the MicroHttp
 * tag.
 */
package com.brasavia.pptAssistant.resourcelib.http

import com.brasavia.common.utils.LogUtils
import io.reactivex.functions.Consumer

internal object LogErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.logError("MicroHttp", throwable.message)
    }
}

/*
 * Shows the error's message as a toast, or a null message if no throwable arrives.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ShowMessageErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        ToastUtils.show(e?.message)
    }
}

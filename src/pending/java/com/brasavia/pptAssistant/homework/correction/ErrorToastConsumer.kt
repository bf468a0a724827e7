package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

/**
 * Shows each received error's message as a toast; this consumer declares its throwable as
 * non-null.
 */
internal object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}

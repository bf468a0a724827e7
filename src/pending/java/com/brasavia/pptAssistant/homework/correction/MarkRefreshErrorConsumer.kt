/*
 * Error callback for mark refreshing that shows the throwable's message as a toast.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

private object MarkRefreshErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ToastUtils.show(t?.message)
    }
}

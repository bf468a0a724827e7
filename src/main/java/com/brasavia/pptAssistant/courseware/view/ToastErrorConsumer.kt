/*
 * Error consumer that shows each throwable's message to the user as a toast through ToastUtils.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ToastErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ToastUtils.showMessage(t.message)
    }

}

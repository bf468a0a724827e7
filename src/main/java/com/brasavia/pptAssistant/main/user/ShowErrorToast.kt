/*
 * Shows the error's own message as a toast, with no added text.
 */
package com.brasavia.pptAssistant.main.user

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ShowErrorToast : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.showMessage(t.message)
    }
}

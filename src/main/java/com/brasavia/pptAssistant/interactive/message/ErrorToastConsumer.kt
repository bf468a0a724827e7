/*
 * RxJava error consumer that shows each Throwable's message as a toast and otherwise swallows the
 * error.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

/**
 * 通用错误提示函数。
 */
internal object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ToastUtils.showMessage(e.message)
    }
}

/*
 * Shared single Rx error handler that shows a toast with a fixed send-failure text followed by the
 * throwable's message.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

class SendFailureConsumer private constructor(): Consumer<Throwable> {
    companion object {
        val instance = SendFailureConsumer()
    }

    override fun accept(throwable: Throwable) {
        ToastUtils.showToast("发送作业失败"+throwable.message)
    }

}

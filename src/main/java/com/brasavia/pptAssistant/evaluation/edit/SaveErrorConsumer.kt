/*
 * Reports a failed save as a toast that includes the throwable's message. A null message appears
 * as "null".
 */
package com.brasavia.pptAssistant.evaluation.edit

import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

object SaveErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showMessage("保存失败:${throwable.message}")
    }
}

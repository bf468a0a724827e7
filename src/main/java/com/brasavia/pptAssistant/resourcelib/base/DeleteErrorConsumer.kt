/*
 * RxJava error consumer for a failed deletion: shows a fixed toast, then logs the throwable
 * message; as an object it holds no state.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object DeleteErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showMessage("网盘微课删除失败，请检查网络后重试")
        LogUtils.info("BaseResourceFragment", throwable.message)
    }
}

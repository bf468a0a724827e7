/*
 * Reports a failed deletion of one resource model: logs the model and the throwable's localized
 * message, then shows a fixed toast.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class DeleteFailureLogger(private val resourceModel: ResourceModel) {
    fun run(throwable: Throwable) {
        LogUtils.info("BaseResourceFragment", "微课删除失败 model=$resourceModel msg=${throwable.localizedMessage}")
        ToastUtils.showMessage("微课删除失败")
    }
}

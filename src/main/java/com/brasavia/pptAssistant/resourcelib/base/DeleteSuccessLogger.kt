/*
 * Reports a successful deletion of one resource model: logs the model under the
 * BaseResourceFragment tag, then shows a fixed toast.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class DeleteSuccessLogger(private val resourceModel: ResourceModel) {
    fun run() {
        LogUtils.info("BaseResourceFragment", "微课删除成功 model=$resourceModel")
        ToastUtils.showMessage("微课删除成功")
    }
}

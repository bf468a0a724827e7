/*
 * Reports a failed resource deletion: logs the model with the throwable's localized message under
 * the BaseResourceFragment tag, then shows a fixed toast.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class ResourceDeleteFailureLogger(private val resourceModel: ResourceModel) {
    fun run(throwable: Throwable) {
        LogUtils.info(
            "BaseResourceFragment",
            "资源删除失败  model=$resourceModel msg=${throwable.localizedMessage}"
        )
        ToastUtils.showMessage("资源删除失败")
    }
}

/*
 * Reports a successful resource deletion: logs the model's string form under the
 * BaseResourceFragment tag, then shows a fixed toast.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class ResourceDeleteSuccessLogger(private val resourceModel: ResourceModel) {
    fun run() {
        LogUtils.info("BaseResourceFragment", "资源删除成功 model=$resourceModel")
        ToastUtils.showMessage("资源删除成功")
    }
}

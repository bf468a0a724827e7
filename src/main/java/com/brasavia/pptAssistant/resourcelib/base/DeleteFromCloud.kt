/*
 * Deletes the class record whose id equals the resource's microId from the local app database.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

suspend fun deleteFromCloud(resourceModel: ResourceModel) {
    Utils.getAppDatabase().classRecordDao().deleteById(resourceModel.microId)
}

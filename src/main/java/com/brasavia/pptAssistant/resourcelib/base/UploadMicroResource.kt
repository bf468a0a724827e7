/*
 * Same call as the local upload but with UploadTask.typeMicro as the task type, and all other
 * arguments passed to UploadHelper.uploadResource unchanged.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.upload.UploadHelper
import com.brasavia.pptAssistant.upload.UploadTask
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

suspend fun uploadMicroResource(
    objectKey: String,
    resourceModel: ResourceModel,
    activityType: String,
    tip: String
) {
    UploadHelper.uploadResource(objectKey, UploadTask.typeMicro, resourceModel, activityType, tip)
}

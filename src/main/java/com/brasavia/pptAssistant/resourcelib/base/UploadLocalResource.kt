/*
 * Suspending wrapper that calls UploadHelper.uploadResource with UploadTask.typeLocal, passing the
 * object key, model, activity type and tip through unchanged.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.upload.UploadHelper
import com.brasavia.pptAssistant.upload.UploadTask
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

suspend fun uploadLocalResource(
    objectKey: String,
    resourceModel: ResourceModel,
    activityType: String,
    tip: String
) {
    UploadHelper.uploadResource(objectKey, UploadTask.typeLocal, resourceModel, activityType, tip)
}

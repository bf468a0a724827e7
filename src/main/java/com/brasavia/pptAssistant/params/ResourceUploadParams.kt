/*
 * Groups a resource model with its activity type, item key and index.
 */
package com.brasavia.pptAssistant.params

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class ResourceUploadParams(val activityType: String, val resourceModel: ResourceModel, val itemKey: String,
                           val index: Int)

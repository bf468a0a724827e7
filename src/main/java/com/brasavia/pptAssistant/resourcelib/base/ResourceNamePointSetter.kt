/*
 * Callback that replaces a PointNormal's dy_data with a one-entry map holding the resource title
 * under the key name.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

internal class ResourceNamePointSetter(
    private val resourceModel: ResourceModel
) : (PointNormal) -> Unit {
    override fun invoke(pointNormal: PointNormal) {
        pointNormal.dy_data = mapOf("name" to resourceModel.title)
    }
}

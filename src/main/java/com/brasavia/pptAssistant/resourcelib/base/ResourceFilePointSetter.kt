/*
 * Callback that fills a PointNormal's dy_data with the model title split into name and suffix,
 * plus type "1".
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.FileUtils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

internal class ResourceFilePointSetter(private val model: ResourceModel) : (PointNormal) -> Unit {
    override fun invoke(pointNormal: PointNormal) {
        val map = HashMap<String, String>()
        map["name"] = FileUtils.getFileNameNoEx(model.title)
        map["type"] = "1"
        map["suffix"] = FileUtils.getFileExtension(model.title)
        // A new map is built on each call, so any earlier dy_data is replaced, not merged.
        pointNormal.dy_data = map
    }
}

/*
 * Fills a PointNormal report event for a resource preview, using the item's id, title and
 * extension.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.courseware.model.ResourceFile

internal class PreviewPointSetter(private val item: ResourceFile) : (PointNormal) -> Unit {

    override fun invoke(it: PointNormal) {
        it.operation_type = "resource"
        it.operation_id = item.id
        // The map replaces dy_data outright, so any entries set earlier are lost.
        it.dy_data = mapOf(
            "name" to item.title,
            "suffix" to item.file_ext,
            "type" to "1"
        )
    }
}

package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.courseware.model.ResourceFile

internal class ResourceFileViewJoinBook5Lambda1(private val file: ResourceFile) :
    (PointNormal) -> Unit {

    /**
     * Same report fields as ResourceFileViewAddPreviews3, filled from this file; type stays "1".
     */
    override fun invoke(it: PointNormal) {
        it.operation_type = "resource"
        it.operation_id = file.id
        it.dy_data = mapOf(
            "name" to file.title,
            "suffix" to file.file_ext,
            "type" to "1"
        )
    }
}

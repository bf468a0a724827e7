/*
 * Tags a PointNormal with operation_type homeWork and, as operation_id, the stuId of the student
 * in the captured work item.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

private class ReturnStuHwPointMarker(private val current: HwCorrectWorkItemEntity) :
    (PointNormal) -> Unit {
    override fun invoke(receiver: PointNormal) {
        receiver.operation_type = "homeWork"
        receiver.operation_id = current.student.stuId
    }
}

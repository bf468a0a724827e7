/*
 * Replaces a PointNormal's dy_data with a map whose only key, "type", holds the student's question
 * typeId.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

private class ReviseDataSetter(private val student: HwCorrectWorkStuEntity) : (PointNormal) -> Unit {
    override fun invoke(receiver: PointNormal) {
        receiver.dy_data = mapOf("type" to student.question.typeId)
    }
}

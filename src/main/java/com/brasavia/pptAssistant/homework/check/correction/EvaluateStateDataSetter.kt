/*
 * Sets a PointNormal's dy_data to a one-entry map keyed "type", holding the bound student's
 * question typeId.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

private class EvaluateStateDataSetter(private val student: HwCorrectWorkStuEntity) :
    (PointNormal) -> Unit {
    override fun invoke(receiver: PointNormal) {
        // Assignment replaces any earlier dy_data.
        receiver.dy_data = mapOf("type" to student.question.typeId)
    }
}

/*
 * Returns true exactly when the given student's stuId equals that of the captured item's student,
 * so it suits find or filter calls.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

private class StuHwMatchPredicate(private val current: HwCorrectWorkItemEntity) :
    (HwCorrectWorkStuEntity) -> Boolean {
    override fun invoke(it: HwCorrectWorkStuEntity) = it.stuId == current.student.stuId
}

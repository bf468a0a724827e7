/*
 * Wraps one student's resource with its position as a list item, and compares items by question id
 * or by student signature key.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class HwCorrectWorkItemEntity(
  val student: HwCorrectWorkStuEntity,
  val res: HwCorrectResEntity,
  val position: Int,
) : MultiItemEntity {
  /**
   * A fixed view type of 2, the same for every instance.
   */
  override fun getItemType(): Int = 2

  fun eqsQues(entity: HwCorrectWorkItemEntity?): Boolean =
    student.question.currentQesId == entity?.student?.question?.currentQesId

  fun eqsStudent(entity: HwCorrectWorkItemEntity?): Boolean =
    student.signatureKey() == entity?.student?.signatureKey()
}

/*
 * Nullable emptiness checks for an exam student entity. Their contracts let the compiler treat the
 * receiver as non-null wherever a call returns false.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun HwCorrectExamStuEntity?.isNullOrEmpty(): Boolean {
  contract {
    returns(false) implies (this@isNullOrEmpty != null)
  }
  // Counts as empty when the receiver is null or its stuId is empty.
  return this == null || stuId.isEmpty()
}

@OptIn(ExperimentalContracts::class)
fun HwCorrectExamStuEntity?.isNullOrResEmpty(): Boolean {
  contract {
    returns(false) implies (this@isNullOrResEmpty != null)
  }
  return this == null || stuResList.isEmpty()
}

/*
 * Nullable emptiness checks for a work student entity. When a call returns false, its contract
 * lets the compiler smart-cast the receiver to non-null.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun HwCorrectWorkStuEntity?.isNullOrEmpty(): Boolean {
  contract {
    returns(false) implies (this@isNullOrEmpty != null)
  }
  return this == null || stuId.isEmpty()
}

@OptIn(ExperimentalContracts::class)
fun HwCorrectWorkStuEntity?.isNullOrResEmpty(): Boolean {
  contract {
    returns(false) implies (this@isNullOrResEmpty != null)
  }
  // Here emptiness means a null receiver or an empty resList, whatever stuId holds.
  return this == null || resList.isEmpty()
}

/*
 * Holds two integer type codes and one string key used by the homework correction code.
 */
package com.brasavia.pptAssistant.homework.check.correction

object HwCorrectConstants {
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val KEY_FAST_COMMENT = "KEY_HW_FAST_COMMENT" //快捷批改
}

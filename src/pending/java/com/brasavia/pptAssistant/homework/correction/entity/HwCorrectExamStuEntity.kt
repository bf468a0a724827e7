/*
 * Null-safe checks that treat a student entry as empty when it is null or its id or resource list
 * is empty.
 */
package com.brasavia.pptAssistant.homework.correction.entity

fun HwCorrectExamStuEntity?.isNullOrEmpty(): Boolean {
    return this == null || stuId.isEmpty()
}

fun HwCorrectExamStuEntity?.isNullOrResEmpty(): Boolean {
    return this == null || stuResList.isEmpty()
}

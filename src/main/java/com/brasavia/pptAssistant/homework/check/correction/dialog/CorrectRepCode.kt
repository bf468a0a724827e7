/*
 * Tracking codes for the marking screens, plus a String extension that saves an event under that
 * code.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog

import com.brasavia.common.report.model.PointNormal

/**
 * 批改页的埋点编号
 */
object CorrectRepCode {
    const val TEACHER_CHECK_HOMEWORK_CHOOSE_STU = "0195"
}

/**
 * 以该编号保存一个埋点，[block] 填写附加数据
 */
fun String.reportEvent(block: PointNormal.() -> Unit) = PointNormal.save(this, block)

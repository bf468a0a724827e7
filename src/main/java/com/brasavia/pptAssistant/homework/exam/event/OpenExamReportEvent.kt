/*
 * Immutable event carrying the exam id and title needed to open its report.
 */
package com.brasavia.pptAssistant.homework.exam.event

class OpenExamReportEvent(private val workId: String, private val examTitle: String) {
    fun getWorkId(): String = workId
    fun getExamTitle(): String = examTitle
}

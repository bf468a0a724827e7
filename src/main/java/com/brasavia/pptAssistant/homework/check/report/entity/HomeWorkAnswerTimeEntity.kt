/*
 * One answer-time bucket: its second bounds, kept as strings, and its student count.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 用时在 [startSecond, endSecond) 秒之间的学生人数
 */
class HomeWorkAnswerTimeEntity {
    var startSecond: String = "0"
    var endSecond: String = "0"
    var stuCount: Int = 0
}

/*
 * A low-score-rate question row, shaped like the knowledge-point row; empty = true marks the
 * header.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 得分率低于及格线的一道题；[empty] 为 true 时是表头行
 */
class HomeWorkWrongQuesEntity(val empty: Boolean = false) {
    var sort: String = ""
    var pointName: String = ""
    var scoreAverage: Float = 0f
}

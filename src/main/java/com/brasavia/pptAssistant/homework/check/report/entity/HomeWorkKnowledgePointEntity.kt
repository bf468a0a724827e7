/*
 * A knowledge-point score-rate row; empty = true marks the header placeholder.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 一个知识点的得分率；[empty] 为 true 时是表头行
 */
class HomeWorkKnowledgePointEntity(val empty: Boolean = false) {
    var sort: String = ""
    var pointName: String = ""
    var scoreAverage: Float = 0f
}

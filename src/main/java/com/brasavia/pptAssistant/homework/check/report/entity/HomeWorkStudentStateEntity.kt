/*
 * One student's row in a state list, with submit, revision and grading fields; the list fragment
 * prepends an isEmpty = true instance as its header.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 学生状态列表中的一个学生；[isEmpty] 为 true 时是表头行
 */
class HomeWorkStudentStateEntity(var isEmpty: Boolean = false) {
    var stu_id: String = ""
    var display_name: String = ""
    var submit_time: String? = null
    var revise_time: String = ""
    var revise_state: Int = 0
    var reviseNumber: Int = 0
    var total_score: Float = 0f
    var total_level: String = ""
    var isRepulse: Int = 0
    var correctName: String = ""
}

/*
 * isOver() returns the raw int read from the JSON key isOver; isComplete() is true once no student
 * question is left, e.g. remainStuQuesCount 0 out of allStuQuesCount 40.
 */
package com.brasavia.pptAssistant.homework.exam.model

import com.google.gson.annotations.SerializedName

/**
 * 老师要阅的一场云考试；[remainStuQuesCount] 为尚未批阅的学生题目数
 */
class CloudExamModel {
    var workId: String = ""
    var examId: String = ""
    var title: String = ""
    var sendtime: String = ""
    var endtime: String = ""
    var allStuQuesCount: Int = 0
    var remainStuQuesCount: Int = 0
    @SerializedName("isOver")
    var over: Int = 0

    fun isOver(): Int = over

    fun isComplete(): Boolean = remainStuQuesCount == 0
}

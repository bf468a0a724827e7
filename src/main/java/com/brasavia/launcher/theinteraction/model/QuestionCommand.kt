/*
 * Command sent to the display and student apps and serialised whole by toJson. Because type and
 * sortid have fixed defaults, a caller sets only the question fields.
 */
package com.brasavia.launcher.theinteraction.model

import com.brasavia.common.utils.GsonUtil

/**
 * 课堂互动发给大屏和学生端的题目指令（截屏分享、随机选人）
 */
class QuestionCommand {
    var type = "cls"
    var sortid = "arrangequestion"
    var workid = ""
    var questype = ""
    var classid = ""
    var classname = ""
    var workname = ""
    var imgpaths: List<String> = emptyList()
    /**
     * The students picked by a random round (names URL-encoded).
     */
    var randResult: List<Student>? = null

    class Student(val id: String, val name: String)

    fun toJson(): String = GsonUtil.toJson(this)
}

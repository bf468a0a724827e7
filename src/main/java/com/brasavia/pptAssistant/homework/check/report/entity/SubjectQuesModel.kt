/*
 * Holds a question's stem, answer and explanation as html. createHtmlModelStr serializes all three
 * under fixed keys and blanks the last two when showAnswer is false, so the page always receives
 * the same keys.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel

/**
 * 学科网题目：题干、答案与解析均为 html
 */
class SubjectQuesModel : BaseTikuQuesModel() {
    var id: String = ""
    var stem: String = ""
    var answer: String = ""
    var explanation: String = ""

    override fun getID(): String = id

    /**
     * 网页 loadSubjectQuestion 的参数；[showAnswer] 为 false 时不带答案与解析
     */
    fun createHtmlModelStr(showAnswer: Boolean): String = GsonUtil.toJson(
        mapOf(
            "stem" to stem,
            "answer" to if (showAnswer) answer else "",
            "explanation" to if (showAnswer) explanation else ""
        )
    )
}

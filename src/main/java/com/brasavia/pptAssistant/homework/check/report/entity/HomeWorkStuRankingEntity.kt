/*
 * A student's row in the grade analysis. displayName and hwDuration expose stuName and useTime
 * under other names. roundTotalScore builds a BigDecimal from the float's string form, so 85.25
 * rounds half-up to 85.3 without binary float error.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 成绩分析中一个学生的得分、用时与批改状态
 */
class HomeWorkStuRankingEntity {
    var stuId: String = ""
    var shwId: String = ""
    var stuName: String = ""
    var score: Float = 0f
    var useTime: Int = 0
    var rightRate: Float = 0f
    var correctState: Int = 0
    var totalLevel: String = ""
    /**
     * Gson maps the JSON key isRepulse to this field.
     */
    @SerializedName("isRepulse")
    var repulse: Int = 0
    /**
     * Set only through setFullScore.
     */
    private var fullScore: String = "0"

    val displayName: String get() = stuName

    val hwDuration: Int get() = useTime

    fun isRepulse(): Int = repulse

    fun setFullScore(fullScore: String) {
        this.fullScore = fullScore
    }

    /**
     * 保留一位小数的得分，如 85.25 显示 85.3
     */
    fun roundTotalScore(): String = BigDecimal(score.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()
}

/*
 * Pairs a big question with an optional small question. Its getters read from the small question
 * when it exists and fall back to the big one. The setters write to the small question when
 * present, otherwise to the big question, so a value that is set is read back by the matching
 * getter. For fill-in questions, the correction check, the formula detection and the answer
 * rendering decode the student's answer as JSON. buildAnswerSpan turns the student's answer into
 * green or red text for display.
 */
package com.brasavia.pptAssistant.homework.check.report.section

import android.text.SpannableStringBuilder
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean

class QuestionWrapper(val bigQues: HomeWorkBigQuesBean, val smallQues: HomeWorkSmallQuesBean? = null) {
    val isNoSmallQues = smallQues == null
    /**
     * Read once from the big question at construction. The methods below re-read bigQues.typeId
     * directly instead.
     */
    val typeId = bigQues.typeId.toInt()
    
    /**
     * Objective big questions always count as corrected. Photo questions use the big question's
     * state, and other questions use the small question's state, so a missing small question
     * yields false.
     */
    fun isFullyCorrect(): Boolean {
        if (bigQues.isObjQues) {
            return true
        }
        if (bigQues.isPhoto == 1) {
            return bigQues.correctState == 1
        } else {
            return smallQues?.correctState == 1
        }
    }
    
    /**
     * Only type 7 is examined. The small question's answer is parsed as HomeWorkReviewFullAnswer,
     * and the raw JSON string is returned when any item contains a formula. In every other case
     * the result is null.
     */
    fun getStuAnswerWithFormula(): String? {
        if (bigQues.typeId.toInt() == 7) {
            val fullAnswer = GsonUtil.fromJson(
                smallQues?.stuAnswer,
                HomeWorkReviewFullAnswer::class.java
            )
            if (fullAnswer != null) {
                var isFormula = false
                fullAnswer.answer?.forEach {
                    if (it.containFormula) {
                        isFormula = true
                        // return@forEach ends only the current lambda call, so the loop keeps
                        // running. Once set, the flag stays true.
                        return@forEach
                    }
                }
                //填空题且含有公式的答案
                if (isFormula) {
                    return smallQues?.stuAnswer
                }
            }
        }
        return null
    }

    /**
     * Most getters below prefer the small question's value and fall back to the big question's.
     */
    fun commonMicroCourse(): String = smallQues?.commonMicroCourse ?: bigQues.commonMicroCourse

    fun jyTiKuQuesModel(): JYTiKuQuesModel? = smallQues?.jyTiKuQuesModel ?: bigQues.jyTiKuQuesModel

    fun questionId(): String = smallQues?.questionId ?: bigQues.questionId

    fun smallSubQuesList(): List<HomeWorkSubQuesBean> = smallQues?.smallSubQuesList ?: emptyList()

    fun stuAnswer(): String = smallQues?.stuAnswer ?: ""

    fun stuMicroCourse(): String = smallQues?.stuMicroCourse ?: bigQues.stuMicroCourse

    fun stuScores(): Float = smallQues?.stuScores ?: bigQues.stuScores

    fun subQuesModel(): SubjectQuesModel? = smallQues?.subQuesModel ?: bigQues.subQuesModel

    fun tiKuQuesModel(): TiKuQuesModel? = smallQues?.tiKuQuesModel ?: bigQues.tiKuQuesModel

    /**
     * The title always comes from the big question, even when a small question is set.
     */
    fun title(): String = bigQues.title

    fun isObjQues(): Boolean = smallQues?.isObjQues ?: bigQues.isObjQues

    fun isPhoto(): Int = smallQues?.isPhoto ?: bigQues.isPhoto

    /**
     * If null is set on the small question, the getter falls back to the big question's model.
     */
    fun setJyTiKuQuesModel(model: JYTiKuQuesModel?) {
        if (smallQues != null) {
            smallQues.jyTiKuQuesModel = model
        } else {
            bigQues.jyTiKuQuesModel = model
        }
    }

    fun setSubQuesModel(model: SubjectQuesModel?) {
        if (smallQues != null) {
            smallQues.subQuesModel = model
        } else {
            bigQues.subQuesModel = model
        }
    }

    fun setTiKuQuesModel(model: TiKuQuesModel?) {
        if (smallQues != null) {
            smallQues.tiKuQuesModel = model
        } else {
            bigQues.tiKuQuesModel = model
        }
    }
    
    /**
     * Builds from the small question's answer only. Without a small question the returned text is
     * empty.
     */
    fun buildAnswerSpan(): SpannableStringBuilder {
        val red = Utils.getApp().resources.getColor(R.color.color_background_red)
        val green = Utils.getApp().resources.getColor(R.color.color_background_green)
        val sb = SpanUtils()
        if (smallQues != null) {
            when (bigQues.typeId.toInt()) {
                // For type 2, a stored answer of A shows "正确" and any other answer shows "错误".
                2 -> {
                    if (smallQues.stuAnswer == "A") {
                        sb.append("正确")
                    } else {
                        sb.append("错误")
                    }
                }
                // Each blank is numbered and colored on its own: green when isRight is 1,
                // otherwise red, as in "1.x 2.y ". The early return skips the whole-answer
                // coloring below.
                7 -> {
                    val fullAnswer =
                        GsonUtil.fromJson(
                            smallQues.stuAnswer,
                            HomeWorkReviewFullAnswer::class.java
                        )
                    if (fullAnswer != null) {
                        fullAnswer.answer.forEachIndexed { index, fillAnswerItem ->
                            sb.append("${index + 1}").append(".").append("${fillAnswerItem.stuAnswer} ").setForegroundColor(
                                if (fillAnswerItem.isRight == 1) {
                                    green
                                } else {
                                    red
                                }
                            )
                        }
                    }
                    return sb.create()
                }
                else -> {
                    sb.append(smallQues.stuAnswer)
                }
            }
            // This compares the raw stored values, so for type 2 it is the letter A that is
            // compared, not the label that was appended.
            if (smallQues.answer == smallQues.stuAnswer) {
                sb.setForegroundColor(green)
            } else {
                sb.setForegroundColor(red)
            }
        }
        
        return sb.create()
    }
}

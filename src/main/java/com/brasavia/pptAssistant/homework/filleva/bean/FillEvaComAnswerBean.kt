/*
 * Nested holders for comparing a fill-in answer blank by blank: each ComAnswerBean pairs the
 * accepted answers of one blank with the student's answer, address and score. isRight starts at -1
 * rather than 0, and the string fields start null.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

/**
 * 填空评测对照：每空的正确答案与学生作答
 */
class FillEvaComAnswerBean {
    var answer: List<ComAnswerBean> = ArrayList()

    class ComAnswerBean {
        var rightAnswers: List<RightAnswerBean> = ArrayList()
        var stuAnswer: String? = null
        var stuAddress: String? = null
        var isRight: Int = -1
        var stuScore: Float = 0f
        var stuContainFormula: Boolean = false

        class RightAnswerBean {
            var rightAnswer: String? = null
            var rightAddress: String? = null
            var containFormula: Boolean = false
        }
    }
}

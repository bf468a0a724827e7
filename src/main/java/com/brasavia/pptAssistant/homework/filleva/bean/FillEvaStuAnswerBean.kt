/*
 * answer and each of its entries may be null, so callers must check both; each entry's isRight
 * starts at -1.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

/**
 * 学生填空评测作答：每空一项，与正确答案按下标对应
 */
class FillEvaStuAnswerBean {
    var answer: List<AnswerBean?>? = null

    class AnswerBean {
        var stuAnswer: String? = null
        var stuAddress: String? = null
        var isRight: Int = -1
        var stuScore: Float = 0f
        var containFormula: Boolean = false
    }
}

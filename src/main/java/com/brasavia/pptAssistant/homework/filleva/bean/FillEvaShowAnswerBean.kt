/*
 * Turns answers from four different sources into one display shape. That shape is an isRightAnswer
 * flag (1 or 0) and a list of DetailAnswerBean, one per blank, each holding the blank's text and
 * whether it contains a formula. Each constructor builds a new list and copies only those two
 * values from its source.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class FillEvaShowAnswerBean {
    //1是正确答案
    var isRightAnswer: Int = 0
    /**
     * Every constructor replaces this initial list with its own new list. getDetailAnswer and
     * setDetailAnswer then share that list by reference.
     */
    private var detailAnswer: MutableList<DetailAnswerBean> = mutableListOf()

    /**
     * The Boolean is stored as 1 for true and 0 for false. Each detailAnswer entry becomes one
     * blank in the same order.
     */
    constructor(answerBean: FillEvaRightAnswerBean.AnswerBean, isRightAnswer: Boolean) {
        this.isRightAnswer = if (isRightAnswer) 1 else 0
        this.detailAnswer = mutableListOf()
        answerBean.detailAnswer.forEach {
            val detailAnswerBean = DetailAnswerBean()
            detailAnswerBean.blankAnswer = it.blankAnswer
            detailAnswerBean.containFormula = it.containFormula
            detailAnswer.add(detailAnswerBean)
        }
    }

    /**
     * Answers taken from homework statistics are always marked 0, not right.
     */
    constructor(answerBean: HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean) {
        this.isRightAnswer = 0
        this.detailAnswer = mutableListOf()
        answerBean.detailAnswer.forEach {
            val detailAnswerBean = DetailAnswerBean()
            detailAnswerBean.blankAnswer = it.blankAnswer
            detailAnswerBean.containFormula = it.containFormula
            detailAnswer.add(detailAnswerBean)
        }
    }

    /**
     * Every entry of the list becomes one blank, read from rightAnswer, and the whole object is
     * always marked 1, right.
     */
    constructor(answerBeans: List<FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean>) {
        this.isRightAnswer = 1
        this.detailAnswer = mutableListOf()
        answerBeans.forEach {
            val detailAnswerBean = DetailAnswerBean()
            detailAnswerBean.blankAnswer = it.rightAnswer
            detailAnswerBean.containFormula = it.containFormula
            detailAnswer.add(detailAnswerBean)
        }
    }

    /**
     * A raw student answer becomes a single blank with containFormula forced to true. A null
     * answer is kept as a null blankAnswer.
     */
    constructor(studentAnswer: String?) {
        this.isRightAnswer = 0
        this.detailAnswer = mutableListOf()
        val detailAnswerBean = DetailAnswerBean()
        detailAnswerBean.blankAnswer = studentAnswer
        detailAnswerBean.containFormula = true
        detailAnswer.add(detailAnswerBean)
    }

    /**
     * Returns the stored list itself, not a copy, so casting it back to MutableList and changing
     * it changes this object.
     */
    fun getDetailAnswer(): List<DetailAnswerBean> {
        return detailAnswer
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    fun setDetailAnswer(detailAnswer: MutableList<DetailAnswerBean>) {
        this.detailAnswer = detailAnswer
    }

    class DetailAnswerBean {
        var blankAnswer: String? = null
        var containFormula: Boolean = false
    }
}

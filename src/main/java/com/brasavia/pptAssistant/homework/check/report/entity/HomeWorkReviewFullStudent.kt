/*
 * One student's fill-in answer, kept as raw JSON; getFullAnswerList parses it into per-blank
 * answers on first use and filters them by correctness.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.common.utils.GsonUtil

/**
 * 一个学生对一道填空题的作答（[stuAnswer] 为 [HomeWorkReviewFullAnswer] 的 JSON）
 */
class HomeWorkReviewFullStudent {
    var shwId: String = ""
    var bigQueId: String = ""
    var smallQueId: String = ""
    var smallSubQueId: String = ""
    var stuAnswer: String = ""
    private var stuName: String = ""

    @Transient
    private var answers: List<HomeWorkReviewFullAnswer.AnswerBean>? = null

    fun getStuName(): String = stuName

    /**
     * [type] -1 全部，1 只要答对的空，0 只要答错的空
     */
    fun getFullAnswerList(type: Int): List<HomeWorkReviewFullAnswer.AnswerBean> {
        // Parsed at most once: a null parse result caches an empty list. For example, with blanks
        // isRight 1, 0, 0 and type 0, two blanks are returned.
        val all = answers ?: (GsonUtil.fromJson(stuAnswer, HomeWorkReviewFullAnswer::class.java)?.answer ?: emptyList())
            .also { answers = it }
        return if (type == -1) all else all.filter { it.isRight == type }
    }
}

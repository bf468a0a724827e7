/*
 * Serializes a student's marking into the JSON string used as correctJson. It takes the question
 * id and type from the question and the resId and source from each resource.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.utils.GsonUtil

/**
 * 提交批改结果时的 correctJson：得分、评语、重订状态与批改后的图片
 */
class HwCorrectWorkSubmitBean(
    val queId: String,
    val queType: String,
    val score: String,
    val comment: String,
    val againReviseState: Int,
    val resList: List<ResBean>,
) {
    class ResBean(val resId: String, val source: String)

    companion object {
        /**
         * Reads stu.comment, so the latest commentBean is included only after saveComment has run.
         */
        fun createCorrectSubmitBean(stu: HwCorrectWorkStuEntity): String = GsonUtil.toJson(
            HwCorrectWorkSubmitBean(
                stu.question.currentQesId,
                stu.question.quesType,
                stu.stuScores,
                stu.comment,
                stu.againReviseState,
                stu.resList.map { ResBean(it.resId, it.source) }
            )
        )
    }
}

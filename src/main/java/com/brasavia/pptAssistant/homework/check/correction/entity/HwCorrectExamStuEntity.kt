/*
 * One student's exam answer: score, comment and resources. The transient fields hold the parsed
 * comment and the owning question, which signatureKey and equalsKey read, so question must be set
 * before either is called.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean

/**
 * 考试批改中一个学生对一道题的作答；无参构造的实例（stuId 为空）表示没有学生了
 */
class HwCorrectExamStuEntity {
    var stuId: String = ""
    var shwId: String = ""
    var stuScores: String = ""
    var comment: String = ""
    var sort: Int = 0
    var stuResList: List<HwCorrectResEntity> = emptyList()

    var position: Int = 0
    var correctType: Int = 0
    var corrected: Boolean = false
    var needSave: Boolean = false
    @Transient
    var commentBean: HomeWorkCommentBean = HomeWorkCommentBean()
    @Transient
    lateinit var question: HwCorrectExamQuesEntity

    /**
     * Concatenates the ids: quesId q1 with stuId s9 gives q1s9.
     */
    fun signatureKey(): String = "${question.quesId}$stuId"

    fun equalsKey(other: HwCorrectExamStuEntity?): Boolean =
        !other.isNullOrEmpty() && stuId == other.stuId && question.quesId == other.question.quesId

    fun removeComment(onlyLocal: Boolean = false) {
        commentBean.voice?.deleteLocal()
        if (!onlyLocal) {
            comment = ""
            commentBean.destroy()
        }
    }

    fun saveComment() {
        comment = GsonUtil.toJson(commentBean)
    }
}

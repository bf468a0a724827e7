/*
 * Holds one student's answer, score, revise state and comment for one question; the marking screen
 * changes it and HwCorrectWorkSubmitBean serializes it. question must be assigned before title,
 * signatureKey or equalsKey are used, and the transient fields are left out of Gson.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.google.gson.annotations.SerializedName

/**
 * 一个学生对一道题的作答与批改状态
 */
class HwCorrectWorkStuEntity {
    var stuId: String = ""
    var shwId: String = ""
    var displayName: String = ""
    var stuScores: String = ""
    var comment: String = ""
    @SerializedName("isRevise")
    var revise: Int = 0
    var againReviseState: Int = 0
    var reviseNumber: Int = 0
    var isEvaluated: Boolean = false
    var corrected: Boolean = false
    var stuMicroCourse: String = ""
    var commonMicroCourse: String = ""
    var resList: List<HwCorrectResEntity> = emptyList()

    var sort: Int = 0
    var correctType: Int = 0
    var reviseEnable: Boolean = false
    var needSave: Boolean = false
    var hasMicroLesson: Boolean = false
    @Transient
    var commentBean: HomeWorkCommentBean = HomeWorkCommentBean()
    @Transient
    lateinit var question: HwCorrectWorkQuesEntity

    // 待批改列表里的作答打分后才算已批改，其余列表都是已批改的
    var isCorrected: Boolean
        get() = corrected || correctType != 1
        @JvmName("setIsCorrected")
        set(value) {
            corrected = value
        }

    val resCount: Int get() = resList.size

    val title: String get() = question.title

    fun isRevise(): Int = revise

    fun signatureKey(): String = "${question.currentQesId}$stuId"

    /**
     * A null other gives false, because signatureKey never returns null.
     */
    fun equalsKey(other: HwCorrectWorkStuEntity?): Boolean = signatureKey() == other?.signatureKey()

    /**
     * [onlyLocal] 只清掉本地录音文件，保留已提交的评语
     */
    fun removeComment(onlyLocal: Boolean = false) {
        commentBean.voice?.deleteLocal()
        if (!onlyLocal) {
            comment = ""
            commentBean.destroy()
        }
    }

    /**
     * Must run after commentBean changes, because submission reads the comment string, not the
     * bean.
     */
    fun saveComment() {
        comment = GsonUtil.toJson(commentBean)
    }
}

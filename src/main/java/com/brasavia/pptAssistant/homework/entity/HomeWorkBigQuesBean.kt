/*
 * Holds a student's answer to one big question, with its scores, review state, micro-course fields
 * and answer resources. The small questions are in smallQuesList. The three question models are
 * marked @Transient, so their JVM fields are transient and default Gson or Java serialization
 * leaves them out.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 学生对一道大题的作答；拍照题（isPhoto 为 1）整题只有一份作答资源，其余按小题作答
 */
class HomeWorkBigQuesBean : MultiItemEntity {
    var bigId: String = ""
    var questionId: String = ""
    var title: String = ""
    var typeId: String = "0"
    var totalScore: String = "0"
    var stuScores: Float = 0f
    var isObjQues: Boolean = false
    var isPhoto: Int = 0
    var correctState: Int = 0
    var commonMicroCourse: String = ""
    var stuMicroCourse: String = ""
    var smallQuesList: List<HomeWorkSmallQuesBean> = emptyList()
    // 上传对错作业中学生标错的小题
    var selectSmallList: List<String> = emptyList()
    var answerResList: List<HomeWorkAnswerResBean> = emptyList()
    @Transient
    var jyTiKuQuesModel: JYTiKuQuesModel? = null
    @Transient
    var subQuesModel: SubjectQuesModel? = null
    @Transient
    var tiKuQuesModel: TiKuQuesModel? = null

    /**
     * Parses typeId for the multi-type adapter: "3" gives 3, and "" or any non-numeric text gives
     * 0.
     */
    override fun getItemType(): Int = typeId.toIntOrNull() ?: 0
}

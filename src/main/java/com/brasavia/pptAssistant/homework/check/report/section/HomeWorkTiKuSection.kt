/*
 * One page of question-bank detail, pairing a big question with its sub-question answers and its
 * optional bank content.
 */
package com.brasavia.pptAssistant.homework.check.report.section

import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean

/**
 * 题库题目详情的一页：一道大题、它的题库内容与各子题的作答
 *
 * [uploadType] 为 1 时学生以拍照上传作答
 */
class HomeWorkTiKuSection(
    val bigQues: HomeWorkBigQuesBean,
    val smallSubQuesList: List<HomeWorkSubQuesBean>,
    val tiKuQuesModel: TiKuQuesModel?,
    val uploadType: Int,
) {
    /**
     * typeId arrives as a string; any non-numeric value yields 0 instead of throwing.
     */
    val typeId: Int get() = bigQues.typeId.toIntOrNull() ?: 0
    val isObjQues: Boolean get() = bigQues.isObjQues
}

/*
 * Presents either a whole question or one child question through a single interface. The id, type
 * and score come from the child when there is one; typeId always comes from the main question.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 批改的一道题：整道大题（child 为空）或大题下的一道小题
 */
class HwCorrectWorkQuesEntity(
    private val main: HwCorrectClassEntity.QuesBean,
    private val child: HwCorrectClassEntity.QuesBean?,
) : MultiItemEntity {
    val currentQesId: String get() = child?.quesId ?: main.quesId
    val quesType: String get() = child?.quesType ?: main.quesType
    val typeId: String get() = main.typeId
    val totalScore: String get() = child?.totalScore ?: main.totalScore
    /**
     * Example: main title 1 with child title 2 gives 1-2.
     */
    val title: String get() = if (child == null) main.title else "${main.title}-${child.title}"

    override fun getItemType(): Int = 1
}

/*
 * A question heading in the revision history list, rendered with that adapter's question item
 * type.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkHistoryReviseAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 订正记录中的题目标题行
 */
class HomeWorkHistoryTitleEntity(val title: String) : MultiItemEntity {
    override fun getItemType(): Int = HomeWorkHistoryReviseAdapter.TYPE_QUESTION
}

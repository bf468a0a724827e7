/*
 * The add-comment row, reported with the add item type.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表末尾的“新增评语”行
 */
class FastCommentAdd : MultiItemEntity {
    override fun getItemType(): Int = CommentItemType.TYPE_ADD
}

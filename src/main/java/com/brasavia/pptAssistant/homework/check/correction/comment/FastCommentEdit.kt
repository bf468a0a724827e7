/*
 * Holds the text being typed for a new quick comment, shown as the edit item type.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 正在输入的新评语
 */
class FastCommentEdit(var content: String = "") : MultiItemEntity {
    override fun getItemType(): Int = CommentItemType.TYPE_EDIT
}

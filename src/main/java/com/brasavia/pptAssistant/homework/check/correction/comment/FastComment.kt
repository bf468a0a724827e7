/*
 * A quick-comment row of text item type; public ones can't be deleted, and id starts as null.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 一条快捷评语；公共评语（isPublic）不能删除
 */
class FastComment(var comments: String = "") : MultiItemEntity {
    var id: Int? = null
    var isPublic: Boolean = false

    override fun getItemType(): Int = CommentItemType.TYPE_TEXT
}

package com.brasavia.pptAssistant.main.teach

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One cell of the teach tab's grid: [type] is a TeachFuncAdapter item type; a non-zero [iconResId]
 * wins over the [icon] url.
 */
class TeachFuncBean(
    private val type: Int,
    val name: String,
    val iconResId: Int = 0,
    val icon: String? = null,
    var badgeMsg: String? = null,
    var isNew: Boolean = false
) : MultiItemEntity {
    override fun getItemType(): Int = type
}

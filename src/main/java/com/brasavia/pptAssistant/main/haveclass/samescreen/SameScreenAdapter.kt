/*
 * Binds each ScreenItem from the list given at construction to a grid cell that shows its name and
 * the drawable named by iconRes.
 */
package com.brasavia.pptAssistant.main.haveclass.samescreen

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R

/**
 * 同屏后的功能格子：图标和名称
 */
class SameScreenAdapter(data: List<ScreenItem>) :
    BaseQuickAdapter<ScreenItem, BaseViewHolder>(R.layout.item_mirror_home, data) {

    override fun convert(helper: BaseViewHolder, item: ScreenItem) {
        helper.setText(R.id.tv_item, item.itemName)
            .setImageResource(R.id.iv_icon, item.iconRes)
    }
}

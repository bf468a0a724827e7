/*
 * Binds each FunctionItem to a row that shows its name, its short description and an icon.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R

/**
 * 连接大屏后的功能列表：图标、名称和说明
 */
class FunctionSelectAdapter(data: List<FunctionItem>) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_connect_function, data) {

    override fun convert(helper: BaseViewHolder, item: FunctionItem) {
        // The icon view is given item.position as its image resource id.
        helper.setText(R.id.tv_item, item.itemName)
            .setText(R.id.tv_small_item, item.itemSmallName)
            .setImageResource(R.id.iv_icon, item.position)
    }
}

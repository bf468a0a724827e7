/*
 * Binds each SchoolEntity to an item_city_select row with its name, phase name and pinyin initial,
 * which serves as a heading over consecutive schools sharing it.
 */
package com.brasavia.pptAssistant.login.register.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.register.model.SchoolEntity

/**
 * 学校列表适配器
 */
class SchoolAdapter :
    BaseQuickAdapter<SchoolEntity, BaseViewHolder>(R.layout.item_city_select) {
    override fun convert(helper: BaseViewHolder, item: SchoolEntity) {
        // The heading is visible only on row 0 or where the initial differs from the row above,
        // e.g. A, A, B shows it at rows 0 and 2.
        helper.setText(R.id.tv_city_pinyin, item.pinyinFirst)
            .setText(R.id.tv_city_name, item.name)
            .setGone(
                R.id.tv_city_pinyin,
                helper.adapterPosition == 0 || item.pinyinFirst != data[helper.adapterPosition - 1].pinyinFirst
            )
            .setVisible(R.id.tv_phase_name, true)
            .setText(R.id.tv_phase_name, item.phaseName)
    }
}

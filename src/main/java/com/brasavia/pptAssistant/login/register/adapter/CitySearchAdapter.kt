/*
 * Binds each RegionalEntity from a city or district search to the shared city-select row, showing
 * only the area name.
 */
package com.brasavia.pptAssistant.login.register.adapter

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.register.model.RegionalEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** Cities (or districts) by name. */
class CitySearchAdapter(data: List<RegionalEntity>) :
    BaseQuickAdapter<RegionalEntity, BaseViewHolder>(R.layout.item_city_select, data) {
    override fun convert(helper: BaseViewHolder, item: RegionalEntity) {
        // The shared row layout also has pinyin and phase views, which are hidden here because a
        // region has neither.
        helper.setText(R.id.tv_city_name, item.areaName)
            .setGone(R.id.tv_city_pinyin, false)
            .setGone(R.id.tv_phase_name, false)
    }
}

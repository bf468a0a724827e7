/*
 * Binds each school search result to a row that shows its name and phase name, from a list given
 * at construction.
 */
package com.brasavia.pptAssistant.login.register.adapter

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.register.model.SchoolEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** Schools with their phase. */
class SchoolSearchAdapter(data: List<SchoolEntity>) :
    BaseQuickAdapter<SchoolEntity, BaseViewHolder>(R.layout.item_school_search, data) {
    override fun convert(helper: BaseViewHolder, item: SchoolEntity) {
        // Each row shows only the name and phase; the id and level stay on the item for whoever
        // handles the click.
        helper.setText(R.id.tv_school_name, item.name)
            .setText(R.id.tv_phase_name, item.phaseName)
    }
}

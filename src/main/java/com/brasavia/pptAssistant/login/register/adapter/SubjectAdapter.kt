/*
 * Shows each SelectModel subject as a single text row. The adapter starts empty, so its list must
 * be set after construction.
 */
package com.brasavia.pptAssistant.login.register.adapter

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.register.model.SelectModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** Subjects by name. */
class SubjectAdapter : BaseQuickAdapter<SelectModel, BaseViewHolder>(R.layout.item_simple_string) {
    override fun convert(helper: BaseViewHolder, item: SelectModel) {
        helper.setText(R.id.tv_body, item.name)
    }
}

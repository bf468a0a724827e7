/*
 * Binds each TemplateBean to a list row that shows its title and creation time.
 */
package com.brasavia.pptAssistant.homework.create.custom.template

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean

class HomeworkTemplateAdapter :
    BaseQuickAdapter<TemplateBean, BaseViewHolder>(R.layout.item_home_work_custom_template) {


    /**
     * view_top is hidden only on the first row. Taps on stv_use and iv_more go to the adapter's
     * child-click listener rather than the row click.
     */
    override fun convert(helper: BaseViewHolder, item: TemplateBean?) {
        helper.setText(R.id.tv_template_name, item?.title)
            .setText(R.id.tv_template_time, item?.createTime)
            .setGone(R.id.view_top, helper.adapterPosition == 0)
            .addOnClickListener(R.id.stv_use)
            .addOnClickListener(R.id.iv_more)
    }


}

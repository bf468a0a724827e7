/*
 * Binds sent-homework entries to the unified report list, reusing the homework list row with the
 * overflow icon hidden and the view-report label shown. As in the check list, a date header
 * appears only where the first ten characters of the send time differ from the row above.
 */
package com.brasavia.pptAssistant.homework.check

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.helper.ChooseButtonHelper

/**
 * 统一报告
 */
class HomeWorkUnifiedReportAdapter : BaseQuickAdapter<HomeWorkSentEntity, BaseViewHolder>(R.layout.item_home_work_list) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkSentEntity) {
        // Adapter position of this holder, used to reach the previous entry; position 0 always
        // shows its date header.
        val positionHelper = helper.adapterPosition
        helper.setText(R.id.tv_work_title_time, (item.sendtime.substring(0, 10)))
            .setText(R.id.tv_work_title, item.title)
            .setText(R.id.tv_work_time, String.format("截止时间：%s", item.endtime.substring(5, 16)))
            .setText(R.id.tv_work_class_names, String.format("接收班级：%s", item.classnames))
            .setGone(R.id.tv_work_sent_tea_name, item.creattype == 2)
            .setGone(R.id.tv_work_title_time, positionHelper == 0 || !data[positionHelper - 1].sendtime.contains(item.sendtime.substring(0, 10))).setGone(R.id.img_more, false).setGone(R.id.tv_view_report, true)

        //绑定习题型
        ChooseButtonHelper.setHwType(helper.getView<SuperTextView>(R.id.tv_hw_type), item.hwtypecode)
    }
}

/*
 * Binds sent homework into a row for the unified report list, showing title, deadline and
 * receiving classes under a per-day date header. The header appears only on the first row or when
 * the previous entry's send time lacks this row's date, so entries must arrive sorted by send
 * time. Unlike the check list, no child click listeners are registered.
 */
package com.brasavia.pptAssistant.homework.check.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler

class HomeWorkUnifiedReportAdapter : BaseQuickAdapter<HomeWorkSentEntity, BaseViewHolder>(
    R.layout.item_home_work_list
) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkSentEntity) {
        val createTime = item.sendtime.substring(0, 10)
        val selfPosition = helper.adapterPosition
        helper.setText(R.id.tv_work_title_time, createTime)
            .setText(R.id.tv_work_title, item.title)
            .setText(R.id.tv_work_time, "截止时间：${item.endtime.substring(5, 16)}")
            .setText(R.id.tv_work_class_names, "接收班级：${item.classnames}")
            .setGone(R.id.tv_work_sent_tea_name, item.creattype == 2)
            .setGone(
                R.id.tv_work_title_time,
                (selfPosition == 0) || !(data[selfPosition - 1].sendtime.contains(createTime))
            )
            .setGone(R.id.img_more, false)
            .setGone(R.id.tv_view_report, true)
            .setGone(R.id.group_share, false)
        val typeTv: SuperTextView = helper.getView(R.id.tv_hw_type)
        HomeWorkLabelStyler.setQuestionSource(typeTv, item.hwtypecode)
    }
}

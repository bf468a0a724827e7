/*
 * Binds analyze-list rows. Each row gets its date header, title, start and end times and class
 * names. It also exposes the correction button to child-click listeners and styles the type label
 * with source "-1".
 */
package com.brasavia.pptAssistant.homework.exam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.exam.model.CloudExamAnalyzeModel
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler

class CloudExamAnalyzeAdapter : BaseQuickAdapter<CloudExamAnalyzeModel, BaseViewHolder>(R.layout.item_cloud_exam_analyze) {

    override fun convert(helper: BaseViewHolder, item: CloudExamAnalyzeModel) {
        // Characters 0..9 of sendtime form the header key, and the times show characters 5..15.
        // Both sendtime and endtime must be at least 16 characters long, or substring throws.
        val time = item.sendtime.substring(0, 10)
        val pos = helper.adapterPosition
        // The date header is visible only on the first row or when the previous row's sendtime has
        // a different prefix, so consecutive rows sharing a prefix fall under one header.
        helper.setText(R.id.tv_work_create_time, time)
                .setText(R.id.tv_work_title, item.title)
                .setText(R.id.tv_work_end_time, "结束时间：" + item.endtime.substring(5, 16))
                .setText(R.id.tv_work_start_time, "开始时间：" + item.sendtime.substring(5, 16))
                .setText(R.id.tv_work_class_names, "参考班级：" + item.classnames)
                .setGone(R.id.tv_work_create_time, pos == 0 || !data[pos - 1].sendtime.startsWith(time))
                .addOnClickListener(R.id.tv_work_correction)
        HomeWorkLabelStyler.setQuestionSource(helper.getView<SuperTextView>(R.id.tv_hw_type), "-1")
    }
}

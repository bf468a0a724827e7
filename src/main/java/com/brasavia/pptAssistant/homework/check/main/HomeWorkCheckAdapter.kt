/*
 * Binds each sent homework into a row with its send date, deadline, classes, unsubmitted and
 * uncompleted counts, and a review or correct button. Rows are grouped by day: the date header
 * shows only on the first row or when the previous entry's send time lacks this row's date, so
 * entries must arrive ordered by send time. Taps on the report area, and on the correct area when
 * eligible, reach the base adapter's child-click listener.
 */
package com.brasavia.pptAssistant.homework.check.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler

class HomeWorkCheckAdapter(
    data: List<HomeWorkSentEntity>
) : BaseQuickAdapter<HomeWorkSentEntity, BaseViewHolder>(
    R.layout.item_home_work_check, data
) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkSentEntity) {
        // Takes the first ten characters as the day. sendtime must be at least that long, and
        // endtime at least sixteen for the deadline slice below.
        val createTime = item.sendtime.substring(0, 10)
        val selfPosition = helper.adapterPosition
        // When every submission is completed, for example 25 submitted and 25 completed, the
        // button reads 复查 (review) in green; otherwise it reads 批改 (correct).
        val isCheckEnable = item.submitcount == item.completecount
        helper.setText(R.id.tv_work_create_time, createTime)
            .setText(R.id.tv_work_title, item.title)
            .setText(R.id.tv_work_end_time, "截止时间：${item.endtime.substring(5, 16)}")
            .setText(R.id.tv_work_class_names, "接收班级：${item.classnames}")
            .setText(R.id.tv_work_un_submit_number, (item.stucount - item.submitcount).toString())
            .setText(
                R.id.tv_work_un_complete_number,
                (item.submitcount - item.completecount).toString()
            )
            .setText(R.id.tv_work_correction, if (isCheckEnable) "复查" else "批改")
            .setTextColor(
                R.id.tv_work_correction,
                CommonUtils.getColor(if (isCheckEnable) R.color.text_green else R.color.text_white)
            )
            .setBackgroundRes(
                R.id.tv_work_correction,
                if (isCheckEnable) R.drawable.item_home_work_check_correction_review else R.drawable.item_judgment_view_homeworkquestion_shape_select
            )
            .setGone(
                R.id.tv_work_sent_tea_name,
                item.creattype == 2
            )
            .setGone(
                R.id.tv_work_correction,
                item.obj_or_sub != 1 && item.submitcount != 0 && !item.isUploadWrong && !item.isPhotoAnswer
            )
            .setGone(
                R.id.group_work_un_complete,
                item.obj_or_sub != 1 && !item.isUploadWrong && !item.isPhotoAnswer
            )
            .setGone(
                R.id.tv_work_create_time,
                selfPosition == 0 || !data[selfPosition - 1].sendtime.contains(createTime)
            )
            .addOnClickListener(R.id.click_rect_report)
        if (item.obj_or_sub != 1 && item.submitcount != 0) {
            helper.addOnClickListener(R.id.click_rect_correct)
        }
        val typeTv: SuperTextView = helper.getView(R.id.tv_hw_type)
        HomeWorkLabelStyler.setQuestionSource(typeTv, item.hwtypecode)
    }
}

package com.brasavia.pptAssistant.homework.check

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.helper.ChooseButtonHelper

class HomeWorkCheckAdapter(data: MutableList<HomeWorkSentEntity>) : BaseQuickAdapter<HomeWorkSentEntity, BaseViewHolder>(R.layout.item_home_work_check, data) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkSentEntity) {
        // The first 10 characters of sendtime are the day key for the row's date header, so
        // sendtime must be at least 10 characters long.
        val sendTime = item.sendtime.substring(0, 10)
        // The date header is shown only on the first row or when the previous row's sendtime lacks
        // this day. indexOf returns the first equal item.
        val subPosition = data.indexOf(item)
        // When every submitted item is completed, the button switches to the review label, colour
        // and background.
        val isCheck = item.submitcount == item.completecount
        helper.setText(R.id.tv_work_create_time, sendTime)
            .setText(R.id.tv_work_title, item.title)
            .setText(R.id.tv_work_end_time, String.format("截止时间：%s", item.endtime.substring(5, 16)))
            .setText(R.id.tv_work_class_names, String.format("接收班级：%s", item.classnames))
            .setText(R.id.tv_work_un_submit_number, (item.stucount - item.submitcount).toString())
            .setText(R.id.tv_work_un_complete_number, (item.submitcount - item.completecount).toString())
            .setText(R.id.tv_work_correction, if (isCheck) "复查" else "批改")
            .setTextColor(R.id.tv_work_correction, mContext.resources.getColor(if (isCheck) R.color.text_green else R.color.text_white))
            .setBackgroundRes(R.id.tv_work_correction, if (isCheck) R.drawable.item_home_work_check_correction_review else R.drawable.item_judgment_view_homeworkquestion_shape_select)
            .setGone(R.id.tv_work_sent_tea_name, item.creattype == 2)
            .setGone(R.id.tv_work_correction, !(item.obj_or_sub == 1 || item.submitcount == 0))
            .setGone(R.id.group_work_un_complete, item.obj_or_sub != 1)
            .setGone(R.id.tv_work_create_time, subPosition == 0 || !data[subPosition - 1].sendtime.contains(sendTime))
            .addOnClickListener(R.id.click_rect_report)

        // The correct click is registered only when the button is visible. That needs obj_or_sub
        // other than 1 and at least one submission.
        if (!(item.obj_or_sub == 1 || item.submitcount == 0)) {
            helper.addOnClickListener(R.id.click_rect_correct)
        }
        ChooseButtonHelper.setHwType(helper.getView<SuperTextView>(R.id.tv_hw_type), item.hwtypecode)
    }
}

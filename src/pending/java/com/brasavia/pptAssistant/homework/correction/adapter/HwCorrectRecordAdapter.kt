/*
 * Binds exam-record rows, each showing a student's sort number and score in dark text. Rows
 * alternate between a light grey and a white background by adapter position.
 */
package com.brasavia.pptAssistant.homework.correction.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamStuEntity

class HwCorrectRecordAdapter : BaseQuickAdapter<HwCorrectExamStuEntity, BaseViewHolder>(R
        .layout.item_home_exam_record) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HwCorrectExamStuEntity) {
        helper.setText(R.id.tv_stu_name, item.sort.toString()).setTextColor(R.id.tv_stu_name, DimenUtils.getColor
        (R.color.text_black_333))
                .setText(R.id.tv_stu_score, item.stuScores).setTextColor(R.id.tv_stu_score, DimenUtils
                        .getColor(R.color.text_black_333))
        // Odd positions get grey and even positions get white. Both branches set a colour so a
        // recycled row does not keep the background of its earlier position.
        if (helper.adapterPosition % 2 == 1) {
            helper.itemView.setBackgroundColor(DimenUtils.parseColor("#F8F8F8"))
        } else {
            helper.itemView.setBackgroundColor(DimenUtils.parseColor("#FFFFFF"))
        }

    }
}

/*
 * Shows one exam record per row, with its sort number and score in the same dark text color, and
 * alternates the row background by adapter position.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

class HwCorrectRecordAdapter : BaseQuickAdapter<HwCorrectExamStuEntity, BaseViewHolder>(R.layout.item_home_exam_record) {

    override fun convert(helper: BaseViewHolder, item: HwCorrectExamStuEntity) {
        // The name field holds the numeric sort value, converted to text.
        helper.setText(R.id.tv_stu_name, item.sort.toString())
                .setTextColor(R.id.tv_stu_name, CommonUtils.getColorCompat(R.color.text_black_333))
                .setText(R.id.tv_stu_score, item.stuScores)
                .setTextColor(R.id.tv_stu_score, CommonUtils.getColorCompat(R.color.text_black_333))
        // Odd positions get the first color and even positions the second, so the rows stripe.
        // NO_POSITION (-1) gives -1 % 2 == -1 in Kotlin and takes the else branch.
        if (helper.adapterPosition % 2 == 1) {
            helper.itemView.setBackgroundColor(CommonUtils.parseColor("#F8F8F8"))
        } else {
            helper.itemView.setBackgroundColor(CommonUtils.parseColor("#FFFFFF"))
        }
    }

}

/*
 * Binds each HwCorrectClassEntity into one row of the class selection list. A class with a
 * non-empty indexId shows its name in green. A class with students left to correct shows a
 * left-aligned name and a pending count. A class with none shows only a centered name. A divider
 * is drawn under every row except the last.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity

class HomeWorkCorrectionClassSelectPopAdapter :
    BaseQuickAdapter<HwCorrectClassEntity, BaseViewHolder>(R.layout.item_home_work_correct_class_select) {
    /**
     * Text and colour go on both name views, so swapping which one is visible needs no further
     * binding.
     */
    override fun convert(helper: BaseViewHolder, item: HwCorrectClassEntity) {
        //有indexId的班级,班级字体变绿
        val isCorrectingColor = if (item.indexId.isNotEmpty()) {
            R.color.text_green
        } else {
            R.color.text_black_333
        }
        // The adapter position is compared with itemCount only to detect the last row, whose
        // divider is hidden.
        val position = helper.adapterPosition
        // With notcount 5 the left name and "（5人待批改）" show. With notcount 0 only the centered name
        // shows. setVisible hides with INVISIBLE, so hidden views keep their space, while setGone
        // removes the divider with GONE.
        helper.setText(R.id.tv_class_name_left, item.classname)
            .setTextColor(R.id.tv_class_name_left, CommonUtils.getColorCompat(isCorrectingColor))
            .setText(R.id.tv_class_name_center, item.classname)
            .setTextColor(R.id.tv_class_name_center, CommonUtils.getColorCompat(isCorrectingColor))
            .setText(R.id.tv_correct_number, "（${item.notcount}人待批改）")
            .setVisible(R.id.tv_class_name_left, item.notcount != 0)
            .setVisible(R.id.tv_correct_number, item.notcount != 0)
            .setVisible(R.id.tv_class_name_center, item.notcount == 0)
            .setGone(R.id.view_line, position != itemCount - 1)
    }
}

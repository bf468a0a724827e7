/*
 * Binds each class row of a pop-up selection list. Each row has two name views, and the pending
 * count decides which one shows: notcount 4 shows the left name with "（4人待批改）", while notcount 0
 * shows the centred name alone.
 */
package com.brasavia.pptAssistant.homework.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectClassEntity

class HomeWorkCorrectionClassSelectPopAdapter :
    BaseQuickAdapter<HomeWorkCorrectClassEntity, BaseViewHolder>(R.layout.item_home_work_correct_class_select) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkCorrectClassEntity) {
        // The position is needed only to leave out the divider under the last row.
        val position = helper.adapterPosition
        // Both name views get the same text and the same colour rule, since either may be the one
        // visible.
        helper.setText(R.id.tv_class_name_left, item.classname)
            .setTextColor(
                R.id.tv_class_name_left,
                if (item.indexId.isNotEmpty()) {
                    // A non-empty indexId tints the name green; an empty one leaves it black.
                    DimenUtils.getColor(R.color.text_green)
                } else {
                    DimenUtils.getColor(R.color.text_black_333)
                }

            )
            .setText(R.id.tv_class_name_center, item.classname)
            .setTextColor(
                R.id.tv_class_name_center,
                if (item.indexId.isNotEmpty()) {
                    DimenUtils.getColor(R.color.text_green)
                } else {
                    DimenUtils.getColor(R.color.text_black_333)
                }

            )
            .setText(R.id.tv_correct_number, "（${item.notcount}人待批改）")
            .setVisible(R.id.tv_class_name_left, item.notcount != 0)
            .setVisible(R.id.tv_correct_number, item.notcount != 0)
            .setVisible(R.id.tv_class_name_center, item.notcount == 0)
            .setGone(R.id.view_line, position != itemCount - 1)
    }
}

/*
 * Renders a knowledge-point table in which a title row sits above the point rows, and the point
 * rows can be cut to the first SHOW_LIMIT entries. Assigning pointData or changing showAllPoint
 * both go through updateData, which builds the visible list and hands it to replaceData. convert
 * tells the title row from data rows by the item's empty flag. It colours data rows by score rate,
 * and it alternates row backgrounds by adapter position.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkKnowledgePointEntity
import kotlin.math.min

class HomeWorkKnowledgePointAdapter : BaseQuickAdapter<HomeWorkKnowledgePointEntity, BaseViewHolder>(R.layout.item_home_work_knowledge_point) {

    companion object {
        const val SHOW_LIMIT = 2
    }

    /**
     * Every assignment rebuilds the list, even when the same list is assigned again. The rebuild
     * uses the current showAllPoint value.
     */
    var pointData: List<HomeWorkKnowledgePointEntity> = emptyList()
        set(value) {
            field = value
            updateData(showAllPoint, value)
        }

    var showAllPoint: Boolean = false
        set(value) {
            // The equality check skips a rebuild when the flag is set to the value it already has.
            if (field != value) {
                field = value
                updateData(value, pointData)
            }
        }

    /**
     * Shows either all points or only the first [SHOW_LIMIT], with a header row in front.
     */
    private fun updateData(showAll: Boolean, data: List<HomeWorkKnowledgePointEntity>) {
        var filterList = data
        // An empty input gets no title row, so replaceData receives an empty list and the whole
        // table is cleared.
        if (filterList.isNotEmpty()) {
            if (!showAll) {
                // With 5 points and showAll false, the slice keeps 2 points and the title row
                // makes 3 rows. A single point yields 2 rows.
                filterList = filterList.subList(0, min(filterList.size, SHOW_LIMIT))
            }
            // toMutableList copies the slice before the title row is inserted, so neither the
            // subList view nor pointData is modified.
            filterList = filterList.toMutableList().apply {
                add(0, HomeWorkKnowledgePointEntity(true))
            }
        }
        replaceData(filterList)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkKnowledgePointEntity) {
        // The row that updateData inserts at index 0 takes this branch and shows grey column
        // titles instead of data.
        if (item.empty) {
            helper.setText(R.id.tv_knowledge_point, "知识点")
                .setTextColor(R.id.tv_knowledge_point, CommonUtils.getColorCompat(R.color.text_black_999))
                .setText(R.id.tv_sort, "题号")
                .setTextColor(R.id.tv_sort, CommonUtils.getColorCompat(R.color.text_black_999))
                .setText(R.id.tv_score_average, "得分率")
                .setTextColor(R.id.tv_score_average, CommonUtils.getColorCompat(R.color.text_black_999))
        } else {
            // A rate of 0.6 or more is drawn in dark text, and anything lower in red. For example,
            // 0.55 turns red, and 55.0 is passed to formatDecimal with "%" appended.
            val pointColor = CommonUtils.getColorCompat(if (item.scoreAverage >= 0.6f) R.color.text_black_333 else R.color.text_red)
            helper.setText(R.id.tv_knowledge_point, item.pointName)
                .setTextColor(R.id.tv_knowledge_point, pointColor)
                .setText(R.id.tv_sort, item.sort)
                .setTextColor(R.id.tv_sort, pointColor)
                .setText(R.id.tv_score_average, "${CommonUtils.formatDecimal(item.scoreAverage * 100)}%")
                .setTextColor(R.id.tv_score_average, pointColor)
        }
        // Even positions are white and odd positions translucent grey, so the title row at
        // position 0 is white.
        helper.itemView.setBackgroundColor(
            if (helper.adapterPosition % 2 == 0) CommonUtils.getColorCompat(R.color.white)
            else CommonUtils.parseColor("#4DF6F6F6")
        )
    }
}

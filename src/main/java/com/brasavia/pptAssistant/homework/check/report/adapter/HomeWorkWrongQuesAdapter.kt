/*
 * Lists the knowledge points of wrongly answered questions in a table whose first row is a header.
 * Assigning either quesData or showAllQues rebuilds the shown rows through updateData, which trims
 * the list to MAX_SHOW_COUNT unless everything is to be shown. It then prepends a header entity
 * built with true, which convert recognizes through its empty flag. Rows alternate background by
 * position, and any row scoring under 60% is drawn in red.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkWrongQuesEntity
import kotlin.math.min

class HomeWorkWrongQuesAdapter : BaseQuickAdapter<HomeWorkWrongQuesEntity, BaseViewHolder>(R.layout.item_home_work_wrong_ques) {

    //是否展开全部错误题目
    var showAllQues: Boolean = false
        set(value) {
            // The list is rebuilt only when the flag actually changes.
            if (field != value) {
                field = value
                updateData(value, quesData)
            }
        }

    var quesData: List<HomeWorkWrongQuesEntity> = emptyList()
        set(value) {
            // Unlike the flag, every assignment rebuilds, even when the same list is assigned
            // again.
            field = value
            updateData(showAllQues, value)
        }

    private fun updateData(showAll: Boolean, list: List<HomeWorkWrongQuesEntity>) {
        // With 5 entries collapsed, the first 2 plus the header give 3 rows; expanded, they give
        // 6. An empty list gives no rows at all, with no header. subList is copied by
        // toMutableList before the header is inserted.
        var temp = if (showAll || list.isEmpty()) list else list.subList(0, min(list.size, MAX_SHOW_COUNT))
        if (list.isNotEmpty()) {
            temp = temp.toMutableList()
            //首行插入表头
            (temp as MutableList).add(0, HomeWorkWrongQuesEntity(true))
        }
        replaceData(temp)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkWrongQuesEntity) {
        if (item.empty) {
            helper.setText(R.id.tv_knowledge_point, "知识点")
                .setTextColor(R.id.tv_knowledge_point, CommonUtils.getColorCompat(R.color.text_black_999))
                .setText(R.id.tv_sort, "题号")
                .setTextColor(R.id.tv_sort, CommonUtils.getColorCompat(R.color.text_black_999))
                .setText(R.id.tv_score_average, "得分率")
                .setTextColor(R.id.tv_score_average, CommonUtils.getColorCompat(R.color.text_black_999))
        } else {
            // The threshold is inclusive, so 0.60 uses normal text while 0.59 turns red.
            val textColor = if (item.scoreAverage >= 0.60f) CommonUtils.getColorCompat(R.color.text_black_333) else CommonUtils.getColorCompat(R.color.text_red)
            helper.setText(R.id.tv_knowledge_point, item.pointName)
                .setTextColor(R.id.tv_knowledge_point, textColor)
                .setText(R.id.tv_sort, item.sort)
                .setTextColor(R.id.tv_sort, textColor)
                .setText(R.id.tv_score_average, "${CommonUtils.formatOneDecimal(item.scoreAverage * 100)}%")
                .setTextColor(R.id.tv_score_average, textColor)
        }
        // The header at position 0 gets white, the first data row gets the translucent grey, and
        // the colors alternate from there.
        helper.itemView.setBackgroundColor(
            if (helper.adapterPosition % 2 == 0)
                CommonUtils.getColorCompat(R.color.white)
            else
                CommonUtils.parseColor("#4DF6F6F6")
        )
    }

    companion object {
        const val MAX_SHOW_COUNT = 2
    }
}

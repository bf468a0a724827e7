/*
 * Binds a sectioned answer-statistics list, with headers drawn by `convertHead` and body rows
 * drawn by `convert`. A body row picks its order labels from the item's `sourceLevel()`. It then
 * shows the correct percentage as a progress bar and a text label. Below 60 percent, both the text
 * color and the bar drawable switch to the red variants.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.kotlinx.getDrawable
import com.brasavia.common.utils.kotlinx.parseColor
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection

class HomeWorkAnswerStatisticsAdapter(data: List<HomeWorkAnswerStatisticsSection>) :
    BaseSectionQuickAdapter<HomeWorkAnswerStatisticsSection, BaseViewHolder>(R.layout.item_home_work_answer_statistics_body, R.layout.item_home_work_answer_statistics_header, data) {

    companion object {
        /**
         * This threshold is compared against the truncated integer percent: 59 turns red and 60
         * stays grey.
         */
        private const val lowScoreThreshold = 60
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkAnswerStatisticsSection) {
        // Level 2 shows the big-question sort. Level 3 shows the small sort, hidden when it is 0,
        // plus the sub sort in parentheses, so smallSort 2 and sort 1 show "2" and "(1)". Level 1
        // hides both labels. Any other level leaves the labels as the reused holder last had them.
        when (item.t.sourceLevel()) {
            2 -> {
                helper
                    .setText(R.id.tv_answer_statistics_order, item.t.getSlistBean()!!.sort.toString())
                    .setVisible(R.id.tv_answer_statistics_order, true)
                    .setVisible(R.id.tv_answer_sublist_order, false)
            }
            3 -> {
                helper
                    .setText(R.id.tv_answer_statistics_order, item.t.getSubListBean()!!.smallSort.toString())
                    .setVisible(R.id.tv_answer_statistics_order, item.t.getSubListBean()!!.smallSort != 0)
                    .setText(R.id.tv_answer_sublist_order, String.format("(%s)", item.t.getSubListBean()!!.sort))
                    .setVisible(R.id.tv_answer_sublist_order, true)
            }
            1 -> {
                helper.setVisible(R.id.tv_answer_statistics_order, false).setVisible(R.id.tv_answer_sublist_order, false)
            }
        }
        // The percent is truncated, not rounded, so 59.9 becomes 59 and counts as below the
        // threshold, while the label still uses `percentText()`.
        val percent = item.t.percent().toInt()
        // The divider is visible on every row except the last position in `data`, which counts
        // header items as well.
        helper
            .setProgress(R.id.progress_bar, percent)
            .setText(R.id.tv_percent, item.t.percentText())
            .setTextColor(R.id.tv_percent, parseColor(if (percent < lowScoreThreshold) "#F56353" else "#333333"))
            .setGone(R.id.view_line, helper.adapterPosition != data.size - 1)
        // 设置进度条
        helper.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
            getDrawable(if (percent < lowScoreThreshold) R.drawable.background_answer_statistics_progress_bar_red else R.drawable.background_answer_statistics_progress_bar)
    }

    /**
     * The header title is taken straight from the section's `header` text.
     */
    override fun convertHead(helper: BaseViewHolder, item: HomeWorkAnswerStatisticsSection) {
        // The review-full entry is shown only for typeId 7, and never when isExam is set.
        helper.setText(R.id.tv_answer_statistics_title, item.header)
            .setGone(R.id.tv_review_full, item.typeId == 7 && !HomeWorkCache.isExam())
    }

}

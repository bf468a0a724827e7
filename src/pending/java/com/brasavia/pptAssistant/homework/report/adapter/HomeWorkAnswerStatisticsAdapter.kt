/*
 * Fills a sectioned list of class answer statistics, where header rows and body rows use separate
 * layouts. Header rows show the section title and, only for section type 7, a review link. Body
 * rows show a progress bar, a percent text and order labels chosen by the row's type. Each body
 * row's divider depends on whether the next entry in the adapter data is also a body row.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.report.section.HomeWorkAnswerStatisticsSection

/**
 * 班级答题情况
 */
class HomeWorkAnswerStatisticsAdapter(
    data: MutableList<HomeWorkAnswerStatisticsSection>
) : BaseSectionQuickAdapter<HomeWorkAnswerStatisticsSection, BaseViewHolder>(
    R.layout.item_home_work_answer_statistics_body,
    R.layout.item_home_work_answer_statistics_header,
    data
) {
    override fun convert(
        helper: BaseViewHolder,
        item: HomeWorkAnswerStatisticsSection
    ) {
        // The type selects which bean feeds the row, and the `!!` calls throw if that bean is
        // null. So type 1 needs `entity`, type 2 needs `slistBean`, and type 3 needs
        // `subListBean`.
        when (item.t.type) {
            1 -> {
                // `toInt()` cuts the percent to an integer for the progress bar, while the label
                // uses the prepared `percentText`. `setVisible(false)` makes both order labels
                // invisible but keeps their space.
                helper.setProgress(R.id.progress_bar, item.t.entity!!.percent.toInt())
                    .setText(R.id.tv_percent, item.t.percentText)
                    .setVisible(R.id.tv_answer_statistics_order, false)
                    .setVisible(R.id.tv_answer_sublist_order, false)
            }

            2 -> {
                helper.setProgress(R.id.progress_bar, item.t.slistBean!!.percent.toInt())
                    .setText(R.id.tv_percent, item.t.percentText)
                    .setText(R.id.tv_answer_statistics_order, item.t.slistBean!!.sort.toString())
                    .setVisible(R.id.tv_answer_statistics_order, true)
                    .setVisible(R.id.tv_answer_sublist_order, false)
            }

            // A sub-question hides its main order label when `smallSort` is 0 and always shows its
            // own sort in brackets. For example, `smallSort` 0 and `sort` 2 give a hidden label
            // and "(2)".
            3 -> {
                helper.setProgress(R.id.progress_bar, item.t.subListBean!!.percent.toInt())
                    .setText(R.id.tv_percent, item.t.percentText)
                    .setText(
                        R.id.tv_answer_statistics_order,
                        item.t.subListBean!!.smallSort.toString()
                    )
                    .setVisible(R.id.tv_answer_statistics_order, item.t.subListBean!!.smallSort != 0)
                    .setText(
                        R.id.tv_answer_sublist_order,
                        String.format("(%s)", item.t.subListBean!!.sort)
                    )
                    .setVisible(R.id.tv_answer_sublist_order, true)
            }

            else -> {
            }
        }

        // The divider is shown only when the next item is a body item of the same section
        val view = data.getOrNull(helper.adapterPosition + 1)
        // `getOrNull` returns null past the end, so the last row never gets a divider.
        helper.setGone(R.id.view_line, view != null && !view.isHeader)
    }

    override fun convertHead(
        helper: BaseViewHolder,
        item: HomeWorkAnswerStatisticsSection
    ) {
        // The review link is visible only when `typeId` is 7 and the cache does not report it as
        // hidden.
        helper.setText(R.id.tv_answer_statistics_title, item.header)
            .setGone(
                R.id.tv_review_full,
                item.typeId == 7 && !HomeWorkCache.isReviewFullHidden()
            )
    }
}

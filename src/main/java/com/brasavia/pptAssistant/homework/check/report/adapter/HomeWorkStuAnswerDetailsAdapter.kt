/*
 * Shows one student's answers for each big question. All the question types listed in init share a
 * single row layout. Each bind writes a styled title with full and earned score. It then rebuilds
 * a container of HomeWorkAnswerView children: one view for a photo question, or one per small
 * question.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.view.HomeWorkAnswerView
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import java.util.Locale

/**
 * 学生答案详情
 */
class HomeWorkStuAnswerDetailsAdapter(data: MutableList<HomeWorkBigQuesBean>) :
        BaseMultiItemQuickAdapter<HomeWorkBigQuesBean, BaseViewHolder>(data) {

    /**
     * Each of these itemType values needs a registered layout; all map to the same one.
     */
    init {
        addItemType(8, R.layout.item_student_answer_details)
        addItemType(1, R.layout.item_student_answer_details)
        addItemType(2, R.layout.item_student_answer_details)
        addItemType(3, R.layout.item_student_answer_details)
        addItemType(6, R.layout.item_student_answer_details)
        addItemType(7, R.layout.item_student_answer_details)
        addItemType(4, R.layout.item_student_answer_details)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkBigQuesBean) {
        // The title-and-score line is hidden whenever HomeWorkCache reports photo answering.
        helper.setVisible(R.id.tv_answer_title_score, !HomeWorkCache.isPhotoAnswer())
        // The title is grey 666, and the score part after three spaces is in sp_13. stuScores is
        // printed with one decimal under Locale.CHINA, so 7.0 shows as "7.0".
        SpanUtils.with(helper.getView<TextView>(R.id.tv_answer_title_score))
                .append(item.title)
                .setForegroundColor(CommonUtils.getColorCompat(R.color.text_black_666))
                .append("   ")
                .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_13))
                .append(String.format("(满分:%s分，得分:%s分)", item.totalScore, String.format(Locale.CHINA, "%.1f", item.stuScores)))
                .create()

        val llContainer = helper.getView<LinearLayout>(R.id.ll_answer_container)
        // Reused holders still carry the answer views of the item they showed before, so the
        // container is cleared first.
        llContainer.removeAllViews()
        // When isPhoto is 1, one view is built from the whole big question with its divider
        // hidden. Otherwise each small question gets its own view and only the last one hides its
        // line.
        if (item.isPhoto == 1) {
            val view = HomeWorkAnswerView(mContext, item, null, null, true)
            view.setLineGone()

            llContainer.addView(view)
        } else {
            item.smallQuesList.forEachIndexed { index, smallQues ->
                val view = HomeWorkAnswerView(mContext, null, smallQues, null, true)
                if (index == item.smallQuesList.size - 1) {
                    view.setLineGone()
                }

                llContainer.addView(view)
            }
        }
    }
}

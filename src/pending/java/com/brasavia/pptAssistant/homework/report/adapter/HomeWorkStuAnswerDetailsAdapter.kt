/*
 * Renders one card per big question for a student's answer details, and every supported question
 * type shares the same layout. Each bind writes a styled title with the full and earned score,
 * then rebuilds the answer container. It holds either one HomeWorkAnswerView for the whole
 * question when it is a photo answer, or one view per small question.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.report.view.HomeWorkAnswerView
import java.util.Locale

class HomeWorkStuAnswerDetailsAdapter(data: MutableList<HomeWorkBigQuesBean>) :
        BaseMultiItemQuickAdapter<HomeWorkBigQuesBean, BaseViewHolder>(data) {

    /**
     * Types 8, 1, 2, 3, 6, 7 and 4 are all registered to the same layout, so the view type does
     * not change how convert binds.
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
        // The earned score is formatted to one decimal place. For example, totalScore 10 and
        // stuScores 7.5 give "(满分:10分，得分:7.5分)" after the grey title.
        SpanUtils.with(helper.getView<TextView>(R.id.tv_answer_title_score)!!)
                .append(item.title)
                .setForegroundColor(DimenUtils.getColor(R.color.text_black_666))
                .append("   ")
                .setFontSize(DimenUtils.getDimension(R.dimen.sp_13))
                .append(String.format("(满分:%s分，得分:%s分)", item.totalScore, String.format(Locale.CHINA, "%.1f", item.stuScores)))
                .create()

        val llAnswerContainer = helper.getView<LinearLayout>(R.id.ll_answer_container)!!
        // Recycled holders still carry the previous question's answer views, so the container is
        // cleared before new ones are added.
        llAnswerContainer.removeAllViews()
        if (item.isPhoto == 1) {
            //照片
            val answerView = HomeWorkAnswerView(mContext, item, null, null, true)
            answerView.setLineGone()
            llAnswerContainer.addView(answerView)
        } else {
            //按小题逐个添加
            for (i in 0 until item.smallQuesList.size) {
                val answerView = HomeWorkAnswerView(mContext, null, item.smallQuesList[i], null, true)
                // setLineGone is called only on the last small question's view; an empty
                // smallQuesList leaves the container empty.
                if (i == item.smallQuesList.size - 1) {
                    answerView.setLineGone()
                }
                llAnswerContainer.addView(answerView)
            }
        }
    }
}

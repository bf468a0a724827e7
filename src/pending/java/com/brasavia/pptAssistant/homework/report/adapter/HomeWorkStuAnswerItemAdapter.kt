/*
 * Renders one cell of a student's answer card in a homework report, choosing a layout by the
 * item's type code and filling it from a StuAnswerItemModel. Choice, multi-choice and judgment
 * cells share one pattern: convert resets the cell to its default look, then checkAnswer compares
 * the option with the correct answer and the student's answer and picks the right, missed or wrong
 * styling. Image and audio cells show a revision badge from getReviseNumberResId, and a comment
 * mark only on the last item. Fill-in cells parse JSON from the item's content and show the
 * student's answer, score and correct answers, either as text or in web views.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.homework.custom.ScoreFormatter
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaComAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import com.brasavia.pptAssistant.homework.report.section.StuAnswerItemModel
import com.brasavia.pptAssistant.widget.AudioPlayView
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 作业学生答案
 */
class HomeWorkStuAnswerItemAdapter(data: MutableList<StuAnswerItemModel>) :
    BaseMultiItemQuickAdapter<StuAnswerItemModel, BaseViewHolder>(data) {

    /**
     * Each type code maps to a layout; codes 3 and 6 share the image layout and are handled by one
     * branch in convert.
     */
    init {
        //单选
        addItemType(8, R.layout.item_answer_card_choice)
        //多选
        addItemType(
            1,
            R.layout.item_answer_card_multi_choice
        )
        //判断
        addItemType(
            2,
            R.layout.item_answer_card_judgment
        )
        addItemType(
            3,
            R.layout.item_answer_card_image
        )
        addItemType(
            6,
            R.layout.item_answer_card_image
        )
        addItemType(
            4,
            R.layout.item_answer_card_audio
        )
        addItemType(
            7,
            R.layout.item_answer_card_fill_eva
        )
    }

    /**
     * 检查学生答案是否正确
     *
     * @return Int 0（默认），1（正确），2（正确答案），3（学生错误答案）
     */
    private fun checkAnswer(count: String, answer: String, stuAnswer: String): Int {
        // The test is a substring match, so the option only has to occur somewhere in each answer
        // string; for option "B" with answer "AB" and student answer "BC", both checks hold and
        // the result is 1.
        val isRight = answer.contains(count)
        val isStu = stuAnswer.contains(count)
        // The both-true case must come first, otherwise an option that is correct and also chosen
        // would be reported as 2.
        return when {
            isRight && isStu -> 1//正确
            isRight -> 2//正确答案
            isStu -> 3//学生错误答案
            else -> 0
        }
    }

    /**
     * 获取判断题显示文本
     *
     * @param optionType String
     * @param content String
     * @return String
     */
    private fun getJudgmentText(optionType: String, content: String): String {
        // An empty optionType gives the same labels as an unknown one. Content "A" maps to the
        // positive label and any other content to the negative one, except for type "4", which
        // shows the content as it is.
        return if (TextUtils.isEmpty(optionType)) {
            if (content == "A") "正确" else "错误"
        } else {
            when (optionType) {
                "1" -> return if (content == "A") "√" else "X"
                "2" -> return if (content == "A") "T" else "F"
                "3" -> return if (content == "A") "是" else "否"
                "4" -> return content
                else -> if (content == "A") "正确" else "错误"
            }
        }
    }

    @DrawableRes
    private fun getReviseNumberResId(model: StuAnswerItemModel): Int {
        // reviseNumber 1 and 2 pick the second and third badge; 0, negative or larger values all
        // fall back to the first badge.
        return when (model.reviseNumber) {
            1 -> R.mipmap.icon_revision_two
            2 -> R.mipmap.icon_revision_three
            else -> R.mipmap.icon_revision_one
        }
    }

    private fun getStateText(score:String?):String{
        if (score.isNullOrEmpty()) return "0分"
        val decimalFormat = DecimalFormat("#0.0") //保留一位小数
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        var s = decimalFormat.format(score.toDouble())
        s = s.replace(".0", "")
        return "${s}分"
    }

    /**
     * Views are recycled, so each answer branch first restores the default text, colour,
     * background and visibility before applying this item's state; without the reset, a previous
     * item's highlight would stay in this cell.
     */
    override fun convert(helper: BaseViewHolder, item: StuAnswerItemModel) {
        when (helper.itemViewType) {
            8 -> {
                helper.setText(R.id.tv_choice, item.content)
                // The result icon starts hidden and is only shown for a correct option, whether or
                // not the student picked it.
                helper.setGone(R.id.img_choice_result, false)
                helper.setBackgroundRes(
                    R.id.tv_choice,
                    R.drawable.item_choice_view_homeworkquestion_shape_def
                )
                helper.setTextColor(
                    R.id.tv_choice,
                    DimenUtils.getColor(R.color.text_black_666)
                )
                // Result 1 marks the student's correct pick with the right background, white text
                // and the icon. Result 2 marks a correct option the student missed, with the icon
                // only. Result 3 marks a wrong pick with the error background and no icon, and 0
                // keeps the defaults.
                when (checkAnswer(item.content, item.answer, item.stuAnswer)) {
                    1 -> {
                        helper.setBackgroundRes(
                            R.id.tv_choice,
                            R.drawable.item_choice_view_homeworkquestion_shape_right
                        )
                        helper.setTextColor(
                            R.id.tv_choice,
                            DimenUtils.getColor(R.color.text_white)
                        )
                        helper.setGone(R.id.img_choice_result, true)
                    }
                    2 -> {
                        helper.setGone(R.id.img_choice_result, true)
                    }
                    3 -> {
                        helper.setBackgroundRes(
                            R.id.tv_choice,
                            R.drawable.item_choice_view_homeworkquestion_shape_error
                        )
                        helper.setTextColor(
                            R.id.tv_choice,
                            DimenUtils.getColor(R.color.text_white)
                        )
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                helper.setText(R.id.tv_multi_choice, item.content)
                helper.setGone(R.id.img_multi_choice_result, false)
                helper.setBackgroundRes(
                    R.id.tv_multi_choice,
                    R.drawable.item_multi_choice_view_homeworkquestion_shape_def
                )
                helper.setTextColor(
                    R.id.tv_multi_choice,
                    DimenUtils.getColor(R.color.text_black_666)
                )
                // Same rule as the single-choice branch, applied to the multi-choice views.
                when (checkAnswer(item.content, item.answer, item.stuAnswer)) {
                    1 -> {
                        helper.setBackgroundRes(
                            R.id.tv_multi_choice,
                            R.drawable.item_multi_choice_view_homeworkquestion_shape_right
                        )
                        helper.setTextColor(
                            R.id.tv_multi_choice,
                            DimenUtils.getColor(R.color.text_white)
                        )
                        helper.setGone(R.id.img_multi_choice_result, true)
                    }
                    2 -> {
                        helper.setGone(R.id.img_multi_choice_result, true)
                    }
                    3 -> {
                        helper.setBackgroundRes(
                            R.id.tv_multi_choice,
                            R.drawable.item_multi_choice_view_homeworkquestion_shape_error
                        )
                        helper.setTextColor(
                            R.id.tv_multi_choice,
                            DimenUtils.getColor(R.color.text_white)
                        )
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                // The label depends on optionType, but the correctness check still uses the raw
                // content, so content "A" against answer "A" is styled as right whatever label is
                // shown.
                helper.setText(R.id.tv_judgment, getJudgmentText(item.optionType, item.content))
                helper.setGone(R.id.img_judgment_result, false)
                helper.setBackgroundRes(
                    R.id.tv_judgment,
                    R.drawable.item_judgment_view_homeworkquestion_shape_def
                )
                helper.setTextColor(
                    R.id.tv_judgment,
                    DimenUtils.getColor(R.color.text_black_666)
                )
                when (checkAnswer(item.content, item.answer, item.stuAnswer)) {
                    1 -> {
                        helper.setBackgroundRes(
                            R.id.tv_judgment,
                            R.drawable.item_judgment_view_homeworkquestion_shape_right
                        )
                        helper.setTextColor(
                            R.id.tv_judgment,
                            DimenUtils.getColor(R.color.text_white)
                        )
                        helper.setGone(R.id.img_judgment_result, true)
                    }
                    2 -> {
                        helper.setGone(R.id.img_judgment_result, true)
                    }
                    3 -> {
                        helper.setBackgroundRes(
                            R.id.tv_judgment,
                            R.drawable.item_judgment_view_homeworkquestion_shape_error
                        )
                        helper.setTextColor(
                            R.id.tv_judgment,
                            DimenUtils.getColor(R.color.text_white)
                        )
                    }
                    else -> {
                    }
                }
            }
            3, 6 -> {
                GlideLoader.loadRoundedImage(
                    helper.getView(R.id.img_card),
                    item.content,
                    DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_4)
                )
                // The revision badge shows only when resType is 8. The comment mark shows only
                // when the item has a comment and sits in the last adapter position, so earlier
                // items never show it even if they have a comment. Clicks on the image go to the
                // adapter's child click listener.
                helper.setGone(R.id.img_card_mark, item.resType == 8)
                    .setGone(R.id.iv_comment_mark, (item.comment.isNotEmpty()) && helper.adapterPosition == data.size-1)
                    .setImageResource(
                        R.id.img_card_mark,
                        getReviseNumberResId(item)
                    )
                    .addOnClickListener(R.id.img_card)
            }
            4 -> {
                // Same badge and comment rule as the image branch, but here the badge is tied to
                // resType 9 and the click target is the play view.
                helper.setGone(R.id.img_card_mark, item.resType == 9)
                    .setGone(R.id.iv_comment_mark, (item.comment.isNotEmpty()) && helper.adapterPosition == data.size-1)
                    .setImageResource(
                        R.id.img_card_mark,
                        getReviseNumberResId(item)
                    )
                    .addOnClickListener(R.id.hwap_play_view)
                helper.getView<AudioPlayView>(R.id.hwap_play_view)
                    .apply {
                        setBackgroundResource(R.drawable.background_stu_answer_gray)
                        // The duration is multiplied by 1000 before it reaches the player, so a
                        // duration of 12 is passed as 12000.
                        setAudioData(item.content, item.duration * 1000)
                    }
            }
            7 -> {
                // Reset for recycled cells: both web views and the plain answer are hidden and the
                // right answer is cleared. If the JSON in content fails to parse, the cell keeps
                // only this reset and the blank label.
                helper.setVisible(R.id.rightWebView,false)
                helper.setVisible(R.id.stuWebView,false)
                helper.setVisible(R.id.tv_answer,false)
                helper.setText(R.id.tv_right_answer, "")
                // The label comes from the adapter position, so position 0 reads "空1" and position
                // 4 reads "空5".
                helper.setText(R.id.sort, "空${helper.adapterPosition+1}")
                GsonUtil.fromJson(
                    item.content,
                    FillEvaComAnswerBean.ComAnswerBean::class.java
                )?.let { comAnswerBean ->
                    helper.setText(R.id.tv_blank_score,getStateText(comAnswerBean.stuScore))
                    if (!TextUtils.isEmpty(comAnswerBean.stuAnswer)) {
                        // A student answer with a formula goes to the student web view and plain
                        // text goes to tv_answer; an empty answer still shows tv_answer, with
                        // empty text.
                        if (!comAnswerBean.isStuContainFormula) {
                            helper.setGone(R.id.tv_answer,true)
                                .setText(R.id.tv_answer,comAnswerBean.stuAnswer)
                        } else {
                            helper.setVisible(R.id.stuWebView,true)
                                .getView<FillEvaShowAnswerWebView>(R.id.stuWebView)
                                .reLoadWebView(FillEvaShowAnswerBean(comAnswerBean.stuAnswer))
                        }
                    } else {
                        helper.setGone(R.id.tv_answer,true)
                            .setText(R.id.tv_answer,"")
                    }
                    // Only isRight values 1 and 0 set the icon; any other value leaves whatever
                    // image the recycled view held before.
                    if (comAnswerBean.isRight==1) {
                        helper.setImageResource(R.id.iv_is_right, R.mipmap.icon_right)
                    } else if (comAnswerBean.isRight==0) {
                        helper.setImageResource(R.id.iv_is_right, R.mipmap.icon_mistake)
                    }
                    comAnswerBean.rightAnswers?.let { rightAnswers->
                        if (rightAnswers.any { it.isContainFormula }) {
                            helper.setVisible(R.id.rightWebView,true)
                                .getView<FillEvaShowAnswerWebView>(R.id.rightWebView)
                                .reLoadWebView(FillEvaShowAnswerBean(rightAnswers))
                        } else {
                            helper.setText(R.id.tv_right_answer, ScoreFormatter.getRightAnswerString(rightAnswers))

                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}

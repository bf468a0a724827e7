/*
 * Binds the student-answer cells of a homework report, picking a layout from each model's item
 * type: single choice, multiple choice, judgment, image or PDF, audio, or fill-in evaluation. The
 * three option types send each option letter, the correct answer string and the student's answer
 * string through checkAnswer, then style the cell from the returned code. Image and audio cards
 * load their media from the item's content, add a revision badge, and show a comment mark only on
 * the last row that has a comment. Fill-in rows parse the content as JSON and show each answer
 * either as plain text or in a formula web view.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.section.StuAnswerItemModel
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaComAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import com.brasavia.pptAssistant.widget.AudioPlayView
import java.math.RoundingMode
import java.text.DecimalFormat

class HomeWorkStuAnswerItemAdapter(data: List<StuAnswerItemModel>) :
    BaseMultiItemQuickAdapter<StuAnswerItemModel, BaseViewHolder>(data) {

    /**
     * The codes passed to addItemType must match each model's itemType, which the base adapter
     * uses to pick a layout. Codes 3 and 6 share the image layout, so convert handles them in one
     * branch.
     */
    init {
        //按题型注册布局：8单选 1多选 2判断 3图片 6PDF 4音频 7填空
        addItemType(8, R.layout.item_answer_card_choice)
        addItemType(1, R.layout.item_answer_card_multi_choice)
        addItemType(2, R.layout.item_answer_card_judgment)
        addItemType(3, R.layout.item_answer_card_image)
        addItemType(6, R.layout.item_answer_card_image)
        addItemType(4, R.layout.item_answer_card_audio)
        addItemType(7, R.layout.item_answer_card_fill_eva)
    }

    /**
     * 选择题、判断题判断对错
     *
     * @param content   当前项
     * @param resultStr 正确答案
     * @param myResult  学生答案
     */
    private fun checkAnswer(content: String, resultStr: String, myResult: String): Int {
        // Matching is by substring. With content "B", answer "AB" and student "A", only the answer
        // contains it, so the result is 2 (missed). With content "C", answer "AB" and student
        // "AC", the result is 3 (wrong pick). An option in neither string gives 0.
        val resultContains = resultStr.contains(content)
        val myResultContains = myResult.contains(content)
        return if (resultContains && myResultContains) {
            //正确
            1
        } else if (resultContains) {
            //漏选
            2
        } else if (myResultContains) {
            //选错
            3
        } else {
            //默认
            0
        }
    }

    /**
     * 获取判断题显示的文字
     */
    private fun getJudgmentText(optionType: String?, content: String): String {
        // An empty or null optionType gives 正确/错误. In every mapping below, any content other than
        // "A" counts as the negative, so "B" becomes 错误, X, F or 否. Type "4" shows the raw content
        // instead.
        if (TextUtils.isEmpty(optionType)) {
            return if (content == "A") "正确" else "错误"
        } else {
            when (optionType) {
                "1" -> {
                    return if (content == "A") "√" else "X"
                }
                "2" -> {
                    return if (content == "A") "T" else "F"
                }
                "3" -> {
                    return if (content == "A") "是" else "否"
                }
                "4" -> {
                    return content
                }
            }
        }
        // Reached only for a non-empty optionType outside "1" to "4", such as "5", which gets the
        // same text as the empty case.
        return if (content == "A") "正确" else "错误"
    }

    @DrawableRes
    private fun getReviseNumberResId(model: StuAnswerItemModel): Int {
        // reviseNumber 1 maps to the second revision icon and 2 to the third. Any other value,
        // including 0, gets the first.
        return when (model.reviseNumber) {
            1 -> {
                R.mipmap.icon_revision_two
            }
            2 -> {
                R.mipmap.icon_revision_three
            }
            else -> {
                R.mipmap.icon_revision_one
            }
        }
    }

    /**
     * 获取得分显示的文字
     */
    private fun getStateText(score: String?): String {
        return if (score.isNullOrEmpty()) {
            "0分"
        } else {
            val df = DecimalFormat("#0.0")
            df.roundingMode = RoundingMode.HALF_UP
            val s: String = df.format(score.toDouble())
            //去掉.0
            s.replace(".0", "") + "分"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: StuAnswerItemModel) {
        when (helper.itemViewType) {
            // The cell is reset to the default shape, grey text and a hidden result icon before
            // the outcome is applied, because a recycled holder may keep styling from another
            // item. Code 1 gives the right shape, white text and the icon. Code 2 shows only the
            // icon. Code 3 gives the error shape and white text with no icon. Code 0 stays
            // default.
            8 -> {
                helper.setText(R.id.tv_choice, item.content)
                helper.setGone(R.id.img_choice_result, false)
                helper.setBackgroundRes(
                    R.id.tv_choice,
                    R.drawable.item_choice_view_homeworkquestion_shape_def
                )
                helper.setTextColor(R.id.tv_choice, CommonUtils.getColorCompat(R.color.text_black_666))
                when (checkAnswer(item.content, item.answer, item.stuAnswer)) {
                    1 -> {
                        helper.setBackgroundRes(
                            R.id.tv_choice,
                            R.drawable.item_choice_view_homeworkquestion_shape_right
                        )
                        helper.setTextColor(R.id.tv_choice, CommonUtils.getColorCompat(R.color.text_white))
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
                        helper.setTextColor(R.id.tv_choice, CommonUtils.getColorCompat(R.color.text_white))
                    }
                }
            }
            // Same reset-then-style sequence as the single-choice branch, using the multi-choice
            // views and shapes.
            1 -> {
                helper.setText(R.id.tv_multi_choice, item.content)
                helper.setGone(R.id.img_multi_choice_result, false)
                helper.setBackgroundRes(
                    R.id.tv_multi_choice,
                    R.drawable.item_multi_choice_view_homeworkquestion_shape_def
                )
                helper.setTextColor(
                    R.id.tv_multi_choice,
                    CommonUtils.getColorCompat(R.color.text_black_666)
                )
                when (checkAnswer(item.content, item.answer, item.stuAnswer)) {
                    1 -> {
                        helper.setBackgroundRes(
                            R.id.tv_multi_choice,
                            R.drawable.item_multi_choice_view_homeworkquestion_shape_right
                        )
                        helper.setTextColor(
                            R.id.tv_multi_choice,
                            CommonUtils.getColorCompat(R.color.text_white)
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
                            CommonUtils.getColorCompat(R.color.text_white)
                        )
                    }
                }
            }
            // The displayed label comes from getJudgmentText, while checkAnswer still compares the
            // raw option letter against the answer strings.
            2 -> {
                helper.setText(
                    R.id.tv_judgment,
                    getJudgmentText(item.optionType, item.content)
                )
                helper.setGone(R.id.img_judgment_result, false)
                helper.setBackgroundRes(
                    R.id.tv_judgment,
                    R.drawable.item_judgment_view_homeworkquestion_shape_def
                )
                helper.setTextColor(R.id.tv_judgment, CommonUtils.getColorCompat(R.color.text_black_666))
                when (checkAnswer(item.content, item.answer, item.stuAnswer)) {
                    1 -> {
                        helper.setBackgroundRes(
                            R.id.tv_judgment,
                            R.drawable.item_judgment_view_homeworkquestion_shape_right
                        )
                        helper.setTextColor(
                            R.id.tv_judgment,
                            CommonUtils.getColorCompat(R.color.text_white)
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
                        helper.setTextColor(R.id.tv_judgment, CommonUtils.getColorCompat(R.color.text_white))
                    }
                }
            }
            // For both image and PDF cards, the content is loaded as an image with 4dp corner
            // radius.
            3,
            6 -> {
                GlideLoader.loadUrlWithRadius(
                    helper.getView<ImageView>(R.id.img_card),
                    item.content,
                    CommonUtils.dimenToPixelSize(R.dimen.dp_4)
                )
                // In this base holder, setGone(id, true) shows the view. The revision badge
                // appears only when resType is 8. The comment mark appears only when the comment
                // is non-empty and this row is the last one in data. Taps on img_card reach the
                // adapter's child-click listener.
                helper.setGone(R.id.img_card_mark, item.resType == 8)
                    .setGone(
                        R.id.iv_comment_mark,
                        item.comment.isNotEmpty() && helper.adapterPosition == (data.size - 1)
                    )
                    .setImageResource(R.id.img_card_mark, getReviseNumberResId(item))
                    .addOnClickListener(R.id.img_card)
            }
            // Audio cards show the badge only when resType is 9. Apart from that they apply the
            // same last-row comment rule and forward taps on the play view.
            4 -> {
                helper.setGone(R.id.img_card_mark, item.resType == 9).setGone(
                    R.id.iv_comment_mark,
                    item.comment.isNotEmpty() && helper.adapterPosition == (data.size - 1)
                ).setImageResource(
                    R.id.img_card_mark,
                    getReviseNumberResId(item)
                ).addOnClickListener(R.id.hwap_play_view)
                helper.getView<AudioPlayView>(R.id.hwap_play_view).apply {
                    setBackgroundResource(R.drawable.background_stu_answer_gray)
                    // duration is multiplied by 1000 before it is passed in, so 12 becomes 12000.
                    setAudioInfo(item.content, item.duration * 1000)
                }
            }
            // The three answer views are hidden first so that no recycled state shows through. The
            // blank label counts from the adapter position, so the first row reads 空1.
            7 -> {
                helper.setVisible(R.id.rightWebView, false)
                    .setVisible(R.id.stuWebView, false)
                    .setVisible(R.id.tv_answer, false)
                    .setText(R.id.sort, "空${helper.adapterPosition + 1}")
                // When parsing yields null, the let block is skipped and the answer views stay
                // hidden.
                GsonUtil.fromJson(item.content, FillEvaComAnswerBean.ComAnswerBean::class.java)
                    ?.let {
                        // stuScore is turned into a string so it can take the same rounding and
                        // ".0" stripping as getStateText.
                        helper.setText(R.id.tv_blank_score, getStateText(it.stuScore.toString()))
                        // A plain answer goes into tv_answer, and an answer with a formula goes
                        // into stuWebView. An empty answer still shows tv_answer but with empty
                        // text.
                        if (!TextUtils.isEmpty(it.stuAnswer)) {
                            if (!it.stuContainFormula) {
                                helper.setGone(R.id.tv_answer, true)
                                    .setText(R.id.tv_answer, it.stuAnswer)
                            } else {
                               helper.setVisible(R.id.stuWebView, true).getView<FillEvaShowAnswerWebView>(R.id.stuWebView)
                                    .reLoadWebView(FillEvaShowAnswerBean(it.stuAnswer))
                            }
                        } else {
                            helper.setGone(R.id.tv_answer, true).setText(R.id.tv_answer, "")
                        }

                        // An isRight value other than 1 or 0 leaves the iv_is_right image
                        // unchanged.
                        if (it.isRight == 1) {
                            helper.setImageResource(R.id.iv_is_right, R.mipmap.icon_right)
                        } else if (it.isRight == 0) {
                            helper.setImageResource(R.id.iv_is_right, R.mipmap.icon_mistake)
                        }
                        //-------------答案赋值---------------------
                        //正确答案如果有公式
                        val containFormula = it.rightAnswers.any { answer ->
                            answer.containFormula
                        }
                        // If any right answer has a formula, all of them go to the web view, and
                        // tv_right_answer is cleared.
                        if (!containFormula) {
                            helper.setText(R.id.tv_right_answer, HomeWorkHelper.buildComRightAnswerText(it.rightAnswers))
                        } else {
                            helper.setText(R.id.tv_right_answer, "")
                            helper.setVisible(R.id.rightWebView, true)
                                .getView<FillEvaShowAnswerWebView>(R.id.rightWebView)
                                .reLoadWebView(FillEvaShowAnswerBean(it.rightAnswers))
                        }
                    }
            }
        }
    }
}

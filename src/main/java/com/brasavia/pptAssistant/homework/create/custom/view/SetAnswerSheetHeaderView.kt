/*
 * Inflates the answer-sheet header layout into this RelativeLayout and fixes its height once it is
 * attached. The host then calls methods to set the title, write the question count and full-score
 * summary, and show or hide the save-as-template button. A tap on that button goes through onClick
 * to the onClickSaveAsTemplate callback. The summary and the button visibility are updated
 * separately from each other.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean

/***
 * 答题卡头部布局
 */
class SetAnswerSheetHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_set_answer_sheet_header, this)
        // The height is set inside post so that layoutParams, which the parent supplies, already
        // exists; the fixed 42dp then replaces whatever height the parent gave.
        post {
            val layoutParams = layoutParams
            layoutParams.height = CommonUtils.dimenToPixelSize(R.dimen.dp_42)
            setLayoutParams(layoutParams)
        }
        findViewById<TextView>(R.id.tv_save_template).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun setSumScoreText(count: Int = 0, score: Float = 0f) {
        // A zero count returns early, so the previous summary text stays on screen rather than
        // being cleared.
        if (count == 0){
            return
        }
        // A zero score shows only the count, e.g. count 5 gives "(共5题)"; count 5 with score 50
        // also appends the full score as formatted by HomeWorkHelper.
        if (score == 0f) {
            findViewById<TextView>(R.id.tv_sum_score).text = "(共${count}题)"
        } else {
            findViewById<TextView>(R.id.tv_sum_score).text =
                "(共${count}题，满分${HomeWorkHelper.formatScoreText(score)}分)"
        }
    }

    /**
     * 判断保存按钮状态
     */
    fun checkSaveBtnState(count: Int = 0, canShowSaveBtn: Boolean) {
        // The button needs both at least one question and the caller's permission; a count of 0
        // hides it whatever canShowSaveBtn is.
        if (count > 0 && canShowSaveBtn) {
            findViewById<TextView>(R.id.tv_save_template).setVisible()
        } else {
            findViewById<TextView>(R.id.tv_save_template).setGone()
        }
    }

    /**
     * 判断分数显示
     */
    fun checkSumScoreState(homeWorkBean: HomeWorkBean) {
        when {
            // When both flags are true the wrong-type branch wins and passes no score, so only the
            // count shows; with neither flag set the text is left unchanged.
            homeWorkBean.isCustomWrongType -> {
                setSumScoreText(homeWorkBean.sumSmallCount)
            }
            homeWorkBean.isCustomSheetType -> {
                setSumScoreText(homeWorkBean.sumSmallCount, homeWorkBean.getSumScore())
            }
        }
    }

    fun showSaveAsTemplateBtn(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.tv_save_template).setVisible()
        } else {
            findViewById<TextView>(R.id.tv_save_template).setGone()
        }
    }

    /**
     * Called from onClick; while it is null, taps on the button do nothing.
     */
    var onClickSaveAsTemplate: (() -> Unit)? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_save_template -> {
                onClickSaveAsTemplate?.invoke()
            }
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_set_answer_sheet).text = title
    }
}

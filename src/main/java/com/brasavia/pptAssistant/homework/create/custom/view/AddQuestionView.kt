/*
 * Inflates an entry row that shows a title, set by setTitle, and a summary of the questions set so
 * far. setTip writes the summary text into stv_score. setShowTip only recolours that same view, so
 * the two can be called in either order without losing the text. Each call finds its view again
 * with findViewById instead of keeping a reference.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.coorchice.library.SuperTextView

/***
 * 设置答题卡/题号入口：标题和已设置的题目数量、总分
 */
class AddQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout's children to this view, which is what lets
     * the findViewById calls below find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_add_question, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_set_answer_sheet).text = title
    }

    /**
     * A zero count reads 未设置; a zero score shows the count only.
     */
    @SuppressLint("SetTextI18n")
    @JvmOverloads
    fun setTip(count: Int, score: Float = 0f) {
        val tip = findViewById<SuperTextView>(R.id.stv_score)
        // Branches are tried in order, so a zero count wins even when there is a score: setTip(0,
        // 5f) gives 未设置, and setTip(3) gives 共3题.
        tip.text = when {
            count == 0 -> "未设置"
            score == 0f -> "共${count}题"
            else -> "共${count}题，满分${HomeWorkHelper.formatScoreText(score)}分"
        }
    }

    /**
     * Marks the entry as required (red) after a send or save without questions.
     */
    fun setShowTip(show: Boolean) {
        findViewById<SuperTextView>(R.id.stv_score)
            .setTextColor(CommonUtils.getColorCompat(if (show) R.color.text_red else R.color.text_gray))
    }
}

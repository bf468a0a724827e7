/*
 * Inflates the question-setting header layout into this RelativeLayout, and setScore writes a
 * question count into its tv_score label.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.brasavia.pptAssistant.R

/***
 * 设置题目的头部布局
 */
class SetQuestionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_set_question_header, this)
    }

    /**
     * Despite its name, setScore formats the value as a question count, e.g. 3 gives "共3题".
     */
    @SuppressLint("SetTextI18n")
    fun setScore(text: Int) {
        findViewById<TextView>(R.id.tv_score).text = "共${text}题"
    }
}

/*
 * Inflates the footer layout into itself and adds nothing more. Its text and look come from that
 * layout, and any click handling is attached from outside.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brasavia.pptAssistant.R

/***
 * 答题卡底部的添加题目按钮，点击由外部监听
 */
class SetQuestionFootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_set_question_footer, this)
    }
}

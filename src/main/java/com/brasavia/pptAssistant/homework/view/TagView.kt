package com.brasavia.pptAssistant.homework.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brasavia.pptAssistant.R

/***
 * 筛选标签：文字加下拉箭头，弹出筛选时箭头旋转
 */
class TagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.layout_tag_view, this)
    }

    fun setTagText(text: CharSequence?) {
        findViewById<TextView>(R.id.tv_tag).text = text
    }

    fun setTagImgRotation(rotation: Float) {
        findViewById<ImageView>(R.id.iv_tag).rotation = rotation
    }
}

package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.coorchice.library.SuperTextView

/***
 * 判断题答案：对、错两个选项，点击选中，长按交给外部（用于删除等）
 */
class JudgmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class JudgeType { TRUE, FALSE, NONE }

    interface Listener {
        fun onTrueSelected()
        fun onFalseSelected()
        fun onTrueLongPress()
        fun onFalseLongPress()
    }

    private var listener: Listener? = null
    private val trueView: SuperTextView
    private val falseView: SuperTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_layout_home_work_judgment, this)
        trueView = findViewById(R.id.stv_option_true)
        falseView = findViewById(R.id.stv_option_false)
        trueView.setOnClickListener {
            setType(JudgeType.TRUE)
            listener?.onTrueSelected()
        }
        falseView.setOnClickListener {
            setType(JudgeType.FALSE)
            listener?.onFalseSelected()
        }
        trueView.setOnLongClickListener {
            listener?.onTrueLongPress()
            true
        }
        falseView.setOnLongClickListener {
            listener?.onFalseLongPress()
            true
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setType(type: JudgeType) {
        style(trueView, type == JudgeType.TRUE)
        style(falseView, type == JudgeType.FALSE)
    }

    private fun style(view: SuperTextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(CommonUtils.getColorCompat(if (selected) R.color.text_white else R.color.main_color))
        view.setSolid(CommonUtils.getColorCompat(if (selected) R.color.main_color else R.color.text_white))
    }
}

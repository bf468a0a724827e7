/*
 * Shows a true/false answer as two buttons and styles the chosen one. Clicks first check canEdit:
 * when allowed, they restyle both buttons through setType and then tell the listener which side
 * was picked. Long presses skip that check and always go to the listener. setType is the only
 * place that styles the buttons, so code that restores a saved answer can call it directly without
 * firing any listener method.
 */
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

    /**
     * NONE matches neither option in setType, so both buttons are drawn unselected.
     */
    enum class JudgeType { TRUE, FALSE, NONE }

    interface Listener {
        fun onTrueSelected()
        fun onFalseSelected()
        fun onTrueLongPress()
        fun onFalseLongPress()
    }

    private var listener: Listener? = null
    private var canEdit = true
    private val trueView: SuperTextView
    private val falseView: SuperTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_layout_home_work_judgment, this)
        trueView = findViewById(R.id.stv_option_true)
        falseView = findViewById(R.id.stv_option_false)
        // 0 falls to the else branch, so the labels are 正确 and 错误 until setOptionText is called
        // again.
        setOptionText(0)
        trueView.setOnClickListener {
            if (!canEdit) return@setOnClickListener
            setType(JudgeType.TRUE)
            listener?.onTrueSelected()
        }
        falseView.setOnClickListener {
            if (!canEdit) return@setOnClickListener
            setType(JudgeType.FALSE)
            listener?.onFalseSelected()
        }
        trueView.setOnLongClickListener {
            listener?.onTrueLongPress()
            // Returning true consumes the long press, so no click is delivered after it.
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

    /**
     * 选项文字：1--√、× / 2--T、F / 3--是、否 / 其他--正确、错误
     */
    fun setOptionText(optionType: Int) {
        val texts = when (optionType) {
            1 -> arrayOf("√", "×")
            2 -> arrayOf("T", "F")
            3 -> arrayOf("是", "否")
            else -> arrayOf("正确", "错误")
        }
        trueView.text = texts[0]
        falseView.text = texts[1]
    }

    /** 不可编辑时点击不改变选择（长按仍交给外部） */
    fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
    }

    fun setType(type: JudgeType) {
        // Both buttons are styled on every call, so selecting one also clears the other.
        style(trueView, type == JudgeType.TRUE)
        style(falseView, type == JudgeType.FALSE)
    }

    /**
     * Selected means white text on a main-colour fill; unselected is the reverse.
     */
    private fun style(view: SuperTextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(CommonUtils.getColorCompat(if (selected) R.color.text_white else R.color.main_color))
        view.setSolid(CommonUtils.getColorCompat(if (selected) R.color.main_color else R.color.text_white))
    }
}

/*
 * A row of quick-mark buttons for exam marking that reports each tap as an Option through
 * onOptionClick. Taps are ignored while the callback is null, and both problem buttons report
 * PROBLEM. The toggle flips the function group between visible and gone without calling the
 * callback.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkExamFuncBinding

/**
 * 考试批改的快捷标记：有问题、优秀、典型错误、语音点评；切换按钮收起或展开这些按钮
 */
class CorrectExamFuncView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Option { PROBLEM, GOOD, ERROR, VOICE }

    private val binding = LayoutHomeWorkExamFuncBinding.inflate(LayoutInflater.from(context), this)

    var onOptionClick: ((Option) -> Unit)? = null

    init {
        binding.stvStuProblem.setOnClickListener { onOptionClick?.invoke(Option.PROBLEM) }
        binding.stvStuProblemSingle.setOnClickListener { onOptionClick?.invoke(Option.PROBLEM) }
        binding.stvStuGood.setOnClickListener { onOptionClick?.invoke(Option.GOOD) }
        binding.stvStuError.setOnClickListener { onOptionClick?.invoke(Option.ERROR) }
        binding.stvStuVoice.setOnClickListener { onOptionClick?.invoke(Option.VOICE) }
        binding.stvToggle.setOnClickListener {
            // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
            binding.functionGroup.visibility = if (binding.functionGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}

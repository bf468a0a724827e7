/*
 * Wraps an inflated toolbar layout and turns each of its three button taps into one Option value
 * passed to onOptionClick. The owner shows or removes the delete group through setDeleteVisible,
 * and taps made before a callback is assigned are dropped by the safe call.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectExamToolBarViewBinding

/**
 * 考试批改页的工具条：旋转、删除批注（画过笔迹才显示）、撤销
 */
class CorrectExamToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Option { ROTATE, DELETE, UNDO }

    private val binding = ItemHomeWorkCorrectExamToolBarViewBinding.inflate(LayoutInflater.from(context), this)

    var onOptionClick: ((Option) -> Unit)? = null

    init {
        binding.rotateButton.setOnClickListener { onOptionClick?.invoke(Option.ROTATE) }
        binding.deleteButton.setOnClickListener { onOptionClick?.invoke(Option.DELETE) }
        binding.undoButton.setOnClickListener { onOptionClick?.invoke(Option.UNDO) }
    }

    fun setDeleteVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden delete group takes no space in the row.
        binding.deleteGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

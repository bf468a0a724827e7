/*
 * Binds a different layout in the same way as the exam toolbar: its icons are the click targets,
 * and each icon tap becomes an Option value handed to onOptionClick. setDeleteVisible toggles the
 * delete group.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectHorToolBarViewBinding

/**
 * 批改图片上的工具条：旋转、删除批注（画过笔迹才显示）、撤销
 */
class CorrectHorizontalToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Option { ROTATE, DELETE, UNDO }

    private val binding = ItemHomeWorkCorrectHorToolBarViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned by the owner; while it is null, icon taps do nothing.
     */
    var onOptionClick: ((Option) -> Unit)? = null

    init {
        binding.rotateIcon.setOnClickListener { onOptionClick?.invoke(Option.ROTATE) }
        binding.deleteIcon.setOnClickListener { onOptionClick?.invoke(Option.DELETE) }
        binding.undoIcon.setOnClickListener { onOptionClick?.invoke(Option.UNDO) }
    }

    fun setDeleteVisible(visible: Boolean) {
        // GONE removes the group from layout instead of leaving an empty gap.
        binding.deleteGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

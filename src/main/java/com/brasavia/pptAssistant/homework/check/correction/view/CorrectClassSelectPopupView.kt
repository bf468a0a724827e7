/*
 * Shows a bottom-anchored list of classes for the user to pick while correcting. The adapter is
 * created once and bound to the list in the constructor. replaceData swaps its contents. A tap on
 * a row closes the popup first and then passes the row index and its entity to the listener given
 * at construction.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectionClassSelectPopAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_work_correct_class_select_popup_view.*
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 批改时选择班级的弹窗
 */
class CorrectClassSelectPopupView(context: Context, private val listener: (Int, HwCorrectClassEntity) -> Unit) :
    BasePopupWindow(context), LayoutContainer {

    /**
     * The synthetic `list` reference resolves against this view, so the init block relies on the
     * content view already being inflated.
     */
    override val containerView: View?
        get() = getContentView()

    private val mAdapter = HomeWorkCorrectionClassSelectPopAdapter()

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setAlignBackground(true)
        list.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Rows without an item are ignored and leave the popup open.
            if (item != null) {
                dismiss()
                listener(position, item)
            }
        }
    }

    /**
     * 替换列表数据，返回第一个indexId不为空的班级
     */
    fun replaceData(data: List<HwCorrectClassEntity>): HwCorrectClassEntity? {
        mAdapter.replaceData(data)
        // Returns null when the list is empty or when every entry has an empty indexId.
        return data.find { it.indexId.isNotEmpty() }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.item_home_work_correct_class_select_popup_view)
    }


}

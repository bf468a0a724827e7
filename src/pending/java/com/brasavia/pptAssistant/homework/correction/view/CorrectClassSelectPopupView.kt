/*
 * A popup anchored to the bottom with a blurred background lists classes to pick from. Tapping a
 * class closes the popup and passes the position and entity to the listener. firstWithIndex fills
 * the list and also returns a default choice.
 */
package com.brasavia.pptAssistant.homework.correction.view

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.correction.adapter.HomeWorkCorrectionClassSelectPopAdapter
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectClassEntity
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_work_correct_class_select_popup_view.*
import razerdp.basepopup.BasePopupWindow

class CorrectClassSelectPopupView(context: Context, private val listener: (position: Int,
                                                                           item: HomeWorkCorrectClassEntity) -> Unit) :
        BasePopupWindow(context), LayoutContainer {

    private val adapter = HomeWorkCorrectionClassSelectPopAdapter()
    /**
     * Synthetic view lookups such as mRecyclerView resolve through containerView, so it returns
     * the popup's inflated content view.
     */
    override val containerView: View?
        get() = contentView

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBlurBackgroundEnable(true)
        // The popup is 60% of the screen height, so a 2000 px screen gives 1200 px.
        setHeight((DeviceUtils.getScreenHeight() * 0.6).toInt())
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                dismiss()
                listener(position, it)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.item_home_work_correct_class_select_popup_view)
    }

    /**
     * Shows the given classes and returns the first one that has an index id.
     */
    fun firstWithIndex(data: MutableList<HomeWorkCorrectClassEntity>): HomeWorkCorrectClassEntity? {
        adapter.replaceData(data)
        // Returns null when the list is empty or no class has a non-empty indexId. The list is
        // shown either way.
        return data.firstOrNull { it.indexId.isNotEmpty() }
    }
}

/*
 * Keeps a single chosen row index. selectPosition redraws the old and the new rows, and convert
 * ticks the row whose adapter position equals the index.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

/**
 * The teacher's cloud micro-lessons that can be sent in a conversation; the one chosen is ticked.
 */
class MessageMicroSelectAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(R.layout.item_interactive_micro_select) {

    /**
     * -1 means nothing is chosen yet, and selectedPosition returns -1 until the first call to
     * selectPosition.
     */
    private var selected = -1

    fun selectPosition(position: Int) {
        val old = selected
        selected = position
        // The old row is redrawn only if there was one. Choosing the same row again just redraws
        // it twice.
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    fun selectedPosition() = selected

    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        helper.setText(R.id.tv_ResourceName, item.title)
            .setText(R.id.tv_CreateTime, TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm"))
            .setText(R.id.tv_Size, FileUtils.formatFileSize(item.size))
            .setImageResource(R.id.iv_ResourceIcon, R.mipmap.document_icon_movie)
        // The tick is matched against adapterPosition, so callers must pass selectPosition the
        // same kind of position.
        helper.getView<ImageView>(R.id.img_micro_select)
            .setImageResource(if (helper.adapterPosition == selected) R.drawable.check_box_bule else R.drawable.check_box)
    }
}

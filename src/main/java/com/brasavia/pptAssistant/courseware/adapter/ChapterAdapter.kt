/*
 * Binds each catalogue entry as one row: its title, an expand or collapse icon when it has sub
 * items, and a left indent that grows with the entry's level. One row at a time is marked as
 * selected by its position in the adapter's data. The caller sets that position from outside and
 * reads the catalogue at it back through getSelectedCatalogue or selectedItem.
 */
package com.brasavia.pptAssistant.courseware.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A textbook's catalogue as an expandable tree; one chapter is the selected one.
 */
class ChapterAdapter : BaseQuickAdapter<ShareSchoolCatalogueBean, BaseViewHolder>(R.layout.item_school_res_chapter) {
    /**
     * Starts at 0, so the first row is selected before any call. It is a position in data, not a
     * catalogue, so rows inserted or removed before it change which catalogue it points at.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * A position out of range, such as 0 on an empty list, gives null instead of throwing.
     */
    fun getSelectedCatalogue(): ShareSchoolCatalogueBean? = data.getOrNull(selectedPosition)

    fun selectedItem() = getSelectedCatalogue()

    override fun convert(helper: BaseViewHolder, item: ShareSchoolCatalogueBean) {
        helper.setText(R.id.tv_textbook_title, item.title)
            .setGone(R.id.imv_next, selectedPosition == helper.adapterPosition)
            .setGone(R.id.imv_icon, item.hasSubItem())
            .setImageResource(R.id.imv_icon, if (item.isExpanded) R.mipmap.book_pack_up else R.mipmap.book_pack_down)
            .addOnClickListener(R.id.imv_icon)
        helper.getView<View>(R.id.tv_textbook_title).isSelected = selectedPosition == helper.adapterPosition
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // Level 0 has no margin and level 2 is indented by twice dp_17. The params are assigned
        // back so a recycled row does not keep the margin of its previous level.
        params.leftMargin = CommonUtils.dimenToPixelSize(R.dimen.dp_17) * item.level
        helper.itemView.layoutParams = params
    }
}

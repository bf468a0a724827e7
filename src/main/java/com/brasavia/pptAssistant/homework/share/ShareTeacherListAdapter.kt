/*
 * Binds teacher beans into list rows, showing each row's name, a selection icon, and a pinyin
 * header only on the row that starts a new pinyin group; getSelectedIds then gathers the ids of
 * rows marked selected.
 */
package com.brasavia.pptAssistant.homework.share

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.share.bean.ShareTeacherBean

class ShareTeacherListAdapter(
    data: List<ShareTeacherBean>
) :
    BaseQuickAdapter<ShareTeacherBean, BaseViewHolder>(R.layout.item_home_work_share_teacher, data) {

    override fun convert(helper: BaseViewHolder, item: ShareTeacherBean) {
        // For the first row the position is -1, so preItem is null and the header relies on the
        // position check instead.
        val preItem: ShareTeacherBean? = getItem(helper.adapterPosition - 1)
        // Show the pinyin header for the first item or when the pinyin changes from the previous item
        val showTarget =
            helper.adapterPosition == 0 || preItem != null && !TextUtils.equals(
                preItem.pinyin,
                item.pinyin
            )
        helper.setText(R.id.tv_teacher_name, item.realname)
            .setVisible(R.id.tv_target, showTarget)
            .setText(R.id.tv_target, item.pinyin)
        // Selection is shown through the icon view's selected state, which the layout is expected
        // to style.
        helper.getView<View>(R.id.iv_select).isSelected = item.isSelected
    }

    fun getSelectedIds(): List<String> {
        // Ids come back in list order, and the list is empty when nothing is selected.
        return data.filter { it.isSelected }.map { it.id }
    }
}

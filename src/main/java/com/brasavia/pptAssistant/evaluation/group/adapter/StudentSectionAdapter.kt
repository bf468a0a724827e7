/*
 * Binds the sectioned group list: headers show the group title, and each body item is either a
 * student or an edit-button entry marked by isEditBtn. Rows are recycled, so each branch resets
 * the text color, the icon background and the item background. Without this, a cell first used for
 * the edit button could later show a student with green text and no backgrounds.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.group.model.SectionStudent

class StudentSectionAdapter(data: List<SectionStudent>? = null)
    : BaseSectionQuickAdapter<SectionStudent, BaseViewHolder>(
    R.layout.item_group_student_body, R.layout.item_group_main_header, data
) {

    override fun convert(helper: BaseViewHolder, item: SectionStudent) {
        // Entries with isEditBtn set show a fixed label and icon for the edit action instead of
        // student data.
        if (item.t.isEditBtn) {
            helper.setText(R.id.tv_student_name, "编辑")
                .setTextColor(R.id.tv_student_name, CommonUtils.getColorCompat(R.color.text_green))
                .setImageDrawable(
                    R.id.img_student_icon,
                    mContext.resources.getDrawable(R.mipmap.pingjia_group_edit)
                )
            (helper.getView(R.id.img_student_icon) as ImageView).setBackgroundResource(0)
            // Color 0 is fully transparent, which removes the card background that the student
            // branch sets.
            helper.itemView.setBackgroundColor(0)
        } else {
            helper.setText(R.id.tv_student_name, item.t.realname)
                .setTextColor(R.id.tv_student_name, CommonUtils.getColorCompat(R.color.text_black_333))
            GlideLoader.loadUrl(helper.getView(R.id.img_student_icon) as ImageView, item.t.avatar)
            (helper.getView(R.id.img_student_icon) as ImageView)
                .setBackgroundResource(R.drawable.item_avatar_shape)

            helper.itemView.setBackgroundResource(R.drawable.item_group_student_body)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: SectionStudent) {
        helper.setText(R.id.tv_group_title, item.header)
    }
}

/*
 * Binds a sectioned student list for editing groups: header items show the group name from
 * item.header, and body items show a student's real name and avatar loaded by GlideLoader.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.group.model.SectionStudent

class GroupEditAdapter(data: List<SectionStudent>)
    : BaseSectionQuickAdapter<SectionStudent, BaseViewHolder>(
    R.layout.item_group_student_with_delete, R.layout.item_group_main_header, data
) {

    override fun convert(helper: BaseViewHolder, item: SectionStudent) {
        // Visibility is set on each bind, so the delete icon shows on every student row whatever
        // state the recycled view had before.
        helper.setVisible(R.id.img_delete, true)
            .setText(R.id.tv_student_name, item.t.realname)
        GlideLoader.loadUrl(helper.getView(R.id.img_student_icon) as ImageView, item.t.avatar)
    }

    override fun convertHead(helper: BaseViewHolder, item: SectionStudent) {
        helper.setText(R.id.tv_group_title, item.header)
    }
}

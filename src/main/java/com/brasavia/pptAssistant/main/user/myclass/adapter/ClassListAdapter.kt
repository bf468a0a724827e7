/*
 * Binds a sectioned class list in which header rows show a section title and body rows show one
 * class. For each row the adapter library calls convertHead for header items and convert for body
 * items, both reading from the SectionClassModel passed in.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel

/**
 * desc：班级列表
 */
class ClassListAdapter(data: MutableList<SectionClassModel>) : BaseSectionQuickAdapter<SectionClassModel, BaseViewHolder>(R.layout.item_class_body, R.layout.item_class_header, data) {


    /**
     * Builds the class label by joining gradeName and className with nothing between them, and
     * fills the student count into a format string that appends a suffix to stuCount.
     */
    override fun convert(helper: BaseViewHolder, item: SectionClassModel) {
        helper.setText(R.id.tv_class_name, item.t.gradeName + item.t.className)
                .setText(R.id.tv_student_number, java.lang.String.format("%s人", item.t.stuCount))
    }

    /**
     * A header row shows only the model's header text.
     */
    override fun convertHead(helper: BaseViewHolder, item: SectionClassModel) {
        helper.setText(R.id.tv_class_title, item.header)
    }

}

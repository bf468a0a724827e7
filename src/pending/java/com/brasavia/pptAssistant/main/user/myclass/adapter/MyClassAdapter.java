/*
 * Renders a sectioned class list: header rows show the section title, and body rows show a class
 * as grade name plus class name with its student count.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel;

import java.util.List;

public class MyClassAdapter extends BaseSectionQuickAdapter<SectionClassModel, BaseViewHolder> {

    public MyClassAdapter(List<SectionClassModel> data) {
        super(R.layout.item_class_body, R.layout.item_class_header, data);
    }

    // section header
    @Override
    protected void convertHead(BaseViewHolder helper, SectionClassModel item) {
        helper.setText(R.id.tv_class_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionClassModel item) {
        // Grade and class names are joined without a space, and the count gets the 人 suffix, so a
        // count of 32 shows as "32人".
        helper.setText(R.id.tv_class_name, item.t.getGradeName() + item.t.getClassName())
                .setText(R.id.tv_student_number, String.format("%s人", item.t.getStuCount()));
    }
}

/*
 * Binds each SchoolPaperListBean to one row of the item_home_work_school_paper layout, copying its
 * title, grade, subject, type and creator names into five text views.
 */
package com.brasavia.pptAssistant.homework.create.select.school.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.select.school.common.bean.SchoolPaperListBean;

/**
 * 校本习题adapter
 */
public class SchoolPaperListAdapter extends BaseQuickAdapter<SchoolPaperListBean, BaseViewHolder> {

    /**
     * The layout id given here is inflated for every row the adapter creates.
     */
    public SchoolPaperListAdapter() {
        super(R.layout.item_home_work_school_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolPaperListBean item) {
        // Each setText returns the same helper, which lets the five calls chain.
        helper.setText(R.id.tv_title, item.getTbName())
                .setText(R.id.tv_grade, item.getGradeName())
                .setText(R.id.tv_subject, item.getSubjectName())
                .setText(R.id.tv_type, item.getTypeName())
                .setText(R.id.tv_teacher, item.getCreatorName());

    }
}

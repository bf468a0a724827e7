package com.brasavia.pptAssistant.homework.school;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.school.bean.SchoolPaperListBean;

/**
 * One row of item_home_work_school_paper for each SchoolPaperListBean.
 */
public class SchoolPaperListAdapter extends BaseQuickAdapter<SchoolPaperListBean, BaseViewHolder> {

    public SchoolPaperListAdapter() {
        super(R.layout.item_home_work_school_paper);
    }

    /**
     * Binds title, grade, subject, type and creator name to their text views. The chained calls
     * all act on the same holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, SchoolPaperListBean item) {
        helper.setText(R.id.tv_title, item.getTbName())
                .setText(R.id.tv_grade, item.getGradeName())
                .setText(R.id.tv_subject, item.getSubjectName())
                .setText(R.id.tv_type, item.getTypeName())
                .setText(R.id.tv_teacher, item.getCreatorName());
    }
}

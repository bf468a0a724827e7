/*
 * Shows each class in a plain list row by its className, not by the grade and class_name pair used
 * for pop-ups.
 */
package com.brasavia.pptAssistant.evaluation.select_class;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class SelectClassAdapter extends BaseQuickAdapter<SelcectClassBean, BaseViewHolder> {
    public SelectClassAdapter(@Nullable List<SelcectClassBean> data) {
        super(R.layout.item_evaluation_select_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelcectClassBean item) {
        // String.valueOf shows a missing name as "null" instead of throwing.
        helper.setText(R.id.tv_item, String.valueOf(item.getClassName()));
    }
}

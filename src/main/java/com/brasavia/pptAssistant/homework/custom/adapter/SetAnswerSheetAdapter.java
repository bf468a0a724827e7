/*
 * Shows a list of strings in a BaseQuickAdapter, one row per string, using the
 * item_home_work_create_set_answer_sheet layout.
 */
package com.brasavia.pptAssistant.homework.custom.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class SetAnswerSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SetAnswerSheetAdapter(@Nullable List<String> data) {
        super(R.layout.item_home_work_create_set_answer_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // BaseQuickAdapter calls this for each row it binds; it puts that row's string into
        // tv_question_type.
        helper.setText(R.id.tv_question_type,item);
    }
}

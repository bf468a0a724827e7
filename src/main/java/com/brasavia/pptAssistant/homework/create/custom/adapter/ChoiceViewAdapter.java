/*
 * Draws each option label of a choice question as a cell, styled by whether the label is part of
 * the current answer string. The owner supplies labels through setOptions and the answer through
 * setSelectedAnswer, and both rebind the rows.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;

import java.util.List;

/**
 * ChoiceViewAdapter 选择题选项Adapter
 */
public class ChoiceViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Selects only the drawable style. The caller decides what counts as selected.
     */
    private boolean singleChoice;
    private String selectedValue;

    public ChoiceViewAdapter(boolean singleChoice, List<String> data) {
        super(R.layout.item_home_work_custom_choice_child, data);
        this.singleChoice = singleChoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //设置 选择题选项显示内容（根据选中状态切换背景样式）
        if (TextUtils.isEmpty(selectedValue) || (!selectedValue.contains(item))) {
            if (singleChoice) {
                helper.setBackgroundRes(R.id.option, R.drawable.item_choice_view_homeworkquestion_shape_def);
            } else {
                helper.setBackgroundRes(R.id.option, R.drawable.item_multi_choice_view_homeworkquestion_shape_def);
            }
            helper.setTextColor(R.id.option, mContext.getResources().getColor(R.color.text_black_666));
        } else {
            if (singleChoice) {
                helper.setBackgroundRes(R.id.option, R.drawable.item_choice_view_homeworkquestion_shape_select);
            } else {
                helper.setBackgroundRes(R.id.option, R.drawable.item_multi_choice_view_homeworkquestion_shape_select);
            }
            helper.setTextColor(R.id.option, mContext.getResources().getColor(R.color.text_white));
        }
        // The label text is set on every bind, because a recycled cell may still show another
        // option's text.
        helper.setText(R.id.option, item);
    }

    /** 更新选项列表 */
    public void setOptions(List<String> options) {
        // Replaces the whole option list. The current selection is kept.
        setNewData(options);
    }

    public void setSelectedAnswer(String selectedValue) {
        // Refreshes every option, since any of them may gain or lose the highlight.
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }
}

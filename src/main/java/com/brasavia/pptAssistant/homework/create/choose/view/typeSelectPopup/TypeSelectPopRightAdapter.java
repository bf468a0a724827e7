/*
 * Binds right-column rows with a fixed layout and marks at most one selected position with green
 * text and a check icon; a position of -1 marks none. Callers select either by position or by
 * matching a bean's value.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class TypeSelectPopRightAdapter extends BaseQuickAdapter<TreePopBean, BaseViewHolder> {

    private int selectedPosition = -1;

    public TypeSelectPopRightAdapter(@Nullable List<TreePopBean> data) {
        super(R.layout.item_home_work_type_select_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreePopBean item) {
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_grade_name, item.getName())
                .setGone(R.id.img_selected, pos == selectedPosition);

        if (pos == selectedPosition) {
            helper.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_green));
        } else {
            helper.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_black_333));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Scans the current rows for the first value equal to selectedItem's value: with rows "a",
     * "b", "c" and a pick valued "b" it selects 1, and with no match it selects -1, clearing the
     * highlight.
     */
    public void selectItem(TreePopBean selectedItem) {
        List<TreePopBean> data = getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            TreePopBean bean = data.get(i);
            if (bean.getValue().equals(selectedItem.getValue())) {
                index = i;
                break;
            }
        }
        setSelectedPosition(index);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows so the previous selection is redrawn.
        notifyDataSetChanged();
    }
}

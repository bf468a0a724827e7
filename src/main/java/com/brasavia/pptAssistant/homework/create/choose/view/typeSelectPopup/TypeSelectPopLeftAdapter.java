/*
 * Binds left-column rows of the pickers, highlighting one selected position with green text, a
 * light grey background and a visible check icon; the row layout comes from the caller.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class TypeSelectPopLeftAdapter extends BaseQuickAdapter<TreePopBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until a caller changes it.
     */
    private int selectedPosition;

    public TypeSelectPopLeftAdapter(@Nullable List<TreePopBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreePopBean item) {
        int pos = helper.getAdapterPosition();
        // setGone with true shows the icon, so only the selected row displays it.
        helper.setText(R.id.tv_grade_name, item.getName())
                .setGone(R.id.img_selected, pos == selectedPosition);

        if (pos == selectedPosition) {
            helper.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_green));
            helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            helper.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_black_333));
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old highlight is redrawn unselected.
        notifyDataSetChanged();
    }
}

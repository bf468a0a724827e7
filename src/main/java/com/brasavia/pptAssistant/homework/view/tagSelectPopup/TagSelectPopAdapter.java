/*
 * Binds a list of TreePopBean items into rows and marks the row whose adapter position equals one
 * stored selected index. convert compares each row's position with that index and picks the text
 * color, background and selected-image state. setSelectedPosition replaces the index and rebinds
 * every row.
 */
package com.brasavia.pptAssistant.homework.view.tagSelectPopup;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class TagSelectPopAdapter extends BaseQuickAdapter<TreePopBean, BaseViewHolder> {

    /**
     * Starts at 0 because an int field defaults to 0, so the first row looks selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    public TagSelectPopAdapter(@Nullable List<TreePopBean> data) {
        super(R.layout.item_home_work_tag_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreePopBean treePopBean) {

        // The bound position is compared with the same index that setSelectedPosition receives
        // from click callbacks.
        int adapterPosition = helper.getAdapterPosition();

        helper.setText(R.id.tv_grade_name, treePopBean.getName())
            .setGone(R.id.img_selected, adapterPosition == selectedPosition);

        if (adapterPosition == selectedPosition) {
            helper.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_green));
            // The selected row gets a light grey background while the others are plain white, so
            // the two branches must stay in step when either color changes.
            helper.itemView.setBackgroundColor(
                Color.parseColor("#FAFAFA"));
        } else {
            helper.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_black_333));
            helper.itemView.setBackgroundColor(Color.WHITE);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because two rows change: the old one loses its highlight and
        // the new one gains it.
        notifyDataSetChanged();
    }
}

/*
 * Binds popup items into the left column and highlights one row by adapter position, coloring its
 * text and background and toggling its check icon.
 */
package com.brasavia.pptAssistant.homework.view.typeSelectPopup;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import java.util.List;

public class TypeSelectPopLeftAdapter extends BaseQuickAdapter<PopupItem, BaseViewHolder>
{
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another.
     */
    private int selectedPosition;

    public TypeSelectPopLeftAdapter(@Nullable List<PopupItem> data, int layoutId)
    {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupItem item)
    {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_grade_name, item.getName())
              .setGone(R.id.img_selected, position == selectedPosition);
        if (position == selectedPosition) {
            holder.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_green));
            holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else {
            holder.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_black_333));
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    /**
     * Redraws every row, since the old and the new highlighted rows both need rebinding; any
     * position is accepted, even one outside the list.
     */
    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}

/*
 * Binds the right column's popup items, marking one row by position with green text and the check
 * icon; selectItem finds that position by item id.
 */
package com.brasavia.pptAssistant.homework.view.typeSelectPopup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import java.util.List;

public class TypeSelectPopRightAdapter extends BaseQuickAdapter<PopupItem, BaseViewHolder>
{
    /**
     * -1 means no row is marked; it is the start state and also what selectItem sets when no id
     * matches.
     */
    private int selectedPosition = -1;

    public TypeSelectPopRightAdapter(@Nullable List<PopupItem> data)
    {
        super(R.layout.item_home_work_type_select_right, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupItem item)
    {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_grade_name, item.getName())
              .setGone(R.id.img_selected, position == selectedPosition);
        if (position == selectedPosition) {
            holder.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_green));
        }
        else {
            holder.setTextColor(R.id.tv_grade_name, mContext.getResources().getColor(R.color.text_black_333));
        }
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    /**
     * Linear search by id in which the first match wins; e.g. ids [P, X, Y] and a chosen item with
     * id Y mark row 2. Each row id must be non-null.
     */
    public void selectItem(PopupItem selectedItem)
    {
        List<PopupItem> items = getData();
        int position = -1;
        for (int index = 0; index < items.size(); index++) {
            PopupItem item = items.get(index);
            if (item.getId().equals(selectedItem.getId())) {
                position = index;
                break;
            }
        }
        setSelectedPosition(position);
    }

    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
        // Rebinds all rows so the previously marked one loses its mark too.
        notifyDataSetChanged();
    }
}

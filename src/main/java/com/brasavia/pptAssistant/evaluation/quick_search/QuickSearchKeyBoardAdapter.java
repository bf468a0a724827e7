/*
 * Binds keyboard letters to item views and tracks in enabledChars which letters can be pressed.
 * enabledChars is a list kept apart from the key data, so replacing the key order leaves it
 * unchanged. QuickSearchKeyBoard calls enableChars, disableChars and replaceEnabledChars as
 * letters are typed, deleted or offered, and each call rebinds every item. convert draws the final
 * '0' item as an always-enabled delete key and every other item as a letter that is enabled only
 * if it is in enabledChars.
 */
package com.brasavia.pptAssistant.evaluation.quick_search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickSearchKeyBoardAdapter extends BaseQuickAdapter<Character, BaseViewHolder> {
    private List<Character> enabledChars;

    public QuickSearchKeyBoardAdapter(List<Character> data) {
        super(R.layout.item_keyboard, data);
        // Starts empty, so every letter renders disabled until a caller enables it.
        enabledChars = new ArrayList<>();
    }

    public void enableChars(Character... chars) {
        enabledChars.addAll(Arrays.asList(chars));
        notifyDataSetChanged();
    }

    public void disableChars(Character... chars) {
        // removeAll drops every copy of each given letter, even one that enableChars added more
        // than once.
        enabledChars.removeAll(Arrays.asList(chars));
        notifyDataSetChanged();
    }

    public void replaceEnabledChars(List<Character> chars) {
        enabledChars.clear();
        enabledChars.addAll(chars);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, Character item) {
        TextView background = helper.getView(R.id.tv_char);
        RelativeLayout rl_char = helper.getView(R.id.rl_char);
        // The grid scrolls horizontally: each key is as wide as KeyBoardItemDecoration spaces it,
        // not the whole row, and as high as its rows (two for the delete key).
        helper.itemView.getLayoutParams().width = CommonUtils.dimenToPixelSize(R.dimen.dp_40);
        helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both checks must hold: the item is the last one and it is '0'.
        if (helper.getAdapterPosition() == mData.size() - 1 && item.equals('0')) {

            background.setTextColor(ContextCompat.getColor(mContext, R.color.keyboard_btn_text));
            rl_char.setBackgroundColor(mContext.getResources().getColor(R.color.keyboard_btn_bg));
            background.setText("回删");
            Drawable drawableleft = mContext.getResources().getDrawable(R.mipmap.pingjia_keyboard_delete);
            drawableleft.setBounds(0, 0, CommonUtils.dimenToPixelSize(R.dimen.dp_26), CommonUtils.dimenToPixelSize(R.dimen.dp_15));
            // The icon sits above the label.
            background.setCompoundDrawables(null, drawableleft, null, null);
            background.setCompoundDrawablePadding(CommonUtils.dimenToPixelSize(R.dimen.dp_12));
            background.setEnabled(true);
            rl_char.setEnabled(true);
        } else {
            background.setTextColor(mContext.getResources().getColorStateList(R.drawable.keyboard_text));
            rl_char.setBackgroundResource(R.drawable.keyboard_char_bg);
            background.setText(String.valueOf(item));
            if (!enabledChars.contains(item)) {
                rl_char.setEnabled(false);
                background.setEnabled(false);
            } else {
                background.setEnabled(true);
                rl_char.setEnabled(true);
            }
            // Item views are recycled, so the delete key's icon must be cleared when its view is
            // rebound to a letter; colors and enabled state are likewise set in both branches.
            background.setCompoundDrawables(null, null, null, null);
        }
    }
}

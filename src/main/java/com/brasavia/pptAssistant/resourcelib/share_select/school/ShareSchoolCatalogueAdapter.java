/*
 * Renders a flat list of catalogue nodes as an indented tree, in which each node's level sets its
 * padding, left indent, font weight and background, so a top-level node and the children shown
 * under it form one block. The expand icon's taps go to the adapter's child-click listener, and
 * each bean's expanded flag picks the icon image. Selection is kept in two places, the beans'
 * selected flags and selectedPosition, which selectItem updates together and getSelectedItem reads
 * back.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean;

public class ShareSchoolCatalogueAdapter extends BaseQuickAdapter<ShareSchoolCatalogueBean, BaseViewHolder> {
    /**
     * Index read by getSelectedItem. It starts at 0, so before any selectItem call the first row
     * is returned, or null when the list is empty, whatever its selected flag says.
     */
    private int selectedPosition = 0;

    public ShareSchoolCatalogueAdapter() {
        super(R.layout.item_share_school_textbook);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareSchoolCatalogueBean item) {
        // setGone ties the imv_next arrow to the selected flag and the expand icon to a non-empty
        // sub-item list. Registering imv_icon with addOnClickListener sends its taps to the
        // adapter's child-click listener rather than the row click.
        helper.setText(R.id.tv_textbook_title, item.getTitle())
                .setGone(R.id.imv_next, item.isSelected())
                .setGone(R.id.imv_icon, item.getSubItems() != null && !item.getSubItems().isEmpty())
                .setImageResource(R.id.imv_icon, item.isExpanded() ? R.mipmap.book_pack_up : R.mipmap.book_pack_down)
                .addOnClickListener(R.id.imv_icon);
        helper.getView(R.id.tv_textbook_title).setSelected(item.isSelected());
        // Rows are recycled, so both branches below set the margin and padding explicitly;
        // otherwise a child row could keep a root row's larger spacing.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        int smallSpace = CommonUtils.dimenToPixelSize(R.dimen.dp_10);
        int bigSpace = CommonUtils.dimenToPixelSize(R.dimen.dp_18);
        if (isTopLevel(item)) {
            helper.getView(R.id.tv_textbook_title).setPadding(0, bigSpace, 0, bigSpace);
            layoutParams.topMargin = smallSpace;
        } else {
            layoutParams.topMargin = 0;
            helper.getView(R.id.tv_textbook_title).setPadding(0, smallSpace, 0, smallSpace);
        }
        helper.itemView.setLayoutParams(layoutParams);
        // An expanded root with children takes the top-only background so its children continue
        // the block below it. Any other root gets the full background.
        if (isTopLevel(item)) {// 根item的背景
            if (item.isExpanded() && item.hasSubItem()) {
                helper
                        .itemView
                        .setBackgroundResource(R.drawable.common_item_only_top_bg);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.common_item_bg);
            }
        } else {
            // This is the index of the next row. For example, with 5 rows a child at index 4 gives
            // 5, equal to the size, so it is the last row and takes the bottom-only background. A
            // child followed by a level-0 row also closes its block, and any other child stays
            // plain white.
            int itemPosition = helper.getAdapterPosition() + 1;
            if (itemPosition == getData().size()) {
                helper
                        .itemView
                        .setBackgroundResource(R.drawable.common_item_only_bottom_bg);
            } else if (itemPosition < getData().size()) {
                if (isTopLevel(getData().get(itemPosition))) {
                    helper
                            .itemView
                            .setBackgroundResource(R.drawable.common_item_only_bottom_bg);
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE);
                }
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
        }
        TextView textView = helper.getView(R.id.tv_textbook_title);
        if (isTopLevel(item)) {
            // 设置字体为粗体
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // 设置字体为常规
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Indent grows by one dp_17 step per level. Level 0 gets only dp_27, and level 2 gets
        // dp_27 plus two dp_17 steps, both converted to pixels.
        int leftMargin = CommonUtils.dimenToPixelSize(R.dimen.dp_27) + CommonUtils.dimenToPixelSize(R.dimen.dp_17) * item.getLevel();
        lp.leftMargin = leftMargin;
        textView.setLayoutParams(lp);

    }

    /**
     * Level 0 marks a root node; every spacing, background and font branch in convert keys off
     * this test.
     */
    private boolean isTopLevel(ShareSchoolCatalogueBean item) {
        return item.getLevel() == 0;
    }

    @Nullable
    public ShareSchoolCatalogueBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * Clears every flag first, so only one row ends up selected. An out-of-range position leaves
     * all flags cleared and selectedPosition unchanged. The whole list is redrawn because the old
     * and new rows may be anywhere.
     */
    public void selectItem(int position) {
        for (ShareSchoolCatalogueBean item : getData()) {
            item.setSelected(false);
        }
        ShareSchoolCatalogueBean item = getItem(position);
        if (item != null) {
            selectedPosition = position;
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }
}

/*
 * Binds rows of a flat, expandable catalogue tree. Each row is styled by its level so that a
 * top-level row and the child rows under it look like one card. `topLevelOnly` decides which level
 * counts as top: level 0 when true, level 1 when false. That choice drives the bold text, the
 * padding, the margins, the background corners and the indent. Clicks on the expand icon are
 * reported as child clicks, for the caller to handle.
 */
package com.brasavia.pptAssistant.homework.create.select.review.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.select.review.bean.ICatalogueBean;

public class CommonExpandCatalogueAdapter extends BaseQuickAdapter<ICatalogueBean, BaseViewHolder> {

    private boolean topLevelOnly;
    private boolean hideFirstTopMargin = false;

    public CommonExpandCatalogueAdapter(boolean topLevelOnly) {
        this(topLevelOnly, false);
    }

    public CommonExpandCatalogueAdapter(boolean topLevelOnly, boolean hideFirstTopMargin) {
        super(R.layout.item_home_work_textbook_sync);
        this.topLevelOnly = topLevelOnly;
        this.hideFirstTopMargin = hideFirstTopMargin;
    }

    private boolean isTopLevel(ICatalogueBean data) {
        return topLevelOnly ? data.getLevel() == 0 : data.getLevel() == 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, ICatalogueBean item) {
        // The expand icon is shown only when the item has sub-items, and its image follows the
        // expanded state.
        helper.setText(R.id.tv_textbook_title, item.getName())
                .setGone(R.id.imv_icon, item.getSubItems() != null && !item.getSubItems().isEmpty())
                .setImageResource(R.id.imv_icon, item.isExpanded() ? R.mipmap.book_pack_up : R.mipmap.book_pack_down)
                .addOnClickListener(R.id.imv_icon);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        int normalTopMargin = CommonUtils.dimenToPixelSize(R.dimen.dp_10);
        int expandTopMargin = CommonUtils.dimenToPixelSize(R.dimen.dp_18);
        // Top rows get 18dp of vertical padding and a 10dp gap above them. Child rows get 10dp of
        // padding and no gap, so they sit tight under their parent.
        if (isTopLevel(item)) {
            helper.getView(R.id.tv_textbook_title).setPadding(0, expandTopMargin, 0, expandTopMargin);
            layoutParams.topMargin = normalTopMargin;
        } else {
            layoutParams.topMargin = 0;
            helper.getView(R.id.tv_textbook_title).setPadding(0, normalTopMargin, 0, normalTopMargin);
        }

        // When set, the first row loses its top gap so the list starts flush.
        if (hideFirstTopMargin && helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = 0;
        }

        helper.itemView.setLayoutParams(layoutParams);

        if (isTopLevel(item)) {
            // An expanded top row that has children gets rounded top corners only, and its last
            // child closes the card with rounded bottom corners.
            if (item.isExpanded() && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(R.drawable.common_item_only_top_bg);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.common_item_bg);
            }
        } else {
            // A child row ends a card when it is the last row or the next row is top-level. For
            // example, with 5 rows, the row at position 4 has `nextIndex` 5, which equals the
            // size, so it gets the bottom-only background.
            int nextIndex = helper.getAdapterPosition() + 1;
            if (nextIndex == getData().size()) {
                helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg);
            } else if (nextIndex < getData().size() && isTopLevel(getData().get(nextIndex))) {
                helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg);
            } else {
                helper.itemView.setBackgroundColor(
                        Color.WHITE);
            }
        }


        TextView textView = helper.getView(R.id.tv_textbook_title);
        if (isTopLevel(item)) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        int start = CommonUtils.dimenToPixelSize(R.dimen.dp_27);
        int dependentLeftMarginWidth = CommonUtils.dimenToPixelSize(R.dimen.dp_17);
        // The indent is 27dp plus 17dp for each level below top. For example, with `topLevelOnly`
        // false, a level-3 item is indented 27 + 17 × 2 = 61dp.
        params.leftMargin = start + dependentLeftMarginWidth * (topLevelOnly ? item.getLevel() : (item.getLevel() - 1));
        textView.setLayoutParams(params);
    }
}

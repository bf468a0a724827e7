/*
 * Adds a fixed gap above each RecyclerView item, then clears it for the item at layout position 0,
 * so gaps fall only between items.
 */
package com.brasavia.pptAssistant.evaluation.group.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表，item 顶部间距装饰器
 */

public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap height in pixels, the unit getItemOffsets uses for its insets.
     */
    private int topOffset;

    public GroupItemDecoration(int topOffset) {

        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topOffset;
        //第一条不留间距
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 0;
        }
    }
}

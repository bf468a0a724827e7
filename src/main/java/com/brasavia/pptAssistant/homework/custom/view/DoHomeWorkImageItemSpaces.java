/*
 * Item decoration that spaces a grid evenly. Every item starts with spacing on all four sides,
 * then drops its top offset in rows after the first and its left offset in columns after the
 * first. That way each gap between neighbours is a single spacing.
 */
package com.brasavia.pptAssistant.homework.custom.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:网格列表间距
 */

public class DoHomeWorkImageItemSpaces extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing;

    public DoHomeWorkImageItemSpaces(int columnCount, int spacing) {
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        out.top = out.left = out.bottom = out.right = spacing;

        //非第一行没有上边距
        if (position >= columnCount) {
            out.top = 0;
        }

        //非第一列没有左边距
        if (position % columnCount != 0) {
            out.left = 0;
        }
    }
}

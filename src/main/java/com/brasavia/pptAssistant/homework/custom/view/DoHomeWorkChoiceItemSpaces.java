/*
 * Item decoration that gives a grid vertical spacing only. Each item gets spacing below it, and
 * the first row also gets it above, so every row gap is a single spacing. Left and right offsets
 * stay as passed in.
 */
package com.brasavia.pptAssistant.homework.custom.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:选择 题 ，选项
 */

public class DoHomeWorkChoiceItemSpaces extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing;

    public DoHomeWorkChoiceItemSpaces(int columnCount, int spacing) {
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        out.bottom = out.top = spacing;

        //非第一行没有上边距
        if (position >= columnCount) {
            out.top = 0;
        }
    }
}

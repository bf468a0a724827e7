package com.brasavia.pptAssistant.evaluation.quick_search;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the columns of the horizontal key grid evenly over the keyboard's width: each key of
 * keyWidth gets an equal gap on both sides. The rows share the grid's height by themselves.
 */
public class KeyBoardItemDecoration extends RecyclerView.ItemDecoration {
    private final int columnCount;
    private final int keyWidth;

    public KeyBoardItemDecoration(int rowCount, int columnCount, int keyWidth) {
        this.columnCount = columnCount;
        this.keyWidth = keyWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.max(0, parent.getWidth() - columnCount * keyWidth) / columnCount;
        outRect.left = gap / 2;
        outRect.right = gap - gap / 2;
    }
}

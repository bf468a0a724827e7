/*
 * Gives each item the same gap on its left, right and bottom, and a top gap only at adapter
 * position 0. Neighbouring items are therefore separated by one spacing rather than two.
 */
package com.brasavia.pptAssistant.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的分割线，每个视图周围留出指定的间隙
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = 0;

        // Later items rely on the previous item's bottom gap, so a spacing of 8 leaves 8px between
        // each pair.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}

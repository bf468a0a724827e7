/*
 * Sets grid spacing by giving each cell a left and a bottom gap, and drops the left gap for the
 * first column so rows start flush with the list edge.
 */
package com.brasavia.pptAssistant.evaluation.edit.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EvaluationItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public EvaluationItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        int pos = parent.getChildLayoutPosition(view);
        // With spanCount 4, positions 0, 4 and 8 get no left gap. This assumes each item takes one
        // column. A spanCount of zero throws ArithmeticException.
        if (pos % spanCount == 0) {
            outRect.left = 0;
        }
    }
}

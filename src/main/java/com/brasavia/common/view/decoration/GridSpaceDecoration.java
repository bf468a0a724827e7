/*
 * Sets each grid cell's offsets so that the gaps between cells and the outer edges add up, while
 * every column loses the same width. The horizontal part gives each column an equal share of both
 * edges and all gaps, then splits that share into a left and a right offset. The vertical part
 * puts the top edge above the first row, the vertical gap above each later row and the bottom edge
 * under the last row. Values come in pixels through the constructors, or from dimension resources
 * through the setters.
 */
package com.brasavia.common.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.Utils;

/**
 * Spacing for a grid: horizontal and vertical gaps between cells and optional edges around the
 * grid, in pixels; every column keeps the same width.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;
    private int leftEdge;
    private int rightEdge;
    private int topEdge;
    private int bottomEdge;

    /**
     * Leaves all spacing and edges at zero until the setters fill them.
     */
    public GridSpaceDecoration() {
    }

    public GridSpaceDecoration(int horizontalSpacing, int verticalSpacing) {
        this(horizontalSpacing, verticalSpacing, 0, 0);
    }

    /**
     * Uses one edge value for both left and right, and another for both top and bottom.
     */
    public GridSpaceDecoration(int horizontalSpacing, int verticalSpacing, int horizontalEdge, int verticalEdge) {
        this(horizontalSpacing, verticalSpacing, horizontalEdge, horizontalEdge, verticalEdge, verticalEdge);
    }

    public GridSpaceDecoration(int horizontalSpacing, int verticalSpacing, int leftEdge, int rightEdge, int topEdge, int bottomEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
    }

    /**
     * The same gap in both directions, in pixels.
     */
    public GridSpaceDecoration setSpace(int space) {
        horizontalSpacing = space;
        verticalSpacing = space;
        return this;
    }

    /**
     * Takes a dimension resource id and stores its size as whole pixels.
     */
    public GridSpaceDecoration setHorizontalSpacing(@DimenRes int id) {
        horizontalSpacing = Utils.getApp().getResources().getDimensionPixelSize(id);
        return this;
    }

    public GridSpaceDecoration setVerticalSpacing(@DimenRes int id) {
        verticalSpacing = Utils.getApp().getResources().getDimensionPixelSize(id);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Any layout manager other than a grid counts as one column, so each item then gets both
        // side edges.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int itemCount = state.getItemCount();
        // The column is the position modulo the span count, so rows fill from left to right.
        int column = position % spanCount;
        // each cell takes the same share of the edges and gaps, so all columns stay equally wide
        int share = (leftEdge + rightEdge + horizontalSpacing * (spanCount - 1)) / spanCount;
        int left = leftEdge;
        // Each step gives the next column the gap minus what the previous column kept on its
        // right. Example with 3 columns, both edges 12 and a gap of 6: the share is 12, so the
        // columns get left/right offsets of 12/0, 6/6 and 0/12, and each pair of neighbours adds
        // up to 6.
        for (int i = 0; i < column; i++) left = horizontalSpacing - (share - left);
        outRect.left = left;
        outRect.right = share - left;
        int row = position / spanCount;
        // For 7 items in 3 columns the last row is 2, and it holds position 6 only.
        int lastRow = (itemCount - 1) / spanCount;
        outRect.top = row == 0 ? topEdge : verticalSpacing;
        outRect.bottom = row == lastRow ? bottomEdge : 0;
    }
}

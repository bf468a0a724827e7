/*
 * Reserves room after each row for a divider drawable and draws the divider there: below rows in a
 * vertical list, and to the right of items otherwise. The drawable defaults to the theme's
 * listDivider and can be replaced with setDrawable. Both getItemOffsets and onDraw ask hasDivider,
 * so the reserved space and the drawing always agree.
 */
package com.brasavia.common.view.pop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider between the rows of a popup list, drawn after each row; with setHideLastDivider(true)
 * the last row gets none.
 */
public class PopItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Rect bounds = new Rect();
    private Drawable divider;
    private boolean hideLastDivider;

    public PopItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads the listDivider attribute from the context's theme; the TypedArray is recycled
        // once the drawable has been taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    public void setHideLastDivider(boolean hideLastDivider) {
        this.hideLastDivider = hideLastDivider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        // With no drawable, no room is reserved and nothing is drawn.
        if (divider == null) return false;
        if (!hideLastDivider) return true;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // Without an adapter, the row counts as not last and keeps its divider.
        return adapter == null || position != adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            // The bounds include the offsets added in getItemOffsets, so the divider fills the
            // reserved strip at their far edge.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation makes the divider follow a moving row.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(), parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}

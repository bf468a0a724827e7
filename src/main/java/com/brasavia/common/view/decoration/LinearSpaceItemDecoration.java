/*
 * Gives every list row except the last a bottom offset of space pixels and, once a divider is set,
 * paints that gap in the divider colour. The setters read dimension and colour resources through
 * the application, so they work before the list is attached. The last row is found by comparing a
 * row's adapter position with the item count.
 */
package com.brasavia.common.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.Utils;

/**
 * A gap below every row of a vertical list but the last, optionally painted as a divider line
 * indented by a margin on both sides.
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Its colour is set only by setDivider, which also turns drawing on.
     */
    private final Paint paint = new Paint();
    private int space;
    private int margin;
    private boolean drawDivider;

    private static int px(@DimenRes int id) {
        return Utils.getApp().getResources().getDimensionPixelSize(id);
    }

    public LinearSpaceItemDecoration setSpaceRes(@DimenRes int id) {
        space = px(id);
        return this;
    }

    public LinearSpaceItemDecoration setDivider(@ColorRes int colorId, @DimenRes int heightId) {
        paint.setColor(ContextCompat.getColor(Utils.getApp(), colorId));
        // The divider height becomes the gap, so a later setSpaceRes also changes the painted
        // thickness.
        space = px(heightId);
        drawDivider = true;
        return this;
    }

    public LinearSpaceItemDecoration setDividerMargin(@DimenRes int id) {
        margin = px(id);
        return this;
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!drawDivider) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            // Adding translationY keeps the line under its row while the row animates.
            float top = child.getBottom() + child.getTranslationY();
            // The line spans the list inside its padding, inset by margin on each side.
            c.drawRect(parent.getPaddingLeft() + margin, top, parent.getWidth() - parent.getPaddingRight() - margin, top + space, paint);
        }
    }
}

/*
 * Draws the header of the group at the top of a RecyclerView over the scrolling items and slides
 * it up as the next header arrives. getItemOffsets is used only to pick up the adapter and
 * register an observer whose callbacks clear the cached header on any data change. onDraw calls
 * layoutHeader, which finds the first visible item, walks back to its header, and builds, binds,
 * measures and lays out a detached view holder for it; onDraw then works out how far a touching
 * next header pushes it. onDrawOver reads the headerView, clipRect and headerOffset that onDraw
 * left behind and draws the header after the children.
 */
package com.brasavia.pptAssistant.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 将当前分组的Header固定绘制在RecyclerView顶部,下一个Header到达时将其顶出。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter the observer was registered on; compared by identity to spot a new adapter.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;

    /**
     * Adapter position of the header now built into headerView; NO_POSITION forces layoutHeader to
     * rebuild on the next draw.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;//当前的位置(分组的位置,非视图中位置)
    private View headerView;
    /**
     * Set in layoutHeader and compared with pinnedPosition in both draw passes.
     */
    private int currentPosition;//最顶端的Item的位置.

    private int headerLeft, headerTop, headerRight, headerBottom;
    private int headerPaddingLeft, headerPaddingTop;
    private int headerMarginLeft, headerMarginTop, headerMarginRight, headerMarginBottom;
    private int headerViewType;//指引类型
    /**
     * Canvas clip bounds captured in onDraw and reused, with a moved top, in onDrawOver.
     */
    private Rect clipRect;
    //header距离顶部的间隔
    private int headerInset;

    /**
     * Vertical shift applied to the drawn header: 0 at rest, negative while the next header pushes
     * it up.
     */
    private int headerOffset;

    /**
     * Items whose getItemViewType equals this value are treated as headers.
     */
    public PinnedHeaderItemDecoration(int headerViewType) {
        this.headerViewType = headerViewType;
    }

    private void attachAdapter(final RecyclerView recyclerView) {
        if (this.recyclerView != recyclerView) {
            this.recyclerView = recyclerView;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a different adapter instance discards the cached header and gets a new observer;
        // the same adapter seen again on later calls is left alone.
        if (this.adapter != adapter) {//数据绑定
            this.headerView = null;
            this.pinnedPosition = RecyclerView.NO_POSITION;
            this.adapter = adapter;
            // Every kind of change clears the header so the next onDraw rebinds it with current
            // data.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    resetHeader();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    resetHeader();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    resetHeader();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    resetHeader();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    resetHeader();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    resetHeader();
                }


            });
        }
    }

    private void layoutHeader(RecyclerView recyclerView) {
        if (adapter == null)
            return;
        currentPosition = findFirstVisiblePosition(recyclerView.getLayoutManager());
        int headerPosition = findHeaderPositionBefore(currentPosition);
        // With no header at or above the first visible item, the method returns and leaves the
        // earlier header state as it was.
        if (headerPosition < 0)
            return;
        // The view holder is created and bound only when the header position changes, not on every
        // frame.
        if (pinnedPosition != headerPosition) {
            pinnedPosition = headerPosition;
            final int viewType = adapter.getItemViewType(headerPosition);
            // The holder is never added to the RecyclerView, so it has to be measured and laid out
            // by hand below.
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, viewType);
            adapter.bindViewHolder(viewHolder, pinnedPosition);
            headerView = viewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(layoutParams);
            }
            final int heightMeasureSpec;
            int height = layoutParams.height;
            // A fixed height is measured exactly; MATCH_PARENT measures exactly at the list
            // height; WRAP_CONTENT and any other value allow up to the list height.
            if (height >= 0) {
                heightMeasureSpec = View.MeasureSpec.EXACTLY;
            } else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = recyclerView.getHeight();
                heightMeasureSpec = View.MeasureSpec.EXACTLY;
            } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = recyclerView.getHeight();
                heightMeasureSpec = View.MeasureSpec.AT_MOST;
            } else {
                height = recyclerView.getHeight();
                heightMeasureSpec = View.MeasureSpec.AT_MOST;
            }
            headerPaddingLeft = recyclerView.getPaddingLeft();
            final int headerPaddingRight = recyclerView.getPaddingRight();
            headerPaddingTop = recyclerView.getPaddingTop();
            final int headerPaddingBottom = recyclerView.getPaddingBottom();
            // Margins are read only from MarginLayoutParams; otherwise the margin fields keep
            // whatever an earlier header set.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                headerMarginLeft = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                headerMarginTop = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                headerMarginRight = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
                headerMarginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
            }

            // Keeps the header inside the padded area: a 1000 px list with 20 px top and 30 px
            // bottom padding caps it at 950 px.
            height = Math.min(height, recyclerView.getHeight() - headerPaddingTop - headerPaddingBottom);
            // Width is exact: a 1080 px list with 16 px padding and 8 px margins on each side
            // gives 1080 - 16 - 16 - 8 - 8 = 1032 px.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth() - headerPaddingLeft - headerPaddingRight - headerMarginLeft - headerMarginRight, View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(height, heightMeasureSpec);
            headerView.measure(widthSpec, heightSpec);

            headerLeft = headerPaddingLeft + headerMarginLeft;
            headerRight = headerLeft + headerView.getMeasuredWidth();
            headerTop = headerPaddingTop + headerMarginTop;
            headerBottom = headerTop + headerView.getMeasuredHeight();
            // Layout bounds are where the header rests; onDrawOver still places it by translating
            // the canvas.
            headerView.layout(headerLeft, headerTop, headerRight, headerBottom);
        }
    }

    /**
     * Returns 0 for any other layout manager; for an empty list the linear and grid calls can give
     * NO_POSITION, which then finds no header.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position = 0;
        // GridLayoutManager extends LinearLayoutManager, so this branch is hit first for grids;
        // both call the same method.
        if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            final int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] into = new int[spanCount];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(into);
            // Staggered spans each report their own first item; the smallest wins, so spans
            // reporting 5, 3 and 4 give 3.
            position = Integer.MAX_VALUE;
            for (int i = 0; i < spanCount; i++) {
                position = Math.min(into[i], position);
            }
        }
        return position;
    }

    /**
     * Walks back one position at a time from the given position, so the cost grows with the
     * distance to the header; returns the position itself when it is a header.
     */
    private int findHeaderPositionBefore(int position) {
        while (position >= 0) {
            int viewType = adapter.getItemViewType(position);
            if (isHeaderViewType(viewType)) {
                return position;
            }
            position--;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Gives the span count for grid and staggered managers and -1 for any other manager.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Counts positions from the item after the nearest header: with a header at 4 and spanCount 3,
     * positions 5, 8 and 11 return true. Non-grid managers and items with no header before them
     * return false.
     */
    private boolean isGridRowEnd(RecyclerView parent, int position, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int headerPositionBefore = findHeaderPositionBefore(position);
            if (headerPositionBefore < 0) {
                return false;
            }
            return (position - (headerPositionBefore + 1)) % spanCount == 0;
        }
        return false;
    }

    private boolean isPinnedView(RecyclerView parent, View view) {
        // Views not bound to an adapter position, such as ones being removed, never count as
        // headers.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int itemViewType = adapter.getItemViewType(position);
        return isHeaderViewType(itemViewType);
    }

    private boolean isHeaderViewType(int itemViewType) {
        return headerViewType == itemViewType;
    }

    private void resetHeader() {
        this.pinnedPosition = RecyclerView.NO_POSITION;
        this.headerView = null;
    }

    public int getHeaderInset() {
        return headerInset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        attachAdapter(parent);
    }

    public void setHeaderInset(int headerInset) {
        this.headerInset = headerInset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        layoutHeader(parent);
        if (headerView != null && currentPosition >= pinnedPosition) {
            clipRect = c.getClipBounds();
            // Bottom of the detached header in its own layout coordinates, used as the y to probe
            // for the item right below it.
            final int bottom = headerView.getTop() + headerView.getHeight();
            View childInContact = parent.findChildViewUnder(c.getWidth() / 2, bottom);
            int adapterPosition = parent.getChildAdapterPosition(childInContact);
            // When the item under the header's bottom is a later header, offset is its top minus
            // the resting header's bottom: with top padding 0, top margin 0, height 100 and the
            // next header's top at 60, the offset is -40.
            if (adapterPosition > currentPosition && isPinnedView(parent, childInContact)) {
                headerOffset = childInContact.getTop() - (headerPaddingTop + this.headerView.getHeight() + headerMarginTop);
                clipRect.top = headerPaddingTop;
            } else {
                headerOffset = 0;
                clipRect.top = headerPaddingTop;
            }
            // Applied without save and restore, so the clip from the padding top stays on the
            // canvas for the rest of this draw.
            c.clipRect(clipRect);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Runs after the children, so the header is painted over them.
        if (headerView != null && currentPosition >= pinnedPosition) {
            c.save();
            // Moves the clip top down to the margin line so a header pushed upward is cut there
            // instead of drawing into the padding.
            clipRect.top = headerPaddingTop + headerMarginTop;
            c.clipRect(clipRect, Region.Op.INTERSECT);
            int canvasTransformX = headerPaddingLeft + headerMarginLeft;
            // headerView.draw paints from its own origin, so the translation places it at its
            // padding and margin offset plus any push offset.
            int canvasTransformY = headerPaddingTop + headerMarginTop + headerOffset;
            c.translate(canvasTransformX, canvasTransformY);
            this.headerView.draw(c);
            // Restores the canvas so the clip and translation do not reach later decorations.
            c.restore();
        }
    }
}

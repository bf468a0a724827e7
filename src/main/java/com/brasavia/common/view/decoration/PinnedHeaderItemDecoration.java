/*
 * Draws a copy of the nearest item of one chosen view type at or above the first visible position,
 * fixed at the top of a RecyclerView, and slides it up when the next item of that type reaches its
 * bottom edge. getItemOffsets only tracks the adapter. onDraw rebuilds and measures the header
 * when the pinned position changes, then works out its vertical offset and clip. onDrawOver paints
 * it above the children from those shared fields, so onDraw has to run first in each frame. Any
 * adapter data change drops the cached header, so the next onDraw binds it again.
 */
package com.brasavia.common.view.decoration;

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

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private int pinnedViewType;
    private RecyclerView.Adapter adapter;
    /**
     * -1 means no header is bound; resetPinnedHeader and an adapter swap set it back so
     * layoutHeader rebinds on the next draw.
     */
    private int pinnedPosition = -1;
    private View headerView;
    /**
     * Set by each layoutHeader call and read by both draw passes to hide the header while the list
     * sits above the pinned item.
     */
    private int firstVisiblePosition;
    private int headerTop;
    private int headerBottom;
    private int headerLeft;
    private int headerRight;
    /**
     * Zero or negative: how far the next pinned item pushes the header up, computed in onDraw and
     * applied in onDrawOver.
     */
    private int headerOffsetY;
    /**
     * Copied from the header's MarginLayoutParams only; with plain LayoutParams these keep their
     * previous values, which start at zero.
     */
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int extraOffset;
    /**
     * Canvas clip captured in onDraw and reused with a new top in onDrawOver.
     */
    private Rect clipBounds;
    private RecyclerView recyclerView;

    public PinnedHeaderItemDecoration(int pinnedViewType) {
        this.pinnedViewType = pinnedViewType;
    }

    /**
     * Called from every getItemOffsets. When the parent's adapter is a different object from the
     * cached one, it clears the header and registers an observer. Every callback of that observer
     * calls resetPinnedHeader, so inserts, removals, moves and changes all force a rebind of the
     * pinned item.
     */
    private void observeAdapter(RecyclerView parent) {
        if (recyclerView != parent) {
            recyclerView = parent;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (this.adapter != adapter) {
            headerView = null;
            pinnedPosition = -1;
            this.adapter = adapter;
            this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    resetPinnedHeader();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    resetPinnedHeader();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    resetPinnedHeader();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    resetPinnedHeader();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    resetPinnedHeader();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    resetPinnedHeader();
                }
            });
        }
    }

    /**
     * Rebuilds only when the pinned position found for the first visible item differs from the
     * cached one, so scrolling inside one section costs just the backward scan. A new header comes
     * from createViewHolder plus bindViewHolder and is measured and laid out by hand at the
     * parent's top-left padding plus its margins.
     */
    private void layoutHeader(RecyclerView parent) {
        if (adapter == null) {
            return;
        }

        firstVisiblePosition = findFirstVisiblePosition(parent.getLayoutManager());
        int pinnedPos = findPinnedPositionBefore(firstVisiblePosition);
        // A negative result (no pinned item at or above the first visible row) keeps the old
        // header and position; onDraw then hides it because firstVisiblePosition is below
        // pinnedPosition.
        if (pinnedPos >= 0 && pinnedPosition != pinnedPos) {
            pinnedPosition = pinnedPos;
            int viewType = adapter.getItemViewType(pinnedPosition);
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(parent, viewType);
            adapter.bindViewHolder(viewHolder, pinnedPosition);
            headerView = viewHolder.itemView;
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            // Defaults to full width and content height so the measuring below always has a height
            // rule.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(lp);
            }

            int widthMode, heightMode;
            int width, height;
            width = parent.getWidth();
            widthMode = View.MeasureSpec.EXACTLY;
            height = lp.height;
            // Width is always exact. A fixed height is exact, MATCH_PARENT is exactly the parent
            // height, and WRAP_CONTENT or any other negative value is at most the parent height.
            if (height < 0) {
                switch (height) {
                    case ViewGroup.LayoutParams.MATCH_PARENT:
                        height = parent.getHeight();
                        heightMode = View.MeasureSpec.EXACTLY;
                        break;
                    case ViewGroup.LayoutParams.WRAP_CONTENT:
                        heightMode = View.MeasureSpec.AT_MOST;
                        height = parent.getHeight();
                        break;
                    default:
                        heightMode = View.MeasureSpec.AT_MOST;
                        height = parent.getHeight();
                }
            } else {
                heightMode = View.MeasureSpec.EXACTLY;
            }

            paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getPaddingRight();
            paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                marginLeft = mlp.leftMargin;
                marginTop = mlp.topMargin;
                marginRight = mlp.rightMargin;
                marginBottom = mlp.bottomMargin;
            }

            // Caps height to the parent's inner height: a 1000 px parent with 20 px top and 30 px
            // bottom padding allows at most 950 px. Width drops both paddings and both margins.
            height = Math.min(height, parent.getHeight() - paddingTop - paddingBottom);
            width = View.MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight - marginLeft - marginRight, widthMode);
            height = View.MeasureSpec.makeMeasureSpec(height, heightMode);
            headerView.measure(width, height);
            headerLeft = paddingLeft + marginLeft;
            headerRight = headerLeft + headerView.getMeasuredWidth();
            headerTop = paddingTop + marginTop;
            headerBottom = headerTop + headerView.getMeasuredHeight();
            headerView.layout(headerLeft, headerTop, headerRight, headerBottom);
        }
    }

    /**
     * Grid is tested before linear because GridLayoutManager extends LinearLayoutManager.
     * Staggered grids take the smallest first-visible position over all spans, and any other
     * layout manager yields 0.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int pos = 0;
        if (layoutManager instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] positions = new int[spanCount];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(positions);
            pos = Integer.MAX_VALUE;
            for (int i = 0; i < spanCount; i++) {
                int position = positions[i];
                pos = Math.min(position, pos);
            }
        }
        return pos;
    }

    /**
     * Scans backwards from fromPosition, inclusive, to 0 and returns the first index whose view
     * type is the pinned type, or -1. A negative start returns -1 at once, and the cost grows with
     * the distance to the previous header.
     */
    private int findPinnedPositionBefore(int fromPosition) {
        while (fromPosition >= 0) {
            if (isPinnedViewType(adapter.getItemViewType(fromPosition))) {
                return fromPosition;
            }
            fromPosition--;
        }
        return -1;
    }

    /**
     * Span count for grid and staggered grid managers, -1 for anything else.
     */
    private int getSpanCount2(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return -1;
    }

    /**
     * For a GridLayoutManager, true when itemPos starts a row counted from the item right after
     * its header. With a header at 4 and 3 spans, items 5, 8 and 11 qualify and 6 does not. It is
     * false with no header above or with other managers.
     */
    private boolean isFirstSpanAfterHeader(RecyclerView parent, int itemPos, int spanCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int headerPos = findPinnedPositionBefore(itemPos);
            return (headerPos >= 0 && (itemPos - (headerPos + 1)) % spanCount == 0);
        }
        return false;
    }

    private boolean isPinnedView(RecyclerView parent, View view) {
        // Views being removed have no adapter position and are never treated as pinned.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) {
            return false;
        }
        int itemViewType = adapter.getItemViewType(pos);
        return isPinnedViewType(itemViewType);
    }

    private boolean isPinnedViewType(int viewType) {
        return pinnedViewType == viewType;
    }

    /**
     * Only clears the cache; the header is rebuilt lazily on the next onDraw.
     */
    private void resetPinnedHeader() {
        pinnedPosition = -1;
        headerView = null;
    }

    public int getExtraOffset() {
        return extraOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Adds no offsets; this hook only keeps the adapter observer current.
        observeAdapter(parent);
    }

    public void setExtraOffset(int extraOffset) {
        this.extraOffset = extraOffset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        layoutHeader(parent);
        // No header yet, or the list is scrolled above the pinned item.
        if (headerView == null || firstVisiblePosition < pinnedPosition) {
            return;
        }
        clipBounds = c.getClipBounds();
        int canvasWidth = c.getWidth();
        // Header bottom in parent coordinates; the child under the canvas's horizontal middle at
        // that height is the one the header currently overlaps.
        int headerBottom = headerView.getTop() + headerView.getHeight();
        View nextItem = parent.findChildViewUnder(canvasWidth / 2, headerBottom);
        int adapterPosition = parent.getChildAdapterPosition(nextItem);
        // Only a later pinned-type item can push the header. With paddingTop 0, marginTop 0, a 100
        // px header and the next header's top at 60, the offset is -40, so the drawn header ends
        // exactly at 60.
        if (adapterPosition > firstVisiblePosition && isPinnedView(parent, nextItem)) {
            headerOffsetY = nextItem.getTop() - (paddingTop + headerView.getHeight() + marginTop);
            clipBounds.top = paddingTop;
        } else {
            headerOffsetY = 0;
            clipBounds.top = paddingTop;
        }
        c.clipRect(clipBounds);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (headerView == null || firstVisiblePosition < pinnedPosition) {
            return;
        }

        // Save and restore keep this clip and translation from reaching other drawing on the
        // canvas.
        c.save();
        // Nothing is drawn above the header's own top margin, so a header pushed up by
        // headerOffsetY is cut off there.
        clipBounds.top = paddingTop + marginTop;
        c.clipRect(clipBounds, Region.Op.INTERSECT);

        // View.draw paints at the view's local origin, so the header is placed by this
        // translation, not by the bounds set in layoutHeader.
        c.translate(paddingLeft + marginLeft, headerOffsetY + paddingTop + marginTop);

        headerView.draw(c);
        c.restore();
    }

}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad, JitPack): com.chad.library.adapter.base.loadmore.LoadMoreView,
// the load-more footer and its states (loading / failed, tap to retry / end). The library inflates its own
// layout; this stand-in builds the same footer in code.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /**
     * Subclasses here supply the three footer texts. The library's LoadMoreView instead has
     * subclasses return a layout id plus the ids of the loading, failed and end views inside it,
     * and convert shows or hides those views.
     */
    protected abstract CharSequence getLoadingText();

    protected abstract CharSequence getLoadFailText();

    protected abstract CharSequence getLoadEndText();

    /** The footer: a progress spinner and a text line. */
    public View createView(ViewGroup parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(parent.getContext());
        row.addView(progress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        TextView text = new TextView(parent.getContext());
        text.setPadding((int) (8 * density), 0, 0, 0);
        text.setTextSize(14);
        row.addView(text);
        root.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setTag(new View[]{progress, text});
        return root;
    }

    public void convert(BaseViewHolder holder) {
        View[] parts = (View[]) holder.itemView.getTag();
        TextView text = (TextView) parts[1];
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                parts[0].setVisibility(View.VISIBLE);
                text.setText(getLoadingText());
                break;
            case STATUS_FAIL:
                parts[0].setVisibility(View.GONE);
                text.setText(getLoadFailText());
                break;
            case STATUS_END:
                parts[0].setVisibility(View.GONE);
                text.setText(getLoadEndText());
                break;
            default:
                parts[0].setVisibility(View.GONE);
                text.setText(null);
        }
    }
}

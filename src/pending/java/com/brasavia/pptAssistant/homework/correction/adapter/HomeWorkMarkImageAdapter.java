/*
 * Shows each page of a submission in a TouchView for drawing marks, and gives every page the same
 * paint style and draw listener. Bound views are remembered by adapter position so callers can
 * fetch the view for a page through getTouchViewAt. Each bind also warms Glide's cache with the
 * next page's picture.
 */
package com.brasavia.pptAssistant.homework.correction.adapter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.PaintStyle;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.pptAssistant.widget.graffiti2.PaintView;
import com.brasavia.common.view.graffiti2.TouchView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 作业批改Adapter
 *
 */

public class HomeWorkMarkImageAdapter extends BaseQuickAdapter<PageModel, BaseViewHolder> {

    private PaintStyle paintStyle;
    private PaintView.OnDrawListener drawListener;
    /**
     * Weak references let recycled or detached views be collected, so a lookup can return null
     * even for a page that was bound earlier.
     */
    private SparseArray<WeakReference<TouchView>> touchViewCache;

    public HomeWorkMarkImageAdapter(@Nullable List<PageModel> data, PaintStyle paintStyle, PaintView.OnDrawListener drawListener) {
        super(R.layout.item_home_work_mark_image, data);
        touchViewCache = new SparseArray<>();
        this.paintStyle = paintStyle;
        this.drawListener = drawListener;
    }

    private void preloadNextImage(int position) {
        // getItem gives null past the end, so the last page preloads nothing, and pages with no
        // picture path are skipped too.
        PageModel nextModel = getItem(position + 1);
        if (nextModel == null || TextUtils.isEmpty(nextModel.getPagePicPath())) return;
        Glide.with(mContext).load(nextModel.getPagePicPath()).preload();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PageModel item) {
        TouchView touchView = helper.getView(R.id.mTouchView);
        // Reset comes first because a recycled TouchView may still hold the previous page's state.
        touchView.reset();
        touchView.setModel(item);
        touchView.setRotate(item.getRotate());
        touchView.setImage(item.getPagePicPath());
        touchView.getPaintView().setPaintStyle(paintStyle);
        touchView.getPaintView().setOnDrawListener(drawListener);
        touchView.invalidate();
        touchViewCache.put(helper.getAdapterPosition(), new WeakReference<>(touchView));
        preloadNextImage(helper.getAdapterPosition());
    }

    @Nullable
    public TouchView getTouchViewAt(int position) {
        return touchViewCache.get(position) != null ? touchViewCache.get(position).get() : null;
    }
}

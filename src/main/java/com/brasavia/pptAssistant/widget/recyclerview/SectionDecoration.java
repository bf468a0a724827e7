/*
 * Adds grouped headers to a RecyclerView: a subclass maps each adapter position to a section name
 * and supplies a header view for it. getItemOffsets reserves space above each item. At a section
 * start this is the header's measured height; elsewhere it is the fixed headerHeight gap, plus
 * equal left and right spacing. onDrawOver finds each visible child that begins a new run of
 * sections, measures and lays out its header, and draws the header's drawing-cache bitmap. The
 * header stays pinned at the top and is pushed up as the section's last visible item scrolls away.
 */
package com.brasavia.pptAssistant.widget.recyclerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组悬浮头部的RecyclerView的分割线
 */
public abstract class SectionDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SectionDecoration";
    private boolean alignLeft = true;
    /**
     * The left and right inset is set together with the top offset for items that have a non-null
     * section.
     */
    private int spacing;
    /**
     * 非分组首项的顶部间距
     */
    private int headerHeight;

    public SectionDecoration(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public SectionDecoration setAlignLeft(boolean alignLeft) {
        this.alignLeft = alignLeft;
        return this;
    }

    /**
     * 设置左右间距
     */
    public SectionDecoration setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        String section = this.getSection(adapterPosition);
        // super.getItemOffsets has already zeroed the rect, so a null section gets no header space
        // and no side spacing.
        if (section == null) { //如果section为null，直接返回
            return;
        }

        // A section start reserves the header's natural height so the drawn header fits above the
        // item. A missing header view returns before the side spacing is set.
        if (adapterPosition == 0 || this.isSectionStart(adapterPosition)) {
            View sectionView = this.getSectionView(adapterPosition);
            if (sectionView == null) {
                return;
            }
            outRect.top = this.measureHeight(sectionView);
        } else {
            outRect.top = headerHeight;
        }

        outRect.left = outRect.right = spacing;
    }

    /**
     * 绘制
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Holds the previous child's section, so only the first visible child in each run of equal
        // sections draws a header. Because it starts as null, the first child with a non-null
        // section always draws.
        String preSection = null;
        //获得item的数量
        int stateItemCount = state.getItemCount();
        //获得RecyclerView里面View的数量，因为RecyclerView有复用机制，所以这个数可能会比较小
        int childCount = parent.getChildCount();
        //获得RecyclerView的左边边距
        int left = parent.getPaddingLeft();
        //获得RecyclerView内容区域的右边界
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(childView);
            String section = this.getSection(adapterPosition);
            if (section == null || TextUtils.equals(section, preSection)) {
                preSection = section;
                continue;
            } else {
                preSection = section;
            }

            View sectionView = this.getSectionView(adapterPosition);
            if (sectionView == null) {
                // A missing header view ends drawing for all remaining children in this pass, not
                // only for this one.
                return;
            }
            sectionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sectionView.setDrawingCacheEnabled(true);
            // Unspecified measure specs give the header its natural size. It is then laid out as
            // wide as the content's right edge, so that buildDrawingCache captures it as a bitmap.
            sectionView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            sectionView.layout(0, 0, right, sectionView.getMeasuredHeight());

            sectionView.buildDrawingCache();
            Bitmap bitmap = sectionView.getDrawingCache();
            // Right alignment shifts the bitmap by the gap between the content edge and the header
            // width. For example, right 1080 and width 200 give an offset of 880.
            int offset = alignLeft ? 0 : right - sectionView.getMeasuredWidth();
            int top = childView.getBottom();
            // The header's bottom sits at the larger of its own height and the child's top. A
            // child at top 300 with a 60px header draws the header from 240 to 300. A child
            // scrolled above 60 keeps the header pinned from 0 to 60.
            int headerHeight = Math.max(sectionView.getMeasuredHeight(), childView.getTop());
            if (adapterPosition + 1 < stateItemCount) {
                int nextPosition = adapterPosition + 1;
                String nextSection = getSection(nextPosition);
                //当前View顶部分组的标题与下一个被推入的View分组的标题不重复
                //当前View即将滑出RecyclerView时，child的底部小于headerHeight
                if (!section.equals(nextSection) && top < headerHeight) {//如果当前item和下一个item的section不一样
                    headerHeight = top;
                }
            }
            c.drawBitmap(bitmap, left + offset, headerHeight - sectionView.getMeasuredHeight(), null);
        }
    }

    /**
     * 测量高度
     */
    private int measureHeight(View view) {
        // Measures with unspecified specs, so the result is the view's natural height regardless
        // of the list's width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 返回position所在的分组，分组不同的Item之间会被分隔
     */
    public abstract String getSection(int position);

    /**
     * 返回position对应的分组头部View
     */
    @Nullable
    public abstract View getSectionView(int position);

    private boolean isSectionStart(int position) {
        // Position 0 is always a start. Any other position is a start when its section differs
        // from the previous position's, compared in a null-safe way.
        if (position == 0) {
            return true;
        }
        String section = getSection(position);
        String lastSection = getSection(position - 1);
        return !TextUtils.equals(lastSection, section);
    }

}

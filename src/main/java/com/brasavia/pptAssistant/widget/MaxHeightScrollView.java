/*
 * ScrollView whose height is capped by the max_height attribute; without the attribute the cap is
 * the dp_300 dimension converted to pixels.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

/**
 * description ：这个是支持最大高度属性（app:max_height）的自定义ScrollView，默认最大高度300dp
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height
                , CommonUtils.dimenToPixelSize(com.brasavia.common.R.dimen.dp_300));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST maxHeight, so short content wraps and
        // taller content is capped and scrolls; e.g. 900 px of content under a 600 px limit
        // measures 600 px. The parent's own height limit is not consulted.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

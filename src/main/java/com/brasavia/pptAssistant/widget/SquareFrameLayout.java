/*
 * FrameLayout that makes itself and its children square, using the width as the side unless the
 * android:orientation attribute selects the height.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brasavia.pptAssistant.R;

/**
 * description ：让一个边等于另一边
 */
public class SquareFrameLayout extends FrameLayout {

    private int orientation;

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
        // Scans the raw attributes for android:orientation, whose standard values are 0 for
        // horizontal and 1 for vertical. If the attribute is absent, or the one- or three-argument
        // constructor is used, orientation stays 0 and the width is used.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == android.R.attr.orientation) {
                orientation = attrs.getAttributeIntValue(i, 0);
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the default sizes from the specs first, then turns one side into an EXACTLY spec
        // for both dimensions before super.onMeasure measures the children; e.g. 300 x 500 with
        // orientation 0 ends as 300 x 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        if (orientation == 0) {
            heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                    MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

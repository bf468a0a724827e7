/*
 * Centres a left or top compound drawable together with the text by shifting the canvas before the
 * normal TextView drawing.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The array is ordered left, top, right, bottom; index 1 is checked only when index 0 is
        // absent, so a left drawable wins when both are set.
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float drawablePadding = getCompoundDrawablePadding();
            float drawableWidth = drawableLeft.getIntrinsicWidth();
            // Example: view width 300, text 100, padding 10 and icon 40 give a body of 150, so the
            // canvas moves right by (300-150)/2 = 75.
            float bodyWidth = textWidth + drawablePadding + drawableWidth;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else {
            Drawable drawableTop = drawables[1];
            if (drawableTop != null) {
                Rect rect = new Rect();
                getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);

                // The vertical case uses the height of the text's bounding box, adds the padding
                // and the icon's intrinsic height, and shifts down by half of the leftover height.
                float textWidth = rect.height();
                float drawablePadding = getCompoundDrawablePadding();
                float drawableHeight = drawableTop.getIntrinsicHeight();
                float bodyWidth = textWidth + drawablePadding + drawableHeight;
                canvas.translate(0, (getHeight() - bodyWidth) / 2);
            }
        }
        // The translation comes before super.onDraw, so the inherited drawing of text and
        // drawables lands at the shifted position.
        super.onDraw(canvas);
    }
}

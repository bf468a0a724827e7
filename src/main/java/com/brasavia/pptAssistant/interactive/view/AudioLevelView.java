package com.brasavia.pptAssistant.interactive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

/**
 * The loudness of a recording as a row of bars, as many lit as the level (0 to 7) and each one
 * taller than the last; reversed, the bars grow towards the left (the left one of a pair).
 */
public class AudioLevelView extends View {
    private static final int BAR_COUNT = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    private boolean reverseLayout;

    public AudioLevelView(Context context) {
        this(context, null);
    }

    public AudioLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(level, BAR_COUNT));
        invalidate();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BAR_COUNT;
        for (int i = 0; i < BAR_COUNT; i++) {
            paint.setColor(i < level ? CommonUtils.getColorCompat(R.color.main_color) : 0x22000000);
            float barHeight = getHeight() * (i + 1) / (float) BAR_COUNT;
            float left = (reverseLayout ? BAR_COUNT - 1 - i : i) * slot + slot / 4;
            float top = (getHeight() - barHeight) / 2;
            canvas.drawRect(left, top, left + slot / 2, top + barHeight, paint);
        }
    }
}

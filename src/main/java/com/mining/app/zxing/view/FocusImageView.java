package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus square of the camera screen: startFocus shows it centred on the touched point (white,
 * shrinking in), onFocusResult colours it green or red for the camera's answer and then hides it.
 */
public class FocusImageView extends AppCompatImageView {

    private static final long HIDE_DELAY = 800;

    private final GradientDrawable frame = new GradientDrawable();
    private final Runnable hide = () -> setVisibility(View.GONE);

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        frame.setStroke(stroke, Color.WHITE);
        setImageDrawable(frame);
        setVisibility(View.GONE);
    }

    /**
     * Shows the focusing square centred on [point], in the parent's coordinates.
     */
    public void startFocus(Point point) {
        removeCallbacks(hide);
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        frame.setStroke(stroke, Color.WHITE);
        setX(point.x - getWidth() / 2f);
        setY(point.y - getHeight() / 2f);
        setVisibility(View.VISIBLE);
        setScaleX(1.4f);
        setScaleY(1.4f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        postDelayed(hide, 3000);
    }

    /**
     * Shows whether focusing succeeded, then hides the square.
     */
    public void onFocusResult(boolean success) {
        removeCallbacks(hide);
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        frame.setStroke(stroke, success ? Color.GREEN : Color.RED);
        postDelayed(hide, HIDE_DELAY);
    }
}

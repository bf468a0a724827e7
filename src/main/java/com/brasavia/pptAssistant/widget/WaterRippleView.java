/*
 * Animated ripple: a solid disc of minRadius with rings that spread out from it and fade. While
 * running, each onDraw grows every ring by 1 px and lowers its alpha by 1. It starts a new ring
 * once the newest has covered a third of the range, drops the oldest ring once it has faded out
 * and reposts refreshRunnable for 15 ms later. stop() freezes the rings and ends the loop.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brasavia.pptAssistant.R;

import java.util.ArrayList;
import java.util.List;

public class WaterRippleView extends View {

    private Paint paint;
    private boolean running = true;
    private List<Integer> alphas = new ArrayList<>();
    private List<Integer> radii = new ArrayList<>();
    private int minRadius = 110;
    private int maxRadius = 280;

    public WaterRippleView(Context context) {
        super(context);
        initRipple();
    }

    public WaterRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple();
    }

    public WaterRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple();
    }

    private void initRipple() {
        this.minRadius = getResources().getDimensionPixelSize(R.dimen.dp_60);
        this.maxRadius = getResources().getDimensionPixelSize(R.dimen.dp_100);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#00CAAF"));
        // Alpha starts at the radius range, so a ring fades out just as it reaches maxRadius; with
        // 60 and 100 px, it starts at alpha 40 and vanishes at radius 100.
        this.alphas.add(this.maxRadius - this.minRadius);
        this.radii.add(this.minRadius);
    }

    public boolean isRunning() {
        return this.running;
    }

    public void start() {
        this.running = true;
        this.postDelayed(this.refreshRunnable, 10L);
    }

    public void stop() {
        this.running = false;
    }

    protected void onDetachedFromWindow() {
        // Stops the loop and removes any pending redraw, so no frame is posted after the view
        // leaves the window.
        super.onDetachedFromWindow();
        this.running = false;
        this.removeCallbacks(this.refreshRunnable);
    }

    /**
     * This only invalidates; onDraw schedules the next frame itself, so the loop continues only
     * while running is true.
     */
    private Runnable refreshRunnable = () -> invalidate();

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.paint.setAlpha(255);
        canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), (float) this.minRadius, this.paint);

        for (int i = 0; i < this.alphas.size(); ++i) {
            int alpha = this.alphas.get(i);
            int rad = this.radii.get(i);
            this.paint.setAlpha(alpha);
            canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), (float) rad, this.paint);
            if (running && alpha > 0) {
                this.alphas.set(i, alpha - 1);
                this.radii.set(i, ++rad);
            }
        }

        int gap = (this.maxRadius - this.minRadius) / 3;
        // With 60 and 100 px the gap is 13, so a new ring starts when the newest reaches radius
        // 73, which keeps three or four rings visible.
        if (running && this.radii.get(this.radii.size() - 1) == this.minRadius + gap) {
            this.alphas.add(this.maxRadius - this.minRadius);
            this.radii.add(this.minRadius);
        }

        if (running && this.alphas.get(0) <= 0) {
            this.radii.remove(0);
            this.alphas.remove(0);
        }

        if (this.running) {
            this.postDelayed(this.refreshRunnable, 15L);
        }

    }
}

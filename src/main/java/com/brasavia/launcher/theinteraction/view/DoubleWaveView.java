/*
 * Custom view that draws two layers of one cached wave bitmap, moving in opposite directions at
 * different speeds, optionally masked to a circle. The first onDraw reads the view size, starts
 * two endless animators that only record offsets, and renders one wave period into the bitmap.
 * Each draw then places that bitmap several times at the current offsets and calls invalidate, so
 * frames keep coming.
 */
package com.brasavia.launcher.theinteraction.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.R;

public class DoubleWaveView extends View {
    private Paint wavePaint;
    private int waveAlpha;//波浪不透明度
    private int waveColor;//颜色
    private int backgroundColor;//背景色
    private int waveHeight, waveWidth;//波浪宽 高
    private int waveLevel;
    /**
     * Percentage of the view height, plus 10, used to place the wave bitmap's top; see offsetY in
     * onDraw.
     */
    private int baseLine;
    private int animationDuration;// 动画时长
    private PorterDuffXfermode circleXfermode, clearXfermode;//圆形裁剪用的混合模式

    private Bitmap waveBitmap;//显示bitmap
    private boolean circleEnabled;//是否显示为圆
    private ValueAnimator forwardAnimator;//动画
    private ValueAnimator backwardAnimator;
    private int offsetForward;//移动位置
    private int offsetBackward;

    public DoubleWaveView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Only this constructor reads the attributes. Every constructor calls initPaint; the other
     * constructors leave the defaults at zero.
     */
    public DoubleWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleWaveView);//获取属性值

        baseLine = typedArray.getInt(R.styleable.DoubleWaveView_dw_base_line, 40);
        waveLevel = (int) dp2px(typedArray.getInt(R.styleable.DoubleWaveView_dw_wave_level, 40));
        backgroundColor = typedArray.getColor(R.styleable.DoubleWaveView_dw_bg_color, 0xff666666);//设置初默认值
        waveColor = typedArray.getColor(R.styleable.DoubleWaveView_dw_wave_color, Color.WHITE);

        waveAlpha = typedArray.getInt(R.styleable.DoubleWaveView_dw_wave_alpha, 120);

        // dw_speed is read in seconds; the default 0.8 gives 800 ms for one forward cycle.
        animationDuration = (int) (typedArray.getFloat(R.styleable.DoubleWaveView_dw_speed, 0.8f) * 1000);
        //控件是圆还是矩形的形状
        circleEnabled = typedArray.getBoolean(R.styleable.DoubleWaveView_dw_circle, true);
        typedArray.recycle();
        initPaint();
    }

    public DoubleWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    /**
     * Uses the system display density and rounds to nearest: 40 dp at density 2.0 gives 80.5,
     * truncated to 80.
     */
    private int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * The xfermodes exist only if circleEnabled is already true here, so the attribute constructor
     * sets it first; onDraw uses them only under the same flag.
     */
    private void initPaint() {
        wavePaint = new Paint();//设置画笔样式布局
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(backgroundColor);

        if (circleEnabled) {
            //圆形时使用的混合模式
            circleXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
            clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }

    }

    /**
     * 波浪在X轴上偏移动画
     */
    private void startAnimators() {
        // Needs waveWidth, so onDraw calls it after reading the width. With 800 ms the forward
        // offset sweeps from 0 to the width in 800 ms, and the backward one sweeps back in 1200
        // ms.
        forwardAnimator = ValueAnimator.ofInt(0, waveWidth);
        forwardAnimator.addUpdateListener(animation -> offsetForward = (int) animation.getAnimatedValue());
        forwardAnimator.setRepeatMode(ValueAnimator.RESTART);
        forwardAnimator.setRepeatCount(ValueAnimator.INFINITE);
        forwardAnimator.setInterpolator(new LinearInterpolator());//设置插值器
        forwardAnimator.setDuration(animationDuration);
        forwardAnimator.start();

        backwardAnimator = ValueAnimator.ofInt(waveWidth, 0);
        backwardAnimator.addUpdateListener(animation -> offsetBackward = (int) animation.getAnimatedValue());
        backwardAnimator.setRepeatMode(ValueAnimator.RESTART);
        backwardAnimator.setRepeatCount(ValueAnimator.INFINITE);
        backwardAnimator.setInterpolator(new LinearInterpolator());
        backwardAnimator.setDuration((long) (animationDuration * 1.5f));
        backwardAnimator.start();
    }

    private void createWaveBitmap() {
        Paint wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);//设置抗锯齿

        Path path = new Path();
        path.moveTo(0, waveLevel);
        // One period from (0, waveLevel) to (width, waveLevel): the first control point pulls the
        // curve up toward y 0 and the second down toward twice waveLevel, giving a crest then a
        // trough.
        path.cubicTo(waveWidth / 2.5f, 0, waveWidth - waveWidth / 2.5f, waveLevel + waveLevel, waveWidth, waveLevel);
        path.close();

        waveBitmap = Bitmap.createBitmap(waveWidth, waveHeight + waveHeight / 2, Bitmap.Config.ARGB_4444);
        Canvas cacheCanvas = new Canvas(waveBitmap);
        cacheCanvas.drawPath(path, wavePaint);

        // XOR against the rectangle from waveLevel down keeps the crest, clears the trough area
        // the path filled below waveLevel and fills the rest, so the bitmap is solid below the
        // curve.
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        cacheCanvas.drawRect(0, waveLevel, waveWidth, waveHeight + waveHeight / 2, wavePaint);
        cacheCanvas.save();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        waveWidth = getWidth();
        waveHeight = getHeight();
        //开启动画
        if (backwardAnimator == null || forwardAnimator == null) {
            startAnimators();
        }

        // Built only once, so it keeps the size of the first draw.
        if (waveBitmap == null) {
            createWaveBitmap();
        }

        if (circleEnabled) {
            // DST_OUT at full alpha clears the circle from what is already on the canvas; the
            // later draws use DST_OVER and only show where the destination is transparent.
            wavePaint.setXfermode(clearXfermode);
            wavePaint.setAlpha(255);
            //绘制圆圈
            canvas.drawCircle(waveWidth / 2, waveHeight / 2, waveWidth / 2, wavePaint);
            wavePaint.setXfermode(circleXfermode);
        }

        wavePaint.setAlpha(waveAlpha);
        // Integer division comes first: height 300 and baseLine 40 give 300 - 3 * 50 = 150; any
        // height under 100 gives offsetY equal to the height.
        int offsetY = waveHeight - waveHeight / 100 * ((baseLine + 10));
        canvas.drawBitmap(waveBitmap, offsetBackward, offsetY, wavePaint);
        canvas.drawBitmap(waveBitmap, -waveWidth + offsetBackward, offsetY, wavePaint);

        wavePaint.setAlpha((int) (waveAlpha * 1.5f));

        // Shifted a third of the width from the back layer; these three copies cover the view for
        // every offset from 0 to the width.
        canvas.drawBitmap(waveBitmap, waveWidth / 3 + offsetForward, offsetY, wavePaint);
        canvas.drawBitmap(waveBitmap, -waveWidth + waveWidth / 3 + offsetForward, offsetY, wavePaint);
        canvas.drawBitmap(waveBitmap, -waveWidth * 2 + waveWidth / 3 + offsetForward, offsetY, wavePaint);
        if (circleEnabled) {
            wavePaint.setAlpha(255);
            canvas.drawRect(0, 0, waveWidth, waveHeight, wavePaint);
        }
        super.onDraw(canvas);
        // Requests the next frame at once; the animator listeners do not invalidate, so this loop
        // is what moves the waves.
        invalidate();
        if (!backwardAnimator.isRunning()) {
            backwardAnimator.start();
        }
        if (!forwardAnimator.isRunning()) {
            forwardAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onDraw starts them again when the view is attached and drawn.
        if (forwardAnimator != null) {
            forwardAnimator.cancel();
        }
        if (backwardAnimator != null) {
            backwardAnimator.cancel();
        }
    }

}

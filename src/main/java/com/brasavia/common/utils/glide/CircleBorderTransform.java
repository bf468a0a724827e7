/*
 * Crops a bitmap to a centred square, paints it as a filled circle and strokes a coloured ring on
 * top, for use as a Glide transformation. The border width arrives in dp and is turned into pixels
 * once in the constructor. The same stroke paint is then reused on every transform call. The
 * output size comes from the source alone; outWidth and outHeight do not change it.
 */
package com.brasavia.common.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brasavia.common.utils.BitmapUtils;

import java.security.MessageDigest;

public class CircleBorderTransform extends BitmapTransformation {

    /**
     * Border width in pixels: the dp argument times the system display density, so 2 dp at density
     * 3 gives 6 px.
     */
    private float borderWidth;
    private Paint borderPaint;

    public CircleBorderTransform(int borderWidth, int outsideColor) {
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(outsideColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //这里修改是否为正方形
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        // The square side is the shorter side minus half the border. A 300x200 source with a 6 px
        // border gives a side of 197 and a crop starting at x 51, y 1. A side of zero or less
        // makes createBitmap throw.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = BitmapUtils.INSTANCE.obtainBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // Insetting the ring by half its stroke keeps the whole stroke inside the bitmap. With
            // r at 98.5 and a 6 px border, the ring is drawn at 95.5 and spans 92.5 to 98.5.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

/*
 * Redraws a bitmap as a rounded rectangle with a stroked border, both on one path, onto a pooled
 * bitmap the size of the source. Radius, margin, border width and border colour together form one
 * key string. That string feeds both the disk cache key and hashCode, so changing any field
 * changes both.
 */
package com.brasavia.common.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 类描述：Glide 自定义圆角Transformation
 */
public class RoundedTransformation extends BitmapTransformation {

    /**
     * The one-argument constructor replaces only the radius, keeping the default margin, border
     * width and colour; the three-argument constructor replaces all but the margin.
     */
    private int radius = 10;//默认圆角弧度
    private int margin = 0;//间距
    private int mBorderWidth = 2;//边框宽度
    private int mBorderColor = Color.parseColor("#F6F6F6");//边框颜色

    public RoundedTransformation(int radius) {
        super();
        this.radius = radius;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height, Paint borderPaint) {
        float right = width - margin;
        float bottom = height - margin;
        // The stroke is centred on the path, so the rectangle is inset by half the border width to
        // keep the stroke inside the bitmap. A 200x100 source with a 2 px border gives a rectangle
        // from 1,1 to 199,99.
        float borderRight = right - mBorderWidth / 2f;
        float borderBottom = bottom - mBorderWidth / 2f;
        float borderTop = margin + mBorderWidth / 2f;
        float borderleft = margin + mBorderWidth / 2f;

        Path path = new Path();
        float[] floats = new float[8];
        // All eight values are the radius, giving every corner the same x and y radius.
        Arrays.fill(floats, radius);

        path.addRoundRect(new RectF(borderleft, borderTop, borderRight, borderBottom), floats, Path.Direction.CW);
        // The fill is drawn first, so the border stroke lands on top of the image edge.
        canvas.drawPath(path, paint); //画背景
        canvas.drawPath(path, borderPaint);//边框
    }

    private String buildKey() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", mBorderWidth" + mBorderWidth + ", mBorderColor" + mBorderColor + ")";
    }

    public RoundedTransformation() {

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(buildKey().getBytes(Key.CHARSET));
    }

    public RoundedTransformation(int radius, int borderWidth, int borderColor) {
        super();
        this.radius = radius;
        this.mBorderWidth = borderWidth;
        this.mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {

        int width = source.getWidth();
        int height = source.getHeight();

        // Glide's pool.get returns a bitmap holding only transparent pixels, so the area outside
        // the rounded path stays transparent. The size follows the source, not outWidth and
        // outHeight.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        //创建一个和原图宽高一样的bitmap
        Canvas canvas = new Canvas(bitmap);
        //以该bitmap建立canvas
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        //新建paint，并让它抗锯齿，然后把图片像素传入paint
        Paint paintFilter = new Paint(Paint.ANTI_ALIAS_FLAG);
        //新建抗锯齿的边框画笔
        paintFilter.setColor(mBorderColor);
        //设置画笔颜色
        paintFilter.setStyle(Paint.Style.STROKE);
        //画笔的仿格式（设置为空心矩形）
        paintFilter.setStrokeWidth(mBorderWidth);
        drawRoundRect(canvas, paint, width, height, paintFilter);
        //圆角矩形大小包括了边框

        return BitmapResource.obtain(bitmap, pool).get();
    }

    @Override
    public int hashCode() {
        return Util.hashCode(buildKey().hashCode());
    }
}

/*
 * A Glide transformation that shrinks a bitmap so its longer side equals maxSize, keeping the
 * aspect ratio. Bitmaps that already fit are left untouched. The cache key and equals depend on
 * maxSize alone, so two instances with the same limit count as the same transformation.
 */
package com.brasavia.common.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 处理长图
 */
public class LongPictureTransform extends BitmapTransformation {

    private static final String ID = "com.jelly.mango.util.LongPictureTransform";

    private static final byte[] idBytes = ID.getBytes(Key.CHARSET);

    private int maxSize;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID bytes followed by maxSize as four big-endian bytes, so a different
        // limit yields a different cached result.
        messageDigest.update(idBytes);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(maxSize);
        messageDigest.update(buffer.array());
    }

    public LongPictureTransform(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {

        // Scaling is skipped only when both sides are within the limit; the source is then
        // returned as is.
        if (source.getWidth() <= maxSize && source.getHeight() <= maxSize) {
            return source;
        } else {
            float newWidth;
            float newHeight;
            // Wider images fix the width at maxSize; square and tall ones fix the height. With
            // maxSize 1000, a 3000x1500 source becomes 1000 by about 500.
            if (source.getWidth() > source.getHeight()) {
                newWidth = maxSize;
                newHeight = source.getHeight() * ((float) maxSize / source.getWidth());
            } else {
                newHeight = maxSize;
                newWidth = source.getWidth() * ((float) maxSize / source.getHeight());
            }
            // 计算缩放比例
            float scaleX = newWidth / source.getWidth();
            float scaleY = newHeight / source.getHeight();
            // 取得想要缩放的matrix
            Matrix matrix = new Matrix();
            // Both factors come from the same ratio, so they match up to float rounding. The
            // filter flag passed to createBitmap smooths the down-scaled pixels.
            matrix.postScale(scaleX, scaleY);
            //得到新的图片
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

    }


    @Override
    public boolean equals(Object o) {
        return o instanceof LongPictureTransform && ((LongPictureTransform) o).maxSize == maxSize;
    }

    @Override
    public int hashCode() {
        // A fixed value stays consistent with equals, since equal instances always share it;
        // instances with different limits simply share a hash.
        return -299417267;
    }
}

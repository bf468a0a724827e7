/*
 * Rotates a bitmap by a fixed angle for Glide. Any source whose longer side exceeds 2248 px is
 * first scaled so that side becomes 2248, keeping the aspect ratio. The angle, reduced modulo 360
 * in the constructor, feeds both the disk cache key and equals.
 */
package com.brasavia.common.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brasavia.common.utils.BitmapUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 变换旋转
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.brasavia.pptAssistant.utils.glide.RotateTransformation";

    private static final byte[] idBytes = ID.getBytes(Key.CHARSET);

    private float angle;

    public RotateTransformation(float angle) {
        // Java's remainder keeps the sign, so 450 becomes 90 while -90 stays -90.
        this.angle = angle % 360f;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // The four bytes of the float follow the ID, so each distinct angle value caches
        // separately.
        buffer.putFloat(angle);
        messageDigest.update(buffer.array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        Bitmap bitmap = source;
        // A 4496x2000 source is scaled to 2248x1000 before rotating; a 2000x1000 source is rotated
        // at its own size.
        if (source.getHeight() > 2248 || source.getWidth() > 2248) {
            if (source.getWidth() > source.getHeight()) {
                bitmap = BitmapUtils.INSTANCE.scaleBitmap(source, 2248,
                    (int) (source.getHeight() * (2248f / source.getWidth())));
            } else {
                bitmap = BitmapUtils.INSTANCE.scaleBitmap(source,
                    (int) (source.getWidth() * (2248f / source.getHeight())), 2248);
            }
        }
        // 取得想要旋转的matrix参数
        Bitmap finalBitmap = bitmap;
        Matrix matrix = new Matrix();
        // For angles other than multiples of 90, the rotated bounds grow, so the returned bitmap
        // is larger than its input.
        matrix.postRotate(angle);
        //得到新的图片
        return Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), matrix, true);
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).angle == angle;
    }

    @Override
    public int hashCode() {
        return 187834732;
    }
}

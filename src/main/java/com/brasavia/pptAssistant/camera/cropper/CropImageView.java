package com.brasavia.pptAssistant.camera.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brasavia.pptAssistant.R;

/**
 * Shows a picture fitted to the view with a [CropOverlayView] frame over it. A filter swaps the
 * picture (setChangeBitmap) and keeps the rotation; getCroppedImage cuts the framed part out of the
 * shown picture at its own resolution.
 */
public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final CropOverlayView overlayView;
    /** The picture as given, before rotation. */
    private Bitmap sourceBitmap;
    /** The picture as shown, rotated by degrees. */
    private Bitmap imageBitmap;
    private int degrees;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.crop_image_view, this, true);
        imageView = findViewById(R.id.ImageView_image);
        overlayView = findViewById(R.id.CropOverlayView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** A new picture: rotation and frame start over. */
    public void setImageBitmap(Bitmap bitmap) {
        degrees = 0;
        show(bitmap, true);
    }

    /** The same picture filtered: rotation and frame are kept. */
    public void setChangeBitmap(Bitmap bitmap) {
        show(bitmap, false);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void rotateImage(int degrees) {
        if (sourceBitmap == null) return;
        this.degrees = (this.degrees + degrees) % 360;
        show(sourceBitmap, true);
    }

    public void releaseImageBitmap() {
        if (imageBitmap != null && !imageBitmap.isRecycled()) imageBitmap.recycle();
        imageView.setImageBitmap(null);
        imageBitmap = null;
        sourceBitmap = null;
    }

    /** The framed part of the shown picture, in its pixels. */
    public Bitmap getCroppedImage() {
        if (imageBitmap == null) return null;
        RectF crop = overlayView.getCropRect();
        if (crop.isEmpty()) return imageBitmap;
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        crop.offset(-imageView.getLeft(), -imageView.getTop());
        inverse.mapRect(crop);
        int left = clamp(Math.round(crop.left), imageBitmap.getWidth() - 1);
        int top = clamp(Math.round(crop.top), imageBitmap.getHeight() - 1);
        int width = Math.max(1, clamp(Math.round(crop.right), imageBitmap.getWidth()) - left);
        int height = Math.max(1, clamp(Math.round(crop.bottom), imageBitmap.getHeight()) - top);
        return Bitmap.createBitmap(imageBitmap, left, top, width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) resetFrame();
    }

    private void show(Bitmap bitmap, boolean resetFrame) {
        sourceBitmap = bitmap;
        if (bitmap != null && degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            imageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            imageBitmap = bitmap;
        }
        imageView.setImageBitmap(imageBitmap);
        if (resetFrame) post(this::resetFrame);
    }

    /** The frame covers the picture as the image view fits it. */
    private void resetFrame() {
        if (imageBitmap == null) return;
        RectF rect = new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getLeft(), imageView.getTop());
        overlayView.setBitmapRect(rect);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}

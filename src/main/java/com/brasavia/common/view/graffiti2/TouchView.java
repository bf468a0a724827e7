/*
 * Shows a picture with a drawing layer on top, lets two fingers zoom and pan it, and sizes itself
 * to the picture's proportions. An ImageView and a PaintView fill this layout, and the paint view
 * is added second so it draws over the image. Glide loads the picture; once it is ready, the view
 * resizes to fit the parent's padded area and touches start going to the paint view. Zoom and pan
 * are kept in fields that mirror the view's scale and translation properties, and every gesture
 * step writes both. Rotation set through setRotate resets zoom and pan and refits quarter turns.
 */
package com.brasavia.common.view.graffiti2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.brasavia.common.utils.BitmapUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.common.view.graffiti2.listener.PaintViewProvider;
import com.brasavia.common.view.drawing.DrawingState;
import com.brasavia.common.utils.glide.LongPictureTransform;

public class TouchView extends RelativeLayout implements PaintViewProvider {
    /**
     * Pinch steps whose result would leave this range are dropped whole rather than clamped.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private float scale = 1f;
    private float translateX, translateY;
    private float lastRawX, lastRawY;
    private float rotation;
    /**
     * 0 means no gesture, 1 one finger down, 2 two fingers; only 2 moves or zooms the view.
     */
    private int touchMode;
    private float startDistance;
    private float startAngle;
    /**
     * Parent size minus padding, refreshed by updateParentSize before each use; stays 0 until a
     * parent with a size is seen.
     */
    private int parentWidth;
    private int parentHeight;

    private ImageView imageView;
    private PaintView paintView;
    /**
     * Gates the forwarding of touches to the paint view; cleared when a load starts and set by the
     * first ready bitmap.
     */
    private boolean imageLoaded = false;
    private boolean resizeFit = true;
    private PageModel pageModel;


    /**
     * pageModel is assigned before initViews so the new paint view is handed the model.
     */
    public TouchView(@NonNull Context context, PageModel model) {
        super(context);
        pageModel = model;
        initViews(context);
    }

    /**
     * Leaves pageModel null; setModel supplies it later.
     */
    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void resetLayout() {
        scale = 1f;
        setScaleX(scale);
        setScaleY(scale);
        translateX = 0;
        translateY = 0;
        setTranslationX(0);
        setTranslationY(translateY);

        // Any angle that is not a multiple of 180, such as 90 or 270, counts as a sideways turn
        // and needs a refit.
        boolean isVertical = rotation % 180 != 0;
        if (!isVertical) {
            return;
        }

        updateParentSize();
        // Once turned, the view's height spans the parent horizontally, so width and height swap.
        // Example: view 800x600, parent 1000x700, turned 90: min(1000/600, 700/800) = 0.875.
        int width = getHeight();
        int height = getWidth();
        // Before layout the sizes are 0, and dividing by them would give an infinite scale.
        if (width == 0 || height == 0) {
            return;
        }

        scale = Math.min((float) parentWidth / width, (float) parentHeight / height);
        setScaleX(scale);
        setScaleY(scale);
    }


    private void updateParentSize() {
        ViewGroup parent = (ViewGroup) getParent();
        // Without a parent the fields keep their last values.
        if (parent == null) {
            return;
        }

        parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        parentHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; needs two
     * pointers.
     */
    private float getTouchAngle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Needs at least two pointers in the event.
     */
    private float getTouchDistance(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    private void initViews(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView = new ImageView(context);
        // Stretching is harmless while resizeFit is on, because the view is resized to the
        // picture's own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, params);

        paintView = new PaintView(context);
        if (pageModel != null) paintView.setPageModel(pageModel);
        addView(paintView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Fixed tool settings: pen mode, a red colour, size 4, and drawing always on.
        paintView.bindPenBarView(new DrawingState() {
            @Override
            public String getCurrentPenMode() {
                return "pen";
            }

            @Override
            public String getCurrentColorMode() {
                return "#FF5c5c";
            }

            @Override
            public int getCurrentSizeMode() {
                return 4;
            }

            @Override
            public boolean isDrawingEnabled() {
                return true;
            }
        });
    }

    private void loadImage(final String imageUrl, String extraKey, final int retryCount) {
        if (retryCount <= 0) {
            return;
        }
        // The context is cast to Activity, so this view must sit in an Activity; nothing is
        // requested once it is destroyed.
        if (getContext() == null || ((Activity) getContext()).isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // imageLoaded keeps its old value here, so touch forwarding is unchanged.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageLoaded = false;
            // The signature adds extraKey to Glide's cache key, so the same URL with a new key is
            // fetched again. The second request appends the current time as a query string, so its
            // URL never matches an earlier one; the picture it brings turns drawing on as well.
            RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to the fallback request or the
                            // error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            imageLoaded = true;
                            if (!resizeFit) {
                                return false;
                            }

                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            updateParentSize();
                            // Fit inside the parent, keeping the ratio. Example: picture 1000x2000
                            // (0.5) in parent 1080x1800 (0.6) gives 900x1800; picture 2000x1000
                            // (2.0) gives 1080x540.
                            float radio = width / (float) height;
                            float maxRadio = parentWidth / (float) parentHeight;
                            if (radio >= maxRadio) {
                                width = parentWidth;
                                height = (int) (width / radio);
                            } else {
                                height = parentHeight;
                                width = (int) (height * radio);
                            }
                            resizeView(width, height);
                            // Returning false lets Glide still set the bitmap into the ImageView.
                            return false;
                        }
                    };
            // The same listener is attached to the main request and to the fallback, so either
            // success sizes the view.
            Glide.with(getContext())
                    .asBitmap().load(imageUrl)
                    .signature(new ObjectKey(extraKey))
                    .error(Glide.with(getContext())
                            .asBitmap().load(imageUrl + "?" + System.currentTimeMillis())
                            .listener(listener)
                            .error(R.mipmap.bg_failed))
                    .apply(new RequestOptions().placeholder(R.mipmap.bg_loading).error(R.mipmap.bg_failed)
                            .transform(new LongPictureTransform(2248)))
                    .listener(listener).into(imageView);
        }
    }

    private void resizeView(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params are null until the view is added to a parent; then no resize happens.
        if (params == null) {
            return;
        }

        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * draw() paints the children in the view's own coordinates, so zoom, pan and rotation are not
     * in the result; Bitmap.createBitmap throws while the width or height is 0.
     */
    public Bitmap captureBitmap() {
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bmp;
    }

    /**
     * Unlike resetLayout, this also clears rotation and never refits.
     */
    public void reset() {
        scale = 1f;
        setScaleX(scale);
        setScaleY(scale);
        translateX = 0;
        translateY = 0;
        setTranslationX(0);
        setTranslationY(translateY);

        rotation = 0;
        setRotation(0);
    }

    /**
     * Lets the scaled content move at most half of its excess over the unscaled size, and centres
     * it when it is narrower than the parent. Example: width 1000 at scale 2 is 2000, above
     * parentWidth 1080, so translateX is held in [-500, 500].
     */
    public void clampTranslation() {
        updateParentSize();
        boolean isVertical = rotation % 180 != 0;
        int width = isVertical ? getHeight() : getWidth();
        int height = isVertical ? getWidth() : getHeight();
        // Compound assignment truncates the scaled size to an int.
        width *= scale;
        height *= scale;

        if (width < parentWidth) {
            translateX = 0;
        } else {
            int overWidth = (width - getWidth()) / 2;
            if (translateX > overWidth) {
                translateX = overWidth;
            } else if (translateX < -overWidth) {
                translateX = -overWidth;
            }
        }

        if (height < parentHeight) {
            translateY = 0;
        } else {
            int overHeight = (height - getHeight()) / 2;
            if (translateY > overHeight) {
                translateY = overHeight;
            } else if (translateY < -overHeight) {
                translateY = -overHeight;
            }
        }

        setTranslationX(translateX);
        setTranslationY(translateY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The paint view sees the whole event stream, including the gestures handled below.
        if (imageLoaded) {
            paintView.dispatchEvent(event);
        }

        // Masking strips the pointer index, so a second or later finger still matches the POINTER
        // cases.
        int actionCode = event.getAction();
        switch (actionCode & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                // New baselines on each extra finger keep the first move from jumping.
                startDistance = getTouchDistance(event);
                startAngle = getTouchAngle(event);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a remaining finger does not pan.
                touchMode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    float newDistance = getTouchDistance(event);
                    // Incremental zoom: 1.5 with the distance going 200 to 220 gives 1.65. A zero
                    // start distance yields Infinity or NaN, which the range check rejects.
                    float newScale = scale * newDistance / startDistance;
                    if (newScale <= MAX_SCALE && newScale >= MIN_SCALE) {
                        scale = newScale;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                    // Updated even when the step is rejected, so rejected steps do not add up.
                    startDistance = newDistance;

                    // Raw coordinates are screen positions of the first pointer, unaffected by
                    // this view's own transform, so panning does not feed back on itself.
                    translateX += (event.getRawX() - lastRawX);
                    translateY += (event.getRawY() - lastRawY);
                    setTranslationX(translateX);
                    setTranslationY(translateY);

                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    clampTranslation();
                    return true;
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setImage(String url, String cacheKey) {
        loadImage(url, cacheKey, 3);
    }

    @Override
    public PaintView getPaintView() {
        return paintView;
    }

    public void setModel(PageModel model) {
        pageModel = model;
        // The paint view then takes its path list from this model.
        paintView.setPageModel(model);
    }

    public void setResize(boolean resize) {
        resizeFit = resize;
        if (imageView != null) {
            // FIT_CENTER letterboxes the picture when the view is not resized to it.
            imageView.setScaleType(resize ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Rotates about the view's pivot and drops any zoom and pan.
     */
    public void setRotate(float angle) {
        rotation = angle;
        setRotation(rotation);
        resetLayout();
    }
}

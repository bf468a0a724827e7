/*
 * Shows one page as a background ImageView with a DrawView stacked above it, and lets both be
 * zoomed and panned together. dispatchDraw applies one combined matrix to the canvas: baseMatrix
 * followed by transformMatrix. Pinch and drag handling in dispatchTouchEvent posts scale and
 * translate steps onto transformMatrix. constrainImage then pulls the content back so it fills or
 * centres in the view, and the combined matrix is pushed to DrawView so strokes stay aligned.
 * Every event first passes through handleSwipeGesture, which turns taps, 500 ms long presses and
 * horizontal swipes into listener callbacks. Glide loads the picture, updateDisplayRect records
 * where the fitted image sits, and sendZoomState reports it through ConnectManager.
 */
package com.brasavia.pptAssistant.widget.graffiti2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.brasavia.common.utils.BitmapUtils;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.glide.RotateTransformation;
import com.brasavia.common.view.drawing.DrawingState;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.common.view.graffiti2.listener.PaintViewProvider;
import com.brasavia.common.view.graffiti2.listener.StrokeListener;
import com.brasavia.common.view.graffiti2.listener.ViewTouchListener;
import com.brasavia.common.view.graffiti2.listener.ViewLongClickListener;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.connect.ConnectManager;

/**
 * 可缩放、拖动的页面视图：底层为背景图片，上层为画板
 */
public class MatrixView extends RelativeLayout implements PaintViewProvider {
    private static final String TAG = "MatrixView";
    /**
     * Number of delayed reloads allowed after a failed load before loadImage stops retrying.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final float ZOOM_STEP = 0.3f;
    private static final float MIN_RATIO = 1f;
    private static final float DEFAULT_SCALE = 1.0f;
    /**
     * Minimum horizontal distance in pixels between the down and up positions for a gesture to
     * count as a page swipe.
     */
    private static final int SWIPE_THRESHOLD = 40;
    /**
     * Finger distance at the last applied zoom step; each new scale factor is measured relative to
     * it.
     */
    private float startPinchDistance;
    private float lastX;
    private float lastY;
    /**
     * Position of the previous event, used to detect a move of 10 px or more between consecutive
     * events.
     */
    private float prevTouchX;
    private float prevTouchY;
    /**
     * Set once a single pointer has moved; this suppresses the tap callback and allows swipe
     * detection on up.
     */
    private boolean hasMoved;
    /**
     * 左右滑动手势监听
     */
    private StrokeListener pageNavListener;
    /**
     * 视图点击事件监听
     */
    private ViewTouchListener clickListener;
    /**
     * 视图长按
     */
    private ViewLongClickListener longClickListener;
    /**
     * 缩放组合矩阵（避免重复分配对象）
     */
    private final Matrix combinedMatrix = new Matrix();
    /**
     * X of the initial down, compared with the up position to decide the swipe direction.
     */
    private float touchDownX;
    /**
     * 上下文
     */
    private Context context = null;
    /**
     * 是否可以拖动
     */
    private boolean canDrag = false;
    /**
     * 是否在缩放拖动
     */
    private boolean isZooming = false;
    /**
     * 缩放按下那点的中心点坐标
     */
    private PointF pinchCenter = new PointF();
    /**
     * 初始缩放矩阵
     */
    private Matrix baseMatrix = new Matrix();
    /**
     * 应用的缩放矩阵
     */
    private Matrix transformMatrix = new Matrix();
    /**
     * 本页内容的图片
     */
    private Bitmap bitmap = null;
    /**
     * 初始缩放后的显示区域
     */
    private Rect bitmapRect = null;
    /**
     * 作为背景的ImageView
     */
    private ImageView imageView = null;
    /**
     * 可绘对象
     */
    private DrawView drawView = null;
    /**
     * 上一次抬起时间
     */
    private long lastPointerUpTime = 0;
    /**
     * Current midpoint of the two pinching fingers, used to pan while zooming.
     */
    private PointF currentCenter = new PointF();
    /**
     * 当前图片加载失败次数（超过3次不再加载）
     */
    private int retryCounter = 0;
    /**
     * 是否暂停工具栏，不让画笔处理事件
     */
    private boolean handleEventNotPaint = false;
    /**
     * Supplied by the two-argument constructor or setPageModel; loadImage and setBoardOrPic read
     * the image key and path from it.
     */
    private PageModel pageModel;
    /**
     * Posted on down and removed on any movement, extra pointer, up or cancel, so it only runs if
     * one finger rests still for 500 ms.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longClickListener != null) {
                longClickListener.onLongClick(MatrixView.this);
            }
        }
    };

    public MatrixView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    /**
     * pageModel is assigned before initViews so the DrawView created there receives it.
     */
    public MatrixView(Context context, PageModel pageModel) {
        super(context);
        this.context = context;
        this.pageModel = pageModel;
        initViews(context);
    }

    public MatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public MatrixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    /**
     * With fewer than two pointers the given default is returned, so a single-finger event leaves
     * the pinch distance unchanged.
     */
    private float getPinchSpacing(MotionEvent event, float defaultDistance) {
        if (event.getPointerCount() >= 2) {
            return getSpacing(event);
        }
        return defaultDistance;
    }

    /**
     * Converts an absolute scale into a relative factor: if transformMatrix is at 2.0 and the
     * target is 1.0, the factor is 0.5.
     */
    private void zoomToScale(float targetScale, float centerX, float centerY, boolean limited) {
        float finalScale = targetScale / CommonUtils.getMatrixScaleX(transformMatrix);
        scaleAt(finalScale, finalScale, centerX, centerY, limited);
        invalidate();
    }

    /**
     * Falls back to the view's own size until a bitmap has loaded.
     */
    private int getBitmapHeight() {
        return bitmap != null ? bitmap.getHeight() : getHeight();
    }

    private int getBitmapWidth() {
        return bitmap != null ? bitmap.getWidth() : getWidth();
    }

    /**
     * Page height is the screen's short side and width its long side, which matches a landscape
     * page.
     */
    public static int getPageHeight() {
        return ScreenUtils.getShortSide();
    }

    public static int getPageWidth() {
        return ScreenUtils.getLongSide();
    }

    /**
     * 返回当前ImageView的缩放比例<br>
     * 1表示没有缩放
     */
    private float getRatio() {
        // Returns the x scale of the combined base and transform matrix.
        Matrix m = getImageViewMatrix();
        RectF drawableRect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(drawableRect);

        return CommonUtils.getMatrixScaleX(m);
    }

    /**
     * Uses the page size before layout, while getHeight is still 0.
     */
    private int getViewHeight() {
        return getHeight() == 0 ? getPageHeight() : getHeight();
    }

    private int getViewWidth() {
        return getWidth() == 0 ? getPageWidth() : getWidth();
    }

    /**
     * Runs for every event before zoom handling, so taps, long presses and swipes are detected
     * whether or not the paint tool is active.
     */
    private void handleSwipeGesture(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Removing first keeps repeated downs from stacking several pending long-press
                // callbacks.
                removeCallbacks(longPressRunnable);
                postDelayed(longPressRunnable, 500);

                //记录按下的位置
                hasMoved = false;
                prevTouchX = currentX;
                prevTouchY = currentY;
                touchDownX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                // A jump of 10 px on either axis cancels the long press, but only single-pointer
                // moves mark the gesture as moved, so pinches do not become swipes.
                if (Math.abs(prevTouchX - currentX) >= 10 || Math.abs(prevTouchY - currentY) >= 10) {
                    removeCallbacks(longPressRunnable);
                    if (event.getPointerCount() == 1) {
                        hasMoved = true;
                    }
                }
                prevTouchX = currentX;
                prevTouchY = currentY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (!hasMoved) {
                    if (clickListener != null) {
                        // Reports the tap at the average of the last recorded position and the up
                        // position.
                        clickListener.onViewPress(this, (prevTouchX + currentX) / 2, (prevTouchY + currentY) / 2);
                    }
                }

                //电子白板工具暂停
                if (!isPaintToolActive() && hasMoved) {
                    if (currentX - touchDownX >= SWIPE_THRESHOLD) {// 向右移动,显示前一页
                        if (pageNavListener != null) {
                            pageNavListener.onStrokeEnd();
                        }
                    } else if (touchDownX - currentX >= SWIPE_THRESHOLD) {// 向左移动,显示后一页
                        if (pageNavListener != null) {
                            pageNavListener.onStrokeStart();
                        }
                    }
                }
                hasMoved = false;
                break;
        }
    }

    /**
     * The ImageView is added before the DrawView so drawing sits on top of the background. Both
     * fill the parent so they share one coordinate space.
     */
    private void initViews(Context context) {
        bitmapRect = new Rect();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // 初始化ImageView
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, lp);
        imageView.setWillNotCacheDrawing(false);
        imageView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        imageView.setDrawingCacheEnabled(false);

        // 初始化DrawView
        drawView = new DrawView(context, pageModel);
        addView(drawView, lp);

    }

    /**
     * Reads the drawing state from the DrawView's pen toolbar; a missing toolbar counts as not
     * drawing.
     */
    private boolean isPaintToolActive() {
        DrawingState state = getPaintView().getPenToolBar();
        return state != null && state.isDrawingEnabled();
    }

    /**
     * With fewer than two pointers the point keeps its previous value.
     */
    private void setMidpoint(PointF point, MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Scales about the pivot and then re-constrains so the content cannot drift off-centre or
     * leave gaps.
     */
    private void scaleAt(float sx, float sy, float px, float py, boolean limitBitmapRect) {
        transformMatrix.postScale(sx, sy, px, py);
        constrainImage(true, true);
    }

    /**
     * Only changes the matrix; callers redraw and constrain themselves.
     */
    private void translateBy(float dx, float dy) {
        transformMatrix.postTranslate(dx, dy);
    }

    /**
     * Resets transformMatrix to the base, which drops any zoom or pan. The context is cast to
     * Activity, so it must be one, and nothing loads once that Activity is destroyed.
     */
    private void loadImage(String path, final float degrees) {
        transformMatrix.set(baseMatrix);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (context != null && !((Activity) context).isDestroyed()) {
            // When the page has no stored key, the current time becomes the cache signature. It is
            // saved on success, so later loads of this page reuse the same cache entry.
            String key = pageModel.getImageKey().isEmpty() ? String.valueOf(System.currentTimeMillis()) : pageModel.getImageKey();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.bg_loading)
                    .dontAnimate()
                    .signature(new ObjectKey(key))
                    .override(Target.SIZE_ORIGINAL)
                    .transform(new RotateTransformation(degrees))
                    .error(R.mipmap.bg_failed);
            Glide.with(context).asBitmap().load(path).apply(options).listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    LogUtils.logError(TAG, "load pic error, retryCounter =" + retryCounter);
                    imageView.setImageResource(R.mipmap.bg_failed);
                    // The post-increment allows retries while the counter is 0, 1 and 2, giving
                    // three reloads 2 s apart. Each reload reads the path from pageModel again.
                    if (retryCounter++ < MAX_RETRY_COUNT) {
                        postDelayed(() -> loadImage(pageModel.getPagePicPath(), degrees), 2000);
                    }
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    bitmap = resource;
                    pageModel.setImageKey(key);
                    updateDisplayRect(resource.getWidth(), resource.getHeight());
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * Euclidean distance between the first two pointers; the event must carry at least two.
     */
    private float getSpacing(MotionEvent e) {
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            canvas.concat(getImageViewMatrix());
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        handleSwipeGesture(event);

        // With drawing off and event handling not enabled, events are consumed here and children
        // never see them.
        if (!isPaintToolActive() && !handleEventNotPaint) {
            return true;
        }

        boolean result = true;
        boolean shouldRecomputeMatrixAndDisplay = false;

        // True only when event handling is enabled and drawing is off; that is the only case where
        // a single finger drags the page.
        boolean canNotTouch = !isPaintToolActive();

        // With the pen active, single-finger events go straight to DrawView for drawing; a second
        // finger switches to zoom handling.
        if (isPaintToolActive() && !isZooming && action != MotionEvent.ACTION_POINTER_DOWN) {
            return super.dispatchTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Both lastX/lastY and pinchCenter start at the finger midpoint, so the first
                // pinch move pans by the midpoint's actual shift.
                startPinchDistance = getPinchSpacing(event, startPinchDistance);
                setMidpoint(pinchCenter, event);

                isZooming = true;

                lastX = pinchCenter.x;
                lastY = pinchCenter.y;

                result = super.dispatchTouchEvent(event);
                break;

            case MotionEvent.ACTION_DOWN:
                if (canNotTouch) {
                    canDrag = true;
                }
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves within 40 ms after a finger lifts are dropped so the jump to the remaining
                // finger is not treated as a pan.
                if (System.currentTimeMillis() - lastPointerUpTime <= 40) {
                    return true;
                }

                if (handleEventNotPaint) {
                    // While two or more fingers are down the parent may not intercept, so a pinch
                    // is not stolen by a scrolling container.
                    getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() >= 2);
                }

                if (isZooming) {
                    float spacing = getPinchSpacing(event, startPinchDistance);
                    setMidpoint(currentCenter, event);
                    // Parsed as (grow by more than 10 px and ratio below 2.7) or (shrink by more
                    // than 10 px and ratio above 1). Anything else pans. For example, start 200
                    // and spacing 230 at ratio 1.5 scales by 1.15 about the pinch's starting
                    // midpoint, and 230 becomes the new start.
                    if (spacing > startPinchDistance + 10
                            && getRatio() < 2.7F || spacing + 10 < startPinchDistance && getRatio() > MIN_RATIO) {
                        // 缩放
                        float scale = spacing / startPinchDistance;
                        scaleAt(scale, scale, pinchCenter.x, pinchCenter.y, false);
                        startPinchDistance = spacing;
                        shouldRecomputeMatrixAndDisplay = true;
                    } else {
                        translateAndRefresh(currentCenter.x - lastX, currentCenter.y - lastY);
                        constrainImage(true, true);

                    }
                    lastX = currentCenter.x;
                    lastY = currentCenter.y;

                } else {
                    if (canDrag) {
                        translateAndRefresh(x - lastX, y - lastY);
                        constrainImage(true, true);
                    }
                    lastX = x;
                    lastY = y;
                }

                // The DrawView gets the new matrix after every move so its strokes track the
                // background.
                if (null != drawView) {
                    drawView.setDrawMatrix(getImageViewMatrix());
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_UP:
                // An up arriving within 40 ms of a pointer-up is swallowed, like the moves above.
                if (System.currentTimeMillis() - lastPointerUpTime <= 40) {
                    return true;
                }
                isZooming = false;
                // A finished single-finger drag reports the new view position through
                // updateZoomMode.
                if (canDrag) {
                    updateZoomMode();
                    canDrag = false;
                }
                result = super.dispatchTouchEvent(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                isZooming = false;
                canDrag = false;
                result = super.dispatchTouchEvent(event);
                break;

            case MotionEvent.ACTION_OUTSIDE:
                break;

            default:
                break;
        }

        // On lifting one of several fingers, the ratio is clamped to [1, 3]. For example, 3.6
        // scales by 3/3.6 ≈ 0.83 and 0.8 scales by 1.25, both about pinchCenter.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // This timestamp drives the 40 ms guards on later move and up events.
            lastPointerUpTime = System.currentTimeMillis();
            float maxRatio = 3.0F;
            float deltaScale;

            float realRatio = getRatio();

            if (realRatio > maxRatio) {
                shouldRecomputeMatrixAndDisplay = true;

                deltaScale = maxRatio / realRatio;
                scaleAt(deltaScale, deltaScale, pinchCenter.x, pinchCenter.y, false);

            } else if (realRatio < MIN_RATIO) {
                shouldRecomputeMatrixAndDisplay = true;

                deltaScale = MIN_RATIO / realRatio;
                scaleAt(deltaScale, deltaScale, pinchCenter.x, pinchCenter.y, false);

            }

            if (null != drawView) {
                drawView.setDrawMatrix(getImageViewMatrix());
            }

            //同步缩放状态
            updateZoomMode();
            isZooming = false;
            result = super.dispatchTouchEvent(event);

        }
        // Scale changes redraw here; pans already redrew through translateAndRefresh.
        if (shouldRecomputeMatrixAndDisplay) {
            invalidate();
        }

        return result;

    }

    /**
     * Maps the fitted image rect through the combined matrix, giving where the image currently
     * appears in view coordinates.
     */
    public RectF getCurrentBitmapRect() {
        if (bitmapRect == null) {
            return null;
        }
        RectF drawableRect = new RectF();
        drawableRect.set(bitmapRect);
        Matrix imageViewMatrix = getImageViewMatrix();
        if (imageViewMatrix != null) {
            imageViewMatrix.mapRect(drawableRect);
        }
        return drawableRect;
    }

    /**
     * Rebuilds base followed by transform into the shared instance on every call.
     */
    public Matrix getImageViewMatrix() {
        combinedMatrix.set(baseMatrix);
        combinedMatrix.postConcat(transformMatrix);
        return combinedMatrix;
    }

    /**
     * Clips the mapped image rect to the view bounds; it dereferences the rect, so bitmapRect must
     * be set.
     */
    public RectF getVisibleBitmapRect() {
        RectF rect = getCurrentBitmapRect();
        float v_left = rect.left > 0 ? rect.left : 0;
        float v_top = rect.top > 0 ? rect.top : 0;
        float v_right = rect.right < getWidth() ? rect.right : getWidth();
        float v_bottom = rect.bottom < getHeight() ? rect.bottom : getHeight();

        return new RectF(v_left, v_top, v_right, v_bottom);

    }

    /** 对Matrix进行约束 **/
    public void constrainImage(boolean isX, boolean isY) {
        float deltaX, deltaY;
        Matrix m = getImageViewMatrix();

        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(rect);

        float height = rect.height();
        float width = rect.width();

        deltaX = 0;
        deltaY = 0;

        if (isY) {
            // 如果高度小于控件高度则居中，大于控件高度则补齐
            if (height < getHeight()) {
                deltaY = (getHeight() - height) / 2 - rect.top;

            } else if (rect.top > 0) {
                deltaY = -rect.top;

            } else if (rect.bottom < getHeight()) {

                deltaY = getHeight() - rect.bottom;

            }

        }

        if (isX) {
            // 如果宽度小于控件宽度则居中，大于控件宽度则补齐
            if (width < getWidth()) {
                deltaX = (getWidth() - width) / 2 - rect.left;

            } else if (rect.left > 0) {
                deltaX = -rect.left;

            } else if (rect.right < getWidth()) {

                deltaX = getWidth() - rect.right;

            }

        }

        translateBy(deltaX, deltaY);

    }

    /**
     * 更新要显示的图片的尺寸
     *
     * @param drawableWidth 图片的宽度
     * @param drawableHeight 图片的高度
     */
    public void updateDisplayRect(int drawableWidth, int drawableHeight) {
        if (drawableWidth == 0 || drawableHeight == 0) {
            return;
        }
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();

        float displayWidth, displayHeight, deltaY, deltaX;
        displayHeight = 0;
        displayWidth = 0;
        deltaY = 0;
        deltaX = 0;

        //根据图片的高宽比调整图片的高宽
        float widthHeightRatio = drawableWidth / (float) drawableHeight;
        if (widthHeightRatio > viewWidth / (float) viewHeight) {

            displayWidth = viewWidth;
            displayHeight = displayWidth / widthHeightRatio;
            deltaY = Math.abs(viewHeight - displayHeight) / 2;

        } else {
            displayHeight = viewHeight;
            displayWidth = widthHeightRatio * displayHeight;
            deltaX = (viewWidth - displayWidth) / 2;

        }

        bitmapRect = new Rect((int) deltaX, (int) deltaY, (int) (displayWidth + deltaX), (int) (displayHeight + deltaY));

    }

    @Override
    public void invalidate() {
        drawView.setDrawMatrix(getImageViewMatrix());
        super.invalidate();
        drawView.invalidate();
    }

    /**
     * Same fit calculation as updateDisplayRect but returns only the centring offset; a zero size
     * yields null.
     */
    public PointF getCenterOffset(int totalWidth, int totalHeight) {
        if (totalWidth == 0 || totalHeight == 0) {
            return null;
        }
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();

        // If either dimension is still 0, both fall back to the page size so width and height come
        // from one source.
        if (!hasSize()) {
            //还没布局 则取宽高为PPT窗口宽高
            viewWidth = getPageWidth();
            viewHeight = getPageHeight();
        }

        PointF centerOffset = new PointF();
        centerOffset.set(0, 0);
        //根据图片的高宽比调整图片的高宽
        float widthHeightRatio = totalWidth / (float) totalHeight;
        if (widthHeightRatio > viewWidth / (float) viewHeight) {

            float displayWidth = viewWidth;
            float displayHeight = displayWidth / widthHeightRatio;
            centerOffset.y = Math.abs(viewHeight - displayHeight) / 2;

        } else {
            float displayHeight = viewHeight;
            float displayWidth = displayHeight * widthHeightRatio;
            centerOffset.x = (viewWidth - displayWidth) / 2;

        }

        return centerOffset;
    }

    public boolean hasSize() {
        return getWidth() != 0 && getHeight() != 0;
    }

    /**
     * 将当前ImageView指定的显示区域转换成Bitmap返回
     */
    public Bitmap captureBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        RectF drawRect = getCurrentBitmapRect();
        // 新建一个与本View同样大小的Bitmap对象
        Bitmap b = BitmapUtils.INSTANCE.obtainBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        // 获得Bitmap上的画布
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        layout(0, 0, getWidth(), getHeight());

        draw(canvas);
        return Bitmap.createBitmap(b, Math.max((int) drawRect.left, 0), Math.max((int) drawRect.top, 0),
                Math.min((int) (drawRect.right - drawRect.left),
                        b.getWidth() - Math.max((int) drawRect.left, 0)),
                Math.min((int) (drawRect.bottom - drawRect.top), b.getHeight() - Math.max((int) drawRect.top, 0)));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (bitmap != null) {
            updateDisplayRect(bitmap.getWidth(), bitmap.getHeight());
        } else if (imageView.getDrawable() != null) {
            updateDisplayRect(imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
        } else if (getViewHeight() > 0 && getViewWidth() > 0) {
            updateDisplayRect(getViewWidth(), getViewHeight());
        } else {
            bitmapRect = new Rect(left, top, right, bottom);
        }

    }

    // ************* 控制功能函数 ****************

    /** 画板拖动和刷新 **/
    public void translateAndRefresh(float dx, float dy) {
        translateBy(dx, dy);
        invalidate();
    }

    /**
     * Rotates about the origin and re-constrains; the caller must invalidate to see it.
     */
    public void rotateBy(float degress) {
        transformMatrix.postRotate(degress);
        constrainImage(true, true);
    }

    /** 传入白板或图片路径, 在本View上显示 **/
    public void setBoardOrPic(String path, float degree) {
        LogUtils.logInfo(TAG, "setBoardOrPic path =" + path);
        retryCounter = 0;
        // 如果传入的是文件路径,则加载图片作为背景
        if (!TextUtils.isEmpty(path)) {
            loadImage(pageModel.getPagePicPath(), degree);
        } else {
            imageView.setImageBitmap(null);
        }

    }

    /**
     * @param handlerEventNotPaint the handlerEventNotPaint to set
     */
    public void setHandlerEventNotPaint(boolean handlerEventNotPaint) {
        this.handleEventNotPaint = handlerEventNotPaint;
    }

    public void setOnClickListener(ViewTouchListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(ViewLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * 设置翻页事件监听
     */
    public void setOnPageNavListener(StrokeListener listener) {
        this.pageNavListener = listener;
    }

    /**
     * Keeps the DrawView on the same page model as this view.
     */
    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
        drawView.setPageModel(pageModel);
    }

    public void clearDrawing() {
        drawView.clearPaths();
    }

    /** 恢复缩放比例(恢复到初始值) **/
    public void resetZoom(boolean zoomMode) {
        int pivotX = getWidth() / 2;
        int pivotY = getHeight() / 2;
        float targetScale = DEFAULT_SCALE;
        zoomToScale(targetScale, pivotX, pivotY, false);

        RectF visibleBitmapRect = getCurrentBitmapRect();
        if (visibleBitmapRect == null) {
            return;
        }
        PointF centerOffset = getCenterOffset(getBitmapWidth(), getBitmapHeight());
        if (centerOffset != null) {
            translateBy(-visibleBitmapRect.left + centerOffset.x, -visibleBitmapRect.top + centerOffset.y);
        }

        sendZoomState(zoomMode);

        invalidate();
    }

    /**
     * Sends only when the page model exists and is in zoom mode.
     */
    public void updateZoomMode() {
        sendZoomState(pageModel != null && pageModel.isZoomMode());
    }

    /**
     * 同步缩放状态
     */
    public void sendZoomState(boolean isZoomMode) {
        RectF visibleBitmapRect = getCurrentBitmapRect();
        if (visibleBitmapRect == null) {
            return;
        }

        float bitmapStartW = bitmapRect.left - visibleBitmapRect.left;
        float bitmapStartH = bitmapRect.top - visibleBitmapRect.top;
        float zoom = getRatio();

        float logicX = bitmapStartW / zoom + bitmapRect.left;
        float logicY = bitmapStartH / zoom + bitmapRect.top;
        if (isZoomMode) {
            ConnectManager.getInstance().sendZoom(zoom, logicX, logicY, bitmapRect.width(), bitmapRect.height());
        }
    }

    @Override
    public DrawView getPaintView() {
        return drawView;
    }
}

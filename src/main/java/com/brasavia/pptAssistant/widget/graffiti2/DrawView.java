/*
 * Draws freehand strokes, eraser strokes and arrows onto a PageModel, turning local touches or
 * remote DrawMsg events into those strokes. dispatchTouchEvent and setPaintPath both copy pen
 * settings into the model and feed one action to handleTouchAction. That method opens a DPath once
 * a move goes 5 px from the down point, extends it on later moves and closes it on up. All strokes
 * live in the model's WBPath list. Undo (onRefresh) and redo only toggle a path's show flag, while
 * onReset moves the whole list into backupPaths so the next onRefresh can bring it back.
 */
package com.brasavia.pptAssistant.widget.graffiti2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.view.drawing.DrawingState;
import com.brasavia.common.view.graffiti2.DPath;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.common.view.graffiti2.PaintConfig;
import com.brasavia.common.view.graffiti2.listener.PaintView2;
import com.brasavia.common.view.graffiti2.listener.PointerListener;
import com.brasavia.pptAssistant.connect.msg.DrawMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦画板
 */
public class DrawView extends View implements PaintView2 {
    /**
     * Half-angle of the arrowhead (27.5 degrees in radians); each barb is turned this far to
     * either side of the shaft.
     */
    private static final float ARROW_ANGLE = (float) (27.5 * Math.PI / 180);
    /**
     * Barb length in px. A shaft shorter than cos(ARROW_ANGLE) times this (about 35.5 px) is drawn
     * as a head only.
     */
    private static final int ARROW_LENGTH = 40;
    private static final int ERASER_WIDTH = 60;// 橡皮的宽度

    /**
     * Holds the stroke list and the current pen mode, color and width. Most methods use it without
     * a null check, so it must be set before strokes, undo or reset are used.
     */
    private PageModel pageModel;//当前数据模型

    /**
     * The stroke in progress, null between gestures. It stays set after ACTION_UP only when
     * pageModel.isNone() is true.
     */
    private DPath currentPath = null;

    private Paint normalPaint;
    private Paint fillPaint;

    private static final int DEFAULT_COLOR = Color.RED;

    /**
     * Transform from setDrawMatrix. When it is null, touch coordinates are stored as they come.
     */
    private Matrix matrix = null;

    /**
     * Position of the last down event, used as the first point of the path once movement passes
     * the 5 px threshold.
     */
    private float lastX;
    private float lastY;

    /**
     * Set by a second pointer going down and cleared on ACTION_UP. While it is set, moves are not
     * drawn.
     */
    private boolean isMultiTouch = false;//存在多点触摸事件

    private PointerListener drawListener;
    private DrawingState penToolBar;

    /**
     * Snapshot taken by onReset so that onRefresh can undo a clear. Finishing any stroke empties
     * it.
     */
    private List<DPath> backupPaths = new ArrayList<>();//恢复数据

    public DrawView(Context context, PageModel pageModel) {
        super(context);
        this.pageModel = pageModel;
        initPaints();
    }

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Reports the path's latest point as a down action. handleTouchAction calls this only for
     * local input, so strokes replayed through setPaintPath are not reported again.
     */
    private void notifyStart(DPath path) {
        if (drawListener != null && path != null) {
            drawListener.onPointerAction(MotionEvent.ACTION_DOWN, path.getLastX(), path.getLastY());
        }
    }


    private void removeCurrentPath() {

        if (currentPath != null) {
            pageModel.getWBPath().remove(currentPath);
            currentPath = null;
        }
        invalidate();
    }


    private double distance(PointF p1, PointF p2) {
        double horDistance = Math.abs(p1.x - p2.x);
        double verDistance = Math.abs(p1.y - p2.y);
        return Math.sqrt(horDistance * horDistance + verDistance * verDistance);
    }

    /**
     * Builds a closed arrow outline from start to end and fills it. atan only covers -90 to 90
     * degrees, so directionFactor flips the barbs when the arrow points left, keeping them pointed
     * back toward start. Example: start (0,0) and end (100,0) give k=0 and barbs at about (64.5,
     * 18.5) and (64.5, -18.5).
     */
    private void drawArrow(Canvas canvas, PointF start, PointF end, Paint paint) {
        if (start == null || end == null)
            return;
        float k = (float) Math.atan((end.y - start.y) / (end.x - start.x));
        float rotation1 = k - ARROW_ANGLE;
        float rotation2 = k + ARROW_ANGLE;

        int directionFactor = end.x >= start.x ? -1 : 1;
        float arrowX1 = (float) (end.x + directionFactor * ARROW_LENGTH * Math.cos(rotation1));
        float arrowY1 = (float) (end.y + directionFactor * ARROW_LENGTH * Math.sin(rotation1));
        float arrowX2 = (float) (end.x + directionFactor * ARROW_LENGTH * Math.cos(rotation2));
        float arrowY2 = (float) (end.y + directionFactor * ARROW_LENGTH * Math.sin(rotation2));
        PointF arrow1 = new PointF(arrowX1, arrowY1);

        // Points one third and two thirds of the way along the base between the barbs. The shaft
        // edges run from start to these points, giving a tapered shaft.
        PointF ctrl1 = new PointF((arrowX2 - arrowX1) / 3 + arrowX1, (arrowY2 - arrowY1) / 3 + arrowY1);
        PointF ctrl2 = new PointF((arrowX2 - arrowX1) * 2 / 3 + arrowX1, (arrowY2 - arrowY1) * 2 / 3 + arrowY1);
        PointF arrow2 = new PointF(arrowX2, arrowY2);
        double minDistance = Math.cos(ARROW_ANGLE) * ARROW_LENGTH;
        PointF[] pointsArray;
        // When the arrow is shorter than the head is deep, only the triangle head is drawn, so the
        // outline does not fold back past start.
        if (distance(start, end) > minDistance) {
            pointsArray = new PointF[]{start, ctrl1, arrow1, end, arrow2, ctrl2, start};
        } else {
            pointsArray = new PointF[]{arrow1, end, arrow2, arrow1};
        }

        Path arrowPath = new Path();
        for (int i = 0; i < pointsArray.length; i++) {
            if (i == 0) {
                arrowPath.moveTo(pointsArray[0].x, pointsArray[0].y);
            } else {
                arrowPath.lineTo(pointsArray[i].x, pointsArray[i].y);
            }
        }
        canvas.drawPath(arrowPath, paint);
    }

    /**
     * Scans from the end for the newest path that is neither removed nor hidden, which is the one
     * undo hides. Returns null when no such path remains.
     */
    private DPath getLastWBPath() {
        for (int i = pageModel.getWBPath().size() - 1; i >= 0; i--) {
            if (!pageModel.getWBPath().get(i).getBRemove() && pageModel.getWBPath().get(i).getBShow()) {
                return pageModel.getWBPath().get(i);
            }
        }
        return null;
    }

    /**
     * Returns 1 when there is no matrix, and otherwise the horizontal scale read from the matrix;
     * mapToCanvas divides by this value.
     */
    private float getScale(Matrix matrix) {
        if (matrix == null)
            return 1f;

        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return CommonUtils.getMatrixScaleX(matrix);
    }

    private void notifyMove(DPath path) {
        if (drawListener != null && path != null) {
            drawListener.onPointerAction(MotionEvent.ACTION_MOVE, path.getLastX(), path.getLastY());
        }
    }

    private void notifyEnd(DPath path) {
        if (drawListener != null && path != null) {
            drawListener.onPointerAction(MotionEvent.ACTION_UP, path.getLastX(), path.getLastY());
        }
    }

    /**
     * normalPaint is shared by every non-arrow path, and drawPaths overwrites its mode, color and
     * width for each one. fillPaint copies it, then fills arrows in a fixed color whatever the pen
     * color is.
     */
    private void initPaints() {
        //普通画笔
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setDither(false);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeJoin(Paint.Join.ROUND);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);
        normalPaint.setPathEffect(new CornerPathEffect(5));
        normalPaint.setStrokeWidth(3);
        normalPaint.setColor(DEFAULT_COLOR);

        //箭头填充画笔
        fillPaint = new Paint(normalPaint);
        fillPaint.setStrokeWidth(3);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#EA3F3F"));
    }

    private boolean clampToBitmap(PointF point) {//限制点在涂鸦范围
        MatrixView matrixView = (MatrixView) this.getParent();
        if (matrixView == null) {
            return false;
        }

        RectF visibleRect = matrixView.getVisibleBitmapRect();

        boolean inScale = visibleRect.contains(point.x, point.y);

        if (point.x < visibleRect.left) {
            point.x = visibleRect.left;
        }

        if (point.x > visibleRect.right) {
            point.x = visibleRect.right;
        }

        if (point.y < visibleRect.top) {
            point.y = visibleRect.top;
        }

        if (point.y > visibleRect.bottom) {
            point.y = visibleRect.bottom;
        }
        return inScale;
    }

    /**
     * The point is mapped to page space even when no path is open; in that case it is dropped.
     */
    private void appendPoint(PointF point) {//添加点
        mapToCanvas(point);
        if (null != currentPath)
            currentPath.addPoint(point, false);
    }

    /**
     * One state machine serves local and remote input. isRemote turns off listener callbacks and,
     * on down, keeps an open path. It returns false only for a move during multi-touch, so the
     * caller can pass that event on.
     */
    private boolean handleTouchAction(int action, float x, float y, boolean isRemote) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Down does not start a path; that waits for movement, so a tap leaves no stroke.
                lastX = x;
                lastY = y;
                if (!isRemote)
                    removeCurrentPath();
                break;
            }
            case MotionEvent.ACTION_UP: {
                isMultiTouch = false;
                // finishPath may clear currentPath, so keep a reference for the listener
                DPath endedPath = currentPath;
                // An up with no open path, such as a tap, changes nothing.
                if (endedPath != null) {
                    finishPath(new PointF(x, y));
                    invalidate();
                    if (!isRemote)
                        notifyEnd(endedPath);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isMultiTouch) {
                    return false;
                }
                if (currentPath == null) {
                    // Threshold example: a down at (100,100) and a move to (103,104) open nothing.
                    // A move to (106,100) starts a path at (100,100) and then appends (106,100).
                    if (Math.abs(x - lastX) >= 5 || Math.abs(y - lastY) >= 5) {
                        startPath(new PointF(lastX, lastY));
                        if (!isRemote)
                            notifyStart(currentPath);
                    }
                }
                if (currentPath != null) {
                    appendPoint(new PointF(x, y));
                    if (!isRemote)
                        notifyMove(currentPath);
                }
                invalidate();
                break;
            }
            default:
                break;
        }
        return true;
    }


    /**
     * Creates a DPath that snapshots pen mode, color and width from the model and adds it to
     * WBPath. The eraser forces a width of ERASER_WIDTH. Color.parseColor throws on a malformed
     * color string. If a path already exists, it is reset and restarted at this point.
     */
    private void startPath(PointF point) {//创建新路径
        mapToCanvas(point);
        if (currentPath == null && pageModel != null) {
            currentPath = new DPath();
            currentPath.setPenMode(pageModel.getPenMode());
            currentPath.setColor(Color.parseColor(pageModel.getPenColor()));
            if (pageModel.isEraser()) {
                currentPath.setPenWidth(ERASER_WIDTH);
            } else {
                currentPath.setPenWidth(pageModel.getPenWidth());
            }
            currentPath.setIndex(pageModel.getWBPath().size() - 1);
            pageModel.getWBPath().add(currentPath);
        }
        if (currentPath != null) {
            currentPath.reset();
            currentPath.addPoint(point, false);
        }
    }

    /**
     * The last point is added with the end flag set. Clearing backupPaths means that once a stroke
     * is finished, an earlier reset can no longer be undone by onRefresh.
     */
    private void finishPath(PointF point) {//结束当前路径
        if (currentPath == null)
            return;

        mapToCanvas(point);
        currentPath.addPoint(point, true);
        // When isNone() is true, the path stays current, and the next local down removes it from
        // the model.
        if (!pageModel.isNone())
            currentPath = null;
        backupPaths.clear();
    }

    /**
     * Paths are moved to backupPaths rather than dropped, so onRefresh can restore them. The model
     * list is emptied in place.
     */
    @Override
    public void onReset() {

        backupPaths.clear();
        backupPaths.addAll(pageModel.getWBPath());

        pageModel.getWBPath().clear();
        invalidate();
    }

    public void setPenToolBar(DrawingState pen) {
        this.penToolBar = pen;
    }

    /**
     * Without a model or toolbar, every event is consumed and ignored. Pen settings are copied
     * from the toolbar on every event, but an open path keeps the settings it took when it
     * started.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pageModel == null) {
            return true;
        }

        if (penToolBar == null) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();

        pageModel.setPenMode(penToolBar.getCurrentPenMode());
        pageModel.setPenColor(penToolBar.getCurrentColorMode());
        pageModel.setPenWidth(penToolBar.getCurrentSizeMode());

        // In none mode, events go to normal View handling and nothing is drawn.
        if (pageModel.isNone()) {
            return super.dispatchTouchEvent(event);
        }

        // Masking removes the pointer index, so POINTER_DOWN and POINTER_UP can be recognised.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (!handleTouchAction(action, x, y, false)) {
            return super.dispatchTouchEvent(event);
        }
        // A second finger discards the stroke in progress and blocks drawing until up, so pinch
        // gestures leave no marks.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            removeCurrentPath();
            this.isMultiTouch = true;
            return super.dispatchTouchEvent(event);
        }

        if (action == MotionEvent.ACTION_POINTER_UP) {
            return super.dispatchTouchEvent(event);
        }
        // super still runs so View listeners see the event, but true is returned so the rest of
        // the gesture keeps arriving here.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Converts a view point to page space. The view bounds are mapped through the matrix to find
     * where the page origin lands; that offset is subtracted and the result divided by the scale.
     * With scale 2 and the origin at (50,20), a touch at (150,120) becomes (50,50).
     */
    public void mapToCanvas(PointF point) {
        // 应用逆转换矩阵，转换成完整图片的坐标
        Matrix drawMatrix = matrix;
        if (drawMatrix != null) {
            float scale = 1.0f / getScale(drawMatrix);
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            matrix.mapRect(rectF);
            point.x = (point.x - rectF.left) * scale;
            point.y = (point.y - rectF.top) * scale;
        }
    }

    public DrawingState getPenToolBar() {
        return penToolBar;
    }

    /**
     * Paths are drawn inside their own layer, so CLEAR-mode eraser paths wipe only strokes in that
     * layer and not what lies under it. The matrix is applied only when finish is true and the API
     * level is below N; onDraw passes false.
     */
    public void drawAll(Canvas canvas, boolean finish) {
        if (null != matrix && finish && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            canvas.concat(matrix);
        }
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        drawPaths(canvas);
        canvas.restore();

    }

    /**
     * Acts as undo. When no reset is waiting, it hides the newest visible path, which stays in the
     * list so redo can show it again. Otherwise it restores the list saved by onReset.
     */
    @Override
    public void onRefresh() {
        //取出动作
        if (backupPaths.isEmpty()) {
            DPath currDPath = getLastWBPath();
            if (currDPath != null) {
                currDPath.setBShow(false);
            }
        } else {
            pageModel.getWBPath().clear();
            pageModel.getWBPath().addAll(backupPaths);
            backupPaths.clear();
        }
        invalidate();
    }

    /**
     * Skips removed and hidden paths. Arrow-mode paths use only their first and last points. Paths
     * are drawn in list order, so an eraser clears only strokes listed before it.
     */
    public void drawPaths(Canvas canvas) {
        if (pageModel != null&&!pageModel.getWBPath().isEmpty()) {
            for (DPath dpath : pageModel.getWBPath()) {
            	if(dpath.getBRemove()||!dpath.getBShow()) continue;

                if (dpath.getPenMode().equals(PaintConfig.MODE_ALLOW)) {
                    drawArrow(canvas, dpath.getFirstPoint(), dpath.getLastPoint(), fillPaint);
                } else {
                    setPaintMode(normalPaint, dpath.getPenMode());
                    normalPaint.setColor(dpath.getColor());
                    normalPaint.setStrokeWidth(dpath.getPenWidth());
                    canvas.drawPath(dpath.getPath(), normalPaint);
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAll(canvas, false);
    }

    public void setDrawMatrix(Matrix m) {
        this.matrix = m;
    }

    /**
     * Shows the first hidden, non-removed path in list order and stops. With A, B and C where B
     * and C were hidden by two undos, redo shows B and then C. With nothing hidden, it only
     * redraws.
     */
    public void redo() {
        boolean isOne = false;
        for (int l = 0; l < pageModel.getWBPath().size(); l++) {
        	DPath dpath = pageModel.getWBPath().get(l);

            if (dpath.getBRemove()||dpath.getBShow()) continue;

            if (isOne)
                break;

            dpath.setBShow(true);
            isOne = true;

        }
        invalidate();
    }

    /**
     * Unlike onReset, this keeps no backup and does not call invalidate.
     */
    public void clearPaths() {
        pageModel.getWBPath().clear();
    }

    public void setOnDrawListener(PointerListener listener) {
        this.drawListener = listener;
    }

    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    /**
     * Only eraser mode gets the CLEAR xfermode; other modes reset it to null, which is needed
     * because normalPaint is shared across paths.
     */
    public void setPaintMode(Paint paint, String mode) {
        if (mode.equals(PaintConfig.MODE_ERASER)) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }
    }


    /**
     * @param requestInfo 远程消息
     */
    public void setPaintPath(DrawMsg requestInfo) {
        if (pageModel == null) {
            return;
        }
        if (penToolBar == null) {
            return;
        }
        // Remote coordinates are fractions of the screen, scaled to this device's adapted screen
        // size, and "wb" pages double both position and width. For example, xRatio 0.25 on a 1280
        // px wide screen on a wb page gives x = 1280 × 0.25 × 2 = 640.
        Size size = ScreenUtils.getAdaptedScreenSize();
        int ratio = requestInfo.pageType.equals("wb") ? 2 : 1;
        
        // toolType 1 forces the eraser; otherwise the local toolbar's mode is used. The color
        // always comes from the local toolbar.
        if (requestInfo.toolType == 1) {
            pageModel.setPenMode(PaintConfig.MODE_ERASER);
        } else {
            pageModel.setPenMode(penToolBar.getCurrentPenMode());
        }

        pageModel.setPenColor(penToolBar.getCurrentColorMode());
        pageModel.setPenWidth(requestInfo.widthScale * ratio);
        handleTouchAction(requestInfo.getActionType(),
                size.getWidth() * requestInfo.xRatio * ratio, size.getHeight() * requestInfo.yRatio * ratio, true);
    }


}

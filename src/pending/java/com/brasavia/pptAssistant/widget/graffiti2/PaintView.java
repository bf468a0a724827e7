/*
 * Records strokes as DPath objects and draws them, usually into the list a PageModel owns, so
 * strokes stay with their page. onTouchInput and setPaintPath copy the pen toolbar's mode, colour
 * and size into the model, then handleAction builds a path. A path starts only after a move of 5
 * px from the down point, grows on each move and ends on up. Listener calls with codes 1, 2 and 3
 * report start, move and end. onDraw renders visible paths in an offscreen layer so eraser strokes
 * clear only earlier strokes; undo hides the newest path and showNextPath reveals a hidden one.
 */
package com.brasavia.pptAssistant.widget.graffiti2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.pptAssistant.widget.graffiti2.callback.DrawListener;
import com.brasavia.pptAssistant.widget.graffiti2.callback.GraffitiPageOps;
import com.brasavia.pptAssistant.widget.pentool.PenToolBar;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View implements GraffitiPageOps {
    /**
     * Length in pixels of each side of an arrow head.
     */
    private static final int ARROW_LENGTH = 40;
    private static final float ARROW_ANGLE = 0.47996554F; // 27.5°
    private static final int DEFAULT_COLOR = 0xFFFF0000;
    private static final int ERASER_WIDTH = 60;

    /**
     * Reset for each path in drawPaths (xfermode, colour, width), so after a draw it holds the
     * last path's settings.
     */
    private Paint strokePaint;
    /**
     * Used only for arrows, with a fixed colour.
     */
    private Paint fillPaint;
    //存储白板画笔的路径
    private List<DPath> paths;
    private float lastX;
    private float lastY;
    private PenToolBar penToolBar;
    private DrawListener drawListener;
    /**
     * Also an element of paths while it is being drawn.
     */
    private DPath currentPath = null;
    /**
     * Set by a second finger and cleared only by the final ACTION_UP; while set, no event reaches
     * handleAction.
     */
    private boolean multiTouch = false;
    private PageModel pageModel;

    public PaintView(Context context, PageModel model) {
        super(context);
        // Set before initPaints so paths bind to the model's list.
        this.pageModel = model;
        initPaints();
    }

    private void notifyPathStart(DPath path) {
        if (drawListener != null && path != null) {
            drawListener.onDrawAction(1, path.getLastX(), path.getLastY());
        }
    }

    /**
     * Deletes the unfinished path from the list rather than hiding it; runs on a new local touch
     * down and when a second finger arrives.
     */
    private void removeCurrentPath() {
        if (currentPath != null) {
            LogUtils.w("pointCount", "PaintView----count=" + currentPath.getPointCount());
            paths.remove(currentPath);
            currentPath = null;
        }
        invalidate();
    }

    private double distance(PointF p1, PointF p2) {
        double disX = Math.abs(p1.x - p2.x);
        double disY = Math.abs(p1.y - p2.y);
        double distance = Math.sqrt(disX * disX + disY * disY);
        return distance;
    }

    /**
     * Newest path neither removed nor hidden, or null when there is none.
     */
    private DPath getLastWBPath() {
        for (int i = paths.size() - 1; i >= 0; i--) {
            DPath path = paths.get(i);
            if (!path.bRemove && path.bShow) {
                return path;
            }
        }
        return null;
    }

    private void drawArrow(Canvas canvas, PointF p0, PointF p1, Paint paint) {
        if (p0 == null || p1 == null) return;
        //求slopy斜率
        float slopy = (float) Math.atan((p1.y - p0.y) / (p1.x - p0.x));
        float bottomAngle = slopy - ARROW_ANGLE;
        float topAngle = slopy + ARROW_ANGLE;
        // 箭头两边从终点向起点一侧延伸
        int direction = p1.x >= p0.x ? -1 : 1;
        double length = direction * ARROW_LENGTH;
        float x1 = (float) (p1.x + Math.cos(bottomAngle) * length);
        float y1 = (float) (p1.y + Math.sin(bottomAngle) * length);
        float x2 = (float) (p1.x + Math.cos(topAngle) * length);
        float y2 = (float) (p1.y + length * Math.sin(topAngle));

        PointF vertex1 = new PointF(x1, y1);
        // Points one third and two thirds along the head's base; the shaft runs from p0 to them,
        // making a narrow filled wedge.
        PointF third = new PointF((x2 - x1) / 3 + x1, (y2 - y1) / 3 + y1);
        PointF forth = new PointF(x1 + (x2 - x1) * 2 / 3, y1 + (y2 - y1) * 2 / 3);
        PointF vertex2 = new PointF(x2, y2);

        // Depth of the head along the shaft, about 35.5 px; shorter arrows get only the triangle.
        double point0Length = ARROW_LENGTH * Math.cos(ARROW_ANGLE);
        PointF[] p;
        //当线段长度大于顶点组成的线段时，绘制箭头
        if (distance(p0, p1) > point0Length) {
            p = new PointF[]{p0, third, vertex1, p1, vertex2, forth, p0};
        } else {//否则只绘制箭头三角形
            p = new PointF[]{vertex1, p1, vertex2, vertex1};
        }
        Path path = new Path();
        for (int i = 0; i < p.length; i++) {
            if (i == 0) {
                path.moveTo(p[0].x, p[0].y);
            } else {
                path.lineTo(p[i].x, p[i].y);
            }
        }
        canvas.drawPath(path, paint);
    }

    private void notifyPathMove(DPath path) {
        if (drawListener != null && path != null) {
            drawListener.onDrawAction(2, path.getLastX(), path.getLastY());
        }
    }

    private void notifyPathEnd(DPath path) {
        if (drawListener != null && path != null) {
            drawListener.onDrawAction(3, path.getLastX(), path.getLastY());
        }
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the sharp corners between sampled points with radius 5.
        strokePaint.setPathEffect(new CornerPathEffect(5));
        int width = 3;
        strokePaint.setStrokeWidth(width);
        strokePaint.setColor(DEFAULT_COLOR);

        // The copy keeps antialiasing and the corner effect; only the style and colour change.
        fillPaint = new Paint(strokePaint);
        fillPaint.setStrokeWidth(width);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#EA3F3F"));
        if (pageModel == null) {
            // Without a model the list is private until setPageModel replaces it.
            paths = new ArrayList<>();
        } else {
            paths = pageModel.getWBPath();
        }
    }

    private void addPointToCurrent(PointF p) {
        if (currentPath != null) {
            currentPath.addPoint(p, false);
        }
    }

    /**
     * isRemote keeps the current path on down and silences the listener; every call shown passes
     * false.
     */
    private void handleAction(int actionCode, float x, float y, boolean isRemote) {
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:// 单指按下
                lastX = x;
                lastY = y;
                if (!isRemote) {
                    removeCurrentPath();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // A tap creates no path. Example: down at (100,100), move to (103,102) does
                // nothing; a move to (106,101) starts at (100,100) and adds (106,101).
                if (currentPath == null && (Math.abs(x - lastX) >= 5 || Math.abs(y - lastY) >= 5)) {
                    // 起点
                    startPath(new PointF(lastX, lastY));
                    if (!isRemote)
                        notifyPathStart(currentPath);
                }

                if (currentPath != null) {
                    PointF point = new PointF(x, y);
                    addPointToCurrent(point);
                    if (!isRemote)
                        notifyPathMove(currentPath);
                }
                invalidate();
            }
            break;

            case MotionEvent.ACTION_UP: {
                // Kept locally because finishPath may clear currentPath, while the end notice
                // still needs the path.
                DPath path = currentPath;
                if (path != null) {
                    PointF point = new PointF(x, y);
                    finishPath(point);
                    invalidate();
                    if (!isRemote)
                        notifyPathEnd(path);
                }
            }
            break;

            default:
                break;
        }
    }

    private void startPath(PointF point) {
        if (currentPath == null && pageModel != null) {
            currentPath = new DPath();
            currentPath.penMode = pageModel.getPenMode();
            // parseColor throws IllegalArgumentException for a colour string it cannot read.
            currentPath.color = Color.parseColor(pageModel.getPenColor());
            if (pageModel.isEraser()) {
                currentPath.penWidth = ERASER_WIDTH;
            } else {
                currentPath.penWidth = pageModel.getPenWidth();
            }

            // Taken before the add, so it is one less than the path's own position: a list of 3
            // gives index 2 and the path lands at 3.
            currentPath.index = paths.size() - 1;
            paths.add(currentPath);
        }

        if (currentPath != null) {
            // An existing current path is restarted from this point.
            currentPath.reset();
            currentPath.addPoint(point, false);
        }

    }

    private void finishPath(PointF point) {
        if (currentPath == null) {
            return;
        }
        currentPath.addPoint(point, true);
        // While the model reports none, the path stays current and the next local down removes it.
        if (!pageModel.isNone()) {
            currentPath = null;
        }
    }

    @Override
    public void clear() {
        // The list may be the model's, so the page loses its strokes too.
        paths.clear();
        invalidate();
    }

    @Override
    public void undo() {
        // Only hides the path; it stays in the list and showNextPath can reveal it again.
        DPath lastPath = getLastWBPath();
        if (lastPath != null) {
            lastPath.bShow = false;
        }
        invalidate();
    }

    public void setPenToolBar(PenToolBar prop) {
        penToolBar = prop;
    }

    public void onTouchInput(MotionEvent event) {
        // Does nothing unless a model and toolbar are set and drawing is enabled.
        if (pageModel == null || penToolBar == null || !penToolBar.isDrawEnabled()) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // Settings are copied on every event but read only in startPath, so a change applies from
        // the next stroke.
        pageModel.setPenMode(penToolBar.getCurrentPenMode());
        pageModel.setPenColor(penToolBar.getCurrentColorMode());
        pageModel.setPenWidth(penToolBar.getCurrentSizeMode());
        if (pageModel.isNone()) {
            return;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCurrentPath();
                multiTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                multiTouch = false;
                break;
        }
        if (!multiTouch)
            handleAction(event.getAction() & MotionEvent.ACTION_MASK, x, y, false);
    }

    public PenToolBar getPenToolBar() {
        return penToolBar;
    }

    public void drawWithLayer(Canvas canvas) {
        // The offscreen layer makes CLEAR from eraser paths remove only strokes in this layer, not
        // what lies beneath the view; restore composites it back.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        drawPaths(canvas);
        canvas.restore();
    }

    public void drawPaths(Canvas canvas) {
        if (paths != null && paths.size() != 0) {
            for (DPath path : paths) {
                if (!(path.bRemove || !path.bShow)) {
                    // Arrows use only the first and last points and fillPaint, ignoring the path's
                    // colour and width.
                    if (path.penMode.equals("allow")) {
                        drawArrow(canvas, path.getFirstPoint(), path.getLastPoint(), fillPaint);
                    } else {
                        setPaintMode(strokePaint, path.penMode);
                        strokePaint.setColor(path.color);
                        strokePaint.setStrokeWidth(path.penWidth);
                        canvas.drawPath(path.getPath(), strokePaint);
                    }

                }
            }
        }
    }

    /**
     * Reveals at most one path per call: the first in list order that is neither removed nor
     * shown.
     */
    public void showNextPath() {
        boolean bShowed = false;
        for (int i = 0; i < paths.size(); i++) {
            DPath path = paths.get(i);
            if (path.bRemove || path.bShow) {
                continue;
            }
            if (bShowed) {
                break;
            }
            path.bShow = true;
            bShowed = true;
        }
        invalidate();
    }

    public void clearPaths() {
        // No invalidate, so the screen keeps the old strokes until the next redraw.
        paths.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWithLayer(canvas);
    }

    public void setOnDrawListener(DrawListener listener) {
        drawListener = listener;
    }

    public void setPageModel(PageModel tag) {
        pageModel = tag;
        // tag must be non-null; currentPath is left as it was.
        paths = tag.getWBPath();
    }


    public void setPaintMode(Paint paint, String penMode) {
        if (penMode.equals("eraser")) {
            // CLEAR erases pixels in the layer where the eraser path is drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }
    }

    /**
     * Like onTouchInput but takes a masked action code and coordinates directly, and skips the
     * drawing-enabled and none checks.
     */
    public void setPaintPath(int actionCode, float x, float y) {
        if (pageModel == null || penToolBar == null) {
            return;
        }
        pageModel.setPenMode(penToolBar.getCurrentPenMode());
        pageModel.setPenColor(penToolBar.getCurrentColorMode());
        pageModel.setPenWidth(penToolBar.getCurrentSizeMode());

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCurrentPath();
                multiTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                multiTouch = false;
                break;
        }
        if (!multiTouch)
            handleAction(actionCode, x, y, false);
    }

    /**
     * These constructors leave pageModel null, so paths is a private list.
     */
    public PaintView(Context context) {
        super(context);
        initPaints();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}

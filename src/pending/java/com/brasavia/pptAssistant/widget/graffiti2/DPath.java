/*
 * Records one drawn stroke as a list of accepted points and an Android Path built as the points
 * arrive. Each new point is smoothed in with a quadratic curve that ends at the midpoint to the
 * previous point, and points moving less than TOUCH_TOLERANCE on both axes are kept out of the
 * point list. mPointCount counts calls to addPoint and drops back to 0 whenever a point is
 * accepted in zoom mode.
 */
package com.brasavia.pptAssistant.widget.graffiti2;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DPath {

    /**
     * 最小移动距离,两点间距小于该值时不加入轨迹
     */
    protected static final float TOUCH_TOLERANCE = 1f;

    public int color, penWidth;

    public float zoomRatio = 1.0f;

    public boolean bShow = true;


    public boolean bRemove = false;

    public String penMode = "pen";

    //轨迹点索引
    public int index = -1;

    private int mPointCount = 0;

    //多点轨迹
    private List<PointF> mPoints = new ArrayList<>();

    //绘制路径(实时)
    private final android.graphics.Path mPath = new android.graphics.Path();

    public void addPoint(float x, float y, boolean bZoom) {
        addPoint(new PointF(x, y), bZoom);
    }


    /**
     * The count rises on every call, accepted or not, so it can exceed the number of stored
     * points; an accepted point with bZoom set clears it to 0.
     */
    public void addPoint(PointF pointF, boolean bZoom) {
        boolean bAdd = drawStroke(pointF, bZoom);
        if (bAdd) {
            mPoints.add(pointF);
        }
        mPointCount += 1;
        if (bAdd && bZoom) {
            mPointCount = 0;
        }
    }

    /**
     * Replaces the whole path with one straight line from the first stored point to the given
     * point, dropping any curves; with no points the path is left empty.
     */
    private void drawLine(PointF pointF) {
        mPath.reset();
        if (mPoints.size() > 0) {
            mPath.moveTo(mPoints.get(0).x, mPoints.get(0).y);
            mPath.lineTo(pointF.x, pointF.y);
        }
    }

    /**
     * The first point only starts the path. Later points are accepted when x or y moves at least
     * 1: last (0,0) and new (4,2) add quadTo(0,0,2,1); with bZoom a second quadTo carries the
     * curve on to end on (4,2).
     */
    private boolean drawStroke(PointF pointF, boolean bZoom) {
        if (mPoints.isEmpty()) {
            mPath.moveTo(pointF.x, pointF.y);
            return true;
        }
        PointF lastPoint = mPoints.get(mPoints.size() - 1);
        float dX = Math.abs(pointF.x - lastPoint.x);
        float dY = Math.abs(pointF.y - lastPoint.y);

        if (dX >= TOUCH_TOLERANCE || dY >= TOUCH_TOLERANCE) {
            mPath.quadTo(lastPoint.x, lastPoint.y, (pointF.x + lastPoint.x) / 2, (pointF.y + lastPoint.y) / 2);
            if (bZoom) {
                mPath.quadTo((lastPoint.x + pointF.x) / 2, (lastPoint.y + pointF.y) / 2, pointF.x, pointF.y);
            }
            return true;
        }
        return false;
    }

    public PointF getFirstPoint() {
        return mPoints.isEmpty() ? null : mPoints.get(0);
    }

    public PointF getLastPoint() {
        return mPoints.isEmpty() ? null : mPoints.get(mPoints.size() - 1);
    }

    public float getLastX() {
        // Both last-coordinate getters return 0 for a stroke with no points.
        return mPoints.isEmpty() ? 0 : mPoints.get(mPoints.size() - 1).x;
    }

    public float getLastY() {
        return mPoints.isEmpty() ? 0 : mPoints.get(mPoints.size() - 1).y;
    }

    public Path getPath() {
        return mPath;
    }

    public int getPointCount() {
        return mPointCount;
    }

    private void remove(int nIndex) {
        while (mPoints.size() != 0 && mPoints.size() < nIndex) {
            mPoints.remove(nIndex);
        }
    }

    /**
     * Clears points and path but leaves mPointCount, index and the pen fields as they were.
     */
    public void reset() {
        mPoints.clear();
        mPath.reset();
    }
}

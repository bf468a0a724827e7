/*
 * Stores one stroke's touch points and keeps a Path built from them as smoothed quadratic curves
 * through the midpoints between points. addPoint passes each point to drawStroke. drawStroke
 * either extends the path, and then the point is stored, or rejects the point when it lies under
 * TOUCH_TOLERANCE from the last stored point on both axes. updatePoints replays the stored points
 * into a fresh path, so the last one gets the closing segment.
 */
package com.brasavia.common.view.graffiti2

import android.graphics.Path
import android.graphics.PointF
import androidx.annotation.Keep
import kotlin.math.abs

/**
 * 笔迹
 */
@Keep
class DPath(
    var color: Int = 0,
    var penWidth: Int = 0,
    var bShow: Boolean = true,
    var bRemove: Boolean = false,
    var penMode: String = "pen",
    var index: Int = -1,
    private val mPoints: MutableList<PointF> = ArrayList()
) {
    /**
     * Built up step by step by drawStroke and cleared by reset.
     */
    val path: Path = Path()

    val firstPoint: PointF?
        get() = mPoints.firstOrNull()

    val lastPoint: PointF?
        get() = mPoints.lastOrNull()

    /**
     * An empty stroke reads as 0f.
     */
    val lastX: Float
        get() = mPoints.lastOrNull()?.x ?: 0f

    val lastY: Float
        get() = mPoints.lastOrNull()?.y ?: 0f


    private fun drawLine(f: PointF) {
        path.reset()
        if (mPoints.size > 0) {
            val first = mPoints[0]
            path.moveTo(first.x, first.y)
            path.lineTo(f.x, f.y)
        }
    }

    /**
     * 根据每两个点连接的距离计算贝塞尔曲线
     * @param f
     */
    private fun drawStroke(f: PointF, isEnd: Boolean): Boolean {
        if (mPoints.isEmpty()) {
            path.moveTo(f.x, f.y)
            return true
        }
        val prev = mPoints[mPoints.size - 1]
        val dx = abs(f.x - prev.x)
        val dy = abs(f.y - prev.y)
        // A point is kept if it moves at least the tolerance on either axis: prev (0,0) to f
        // (0.5,0.5) is rejected, while f (4,2) is kept.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // For prev (0,0) and f (4,2), this curves with control (0,0) to the midpoint (2,1);
            // when isEnd is true, a second curve runs from (2,1) to the real end (4,2).
            path.quadTo(prev.x, prev.y, (prev.x + f.x) / 2, (prev.y + f.y) / 2)
            if (isEnd) {
                path.quadTo(
                    (f.x + prev.x) / 2, (f.y + prev.y) / 2, f.x, f.y
                )
            }
            return true
        }



        return false
    }

    private fun remove(position: Int) {
        while (mPoints.size != 0 && mPoints.size < position) {
            mPoints.removeAt(position)
        }
    }

    fun addPoint(x: Float, y: Float, isEnd: Boolean) {
        addPoint(
            PointF(x, y),
            isEnd
        )
    }

    fun reset() {
        mPoints.clear()
        path.reset()
    }

    fun updatePoints() {
        // A copy is needed because reset clears mPoints, and addPoint adds the points back into
        // it.
        val points = ArrayList<PointF>(mPoints)
        reset()
        points.forEachIndexed { index, f ->
            addPoint(f, index == points.size - 1)
        }
    }

    fun addPoint(pt: PointF, isEnd: Boolean) {
        if (drawStroke(
                pt,
                isEnd
            )
        ) {
            // Only points that extended the path are stored, so mPoints and path describe the same
            // stroke.
            mPoints.add(pt)
        }
    }

    companion object {
        private const val TOUCH_TOLERANCE = 1f
    }
}

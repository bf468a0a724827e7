/*
 * Turns touch events, or action and coordinate values passed in from elsewhere, into strokes
 * stored as DPath objects in the PageModel's list, and draws them in onDraw. dispatchEvent and
 * setPaintPath both copy the pen mode, color and width from the bound DrawingState into the page
 * model. Both treat a second finger going down as a zoom that throws away the stroke in progress,
 * and hand all other actions to touchEvent. touchEvent starts a DPath only after the pointer moves
 * 5 pixels, extends it on each move and ends it on up. Undo and redo only flip the bShow flag and
 * never remove paths, and mPath is non-null only while a stroke is in progress.
 */
package com.brasavia.common.view.graffiti2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brasavia.common.view.drawing.DrawingState
import com.brasavia.common.view.graffiti2.listener.PaintView2
import com.brasavia.common.view.graffiti2.listener.PointerListener
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

class PaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), PaintView2 {
    companion object {
        private const val DEFAULT_COLOR = Color.RED
        /**
         * Replaces the toolbar width for every stroke started while the page model reports eraser
         * mode.
         */
        private const val ERASER_WIDTH = 60
        /**
         * Radians added to and subtracted from the shaft angle to give the two barb directions.
         */
        private const val ARROW_ANGLE = 0.47996554f
        private const val ARROW_LENGTH = 40

        /**
         * Used until bindPenBarView is called: drawing is always enabled, and the color string is
         * later parsed with Color.parseColor.
         */
        private val DEFAULT_PEN_TOOL_BAR: DrawingState = object : DrawingState {
            override fun getCurrentPenMode(): String {
                return "pen"
            }

            override fun getCurrentColorMode(): String {
                return "#E12719"
            }

            override fun getCurrentSizeMode(): Int {
                return 4
            }

            override fun isDrawingEnabled(): Boolean {
                return true
            }
        }

        fun getDefaultPenToolBar(): DrawingState {
            return DEFAULT_PEN_TOOL_BAR
        }
    }

    /**
     * The stroke being drawn; it stays null until the pointer has moved past the 5 pixel
     * threshold, and again after ACTION_UP.
     */
    private var mPath: DPath? = null
    /**
     * Coordinates of the last ACTION_DOWN, which become the first point of the stroke once
     * movement passes the threshold.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * One stroke paint shared by every non-arrow path; drawUserPath overwrites its mode, color and
     * width before each path.
     */
    private var mAllowPaint: Paint
    /**
     * Set from a second pointer down until ACTION_UP, and while it is set touchEvent is skipped.
     */
    private var mIsZoom = false
    /**
     * Fill paint used only for arrows.
     */
    private var mPaint: Paint
    private var mOnDrawListener: PointerListener? = null
    private var mPenToolBar: DrawingState = DEFAULT_PEN_TOOL_BAR
    private var mPageModel: PageModel = PageModel()
    /**
     * Reads through to the current page model, so setPageModel changes which list every method
     * here works on.
     */
    val mPathList: MutableList<DPath>
        get() = mPageModel.wbPath

    override fun onReset() {
        mPathList.clear()
        invalidate()
    }

    /**
     * 清除当前笔迹
     */
    private fun clearCurrentPen() {
        // Removes the partial stroke so a pinch does not leave a stray line behind.
        if (mPath != null) {
            mPathList.remove(mPath!!)
            mPath = null
        }
        invalidate()
    }

    fun bindPenBarView(penToolBarView: DrawingState) {
        mPenToolBar = penToolBarView
    }

    /**
     * 点击事件
     *
     * @param event
     */
    fun dispatchEvent(event: MotionEvent) {
        // When drawing is disabled the event is dropped before mIsZoom is updated.
        if (!mPenToolBar.isDrawingEnabled()) {
            return
        }
        val x = event.x
        val y = event.y
        // Refreshed on every event, but a DPath keeps the values it copied in touchStart.
        mPageModel.penMode = mPenToolBar.getCurrentPenMode()
        mPageModel.penColor = mPenToolBar.getCurrentColorMode()
        mPageModel.penWidth = mPenToolBar.getCurrentSizeMode()
        if (!mPageModel.isNone()) {
            // Masking strips the pointer index, so a second finger going down matches
            // ACTION_POINTER_DOWN whichever finger it is.
            val action = event.action and MotionEvent.ACTION_MASK
            when (action) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    //2指，不串到远程
                    clearCurrentPen()
                    mIsZoom = true
                }
                MotionEvent.ACTION_UP -> {
                    mIsZoom = false
                }
            }
            // ACTION_UP clears mIsZoom first, so the up event still reaches touchEvent; after a
            // zoom mPath is already null, so it does nothing.
            if (!mIsZoom) {
                touchEvent(action, x, y)
            }
        }
    }

    // 按给定的动作和坐标绘制
    fun setPaintPath(action: Int, x: Float, y: Float) {
        // Unlike dispatchEvent, this checks neither isDrawingEnabled nor isNone and does not mask
        // the action.
        mPageModel.penMode = mPenToolBar.getCurrentPenMode()
        mPageModel.penColor = mPenToolBar.getCurrentColorMode()
        mPageModel.penWidth = mPenToolBar.getCurrentSizeMode()
        when (action) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                clearCurrentPen()
                mIsZoom = true
            }
            MotionEvent.ACTION_UP -> {
                mIsZoom = false
            }
        }
        if (!mIsZoom) {
            touchEvent(action, x, y, false)
        }
    }

    /**
     * Undo hides the newest visible path but leaves it in the list so redo can show it again.
     */
    override fun onRefresh() {
        val lastWBPath = lastWBPath
        lastWBPath?.apply {
            bShow = false
        }
        invalidate()
    }

    /**
     * Re-shows the first hidden path in list order. For example, with paths A, B, C, two undos
     * hide C then B, and redo shows B first.
     */
    fun redo() {
        for (wbPath in mPathList) {
            if (!wbPath.bRemove && !wbPath.bShow) {
                wbPath.bShow = true
                break
            }
        }
        invalidate()
    }

    private val lastWBPath: DPath?
        get() {
            for (wbPath in mPathList.reversed()) {
                if (!wbPath.bRemove && wbPath.bShow) return wbPath
            }
            return null
        }

    private fun distance(v1: PointF, v2: PointF): Double {
        val dx = Math.abs(v1.x - v2.x).toDouble()
        val dy = Math.abs(v1.y - v2.y).toDouble()
        return Math.sqrt(dx * dx + dy * dy)
    }

    /**
     * atan of the slope gives an angle in (-π/2, π/2), so direction flips the barb offsets to
     * point back from endP toward startP; a vertical line divides by zero, giving ±Infinity and an
     * angle of ±π/2.
     */
    private fun drawArrow(canvas: Canvas, startP: PointF?, endP: PointF?, paint: Paint) {
        if (startP == null || endP == null) {
            return
        }
        val arrow = atan((endP.y - startP.y).toDouble() / (endP.x - startP.x)).toFloat()
        val arrawAngle1 = arrow - ARROW_ANGLE
        val arrawAngle2 = arrow + ARROW_ANGLE
        val direction =
            if (endP.x - startP.x >= 0f) -1 else 1

        // For start (0,0) and end (100,0): arrow is 0 and direction is -1, so the barbs land at
        // (100-40cos A, ±40 sin A), behind the tip.
        val ax1 = (endP.x + cos(arrawAngle1.toDouble()) * (direction * ARROW_LENGTH))
            .toFloat()
        val ay1 = (endP.y + sin(arrawAngle1.toDouble()) * (direction * ARROW_LENGTH))
            .toFloat()
        val ax2 = (endP.x + cos(arrawAngle2.toDouble()) * (direction * ARROW_LENGTH))
            .toFloat()
        val ay2 = (endP.y + (direction * ARROW_LENGTH) * sin(arrawAngle2.toDouble()))
            .toFloat()

        val arrawEnd = PointF(ax1, ay1)

        // Splits the line between the barb ends into thirds, and the shaft joins the head at the
        // 1/3 and 2/3 points.
        val endSPx = (ax2 - ax1) / 3
        val endSPy = (ay2 - ay1) / 3

        val arrawStartP2 = PointF(ax1 + endSPx, ay1 + endSPy)
        val arrawStartP3 = PointF(ax1 + 2 * endSPx, ay1 + 2 * endSPy)
        val arrawEnd2 = PointF(ax2, ay2)
        // 距离足够时画带箭身的完整箭头，否则只画箭头的三角
        val pts = if (distance(startP, endP) > ARROW_LENGTH * cos(ARROW_ANGLE.toDouble())) {
            // Polygon order: start, shaft corner, barb, tip, barb, other shaft corner, and back to
            // start, filled with mPaint.
            arrayOf(
                startP, arrawStartP2, arrawEnd, endP, arrawEnd2, arrawStartP3, startP
            )
        } else {
            arrayOf(
                arrawEnd, endP, arrawEnd2, arrawEnd
            )
        }
        val path = Path()
        for (i in pts.indices) {
            if (i == 0) { // 将画笔移到指定点
                path.moveTo(pts[0].x, pts[0].y)
            } else { // 画线到指定点
                path.lineTo(pts[i].x, pts[i].y)
            }
        }
        canvas.drawPath(path, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawToCanvas(canvas)
    }

    private fun drawToCanvas(canvas: Canvas) {
        // The offscreen layer makes CLEAR-mode eraser strokes remove earlier strokes' pixels
        // inside the layer, not what lies beneath the view.
        canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
        drawUserPath(canvas)
        canvas.restore()
    }

    private fun drawUserPath(canvas: Canvas) {
        for (wbPath in mPathList) {
            if (!wbPath.bRemove && wbPath.bShow) {
                // Arrow strokes ignore their own color and width and always use mPaint.
                if (wbPath.penMode == "allow") {
                    drawArrow(canvas, wbPath.firstPoint, wbPath.lastPoint, mPaint)
                    continue
                }
                // The paint is shared, so the xfermode must be reset for every path or eraser mode
                // would carry over to later strokes.
                setPaintMode(mAllowPaint, wbPath.penMode)
                mAllowPaint.color = wbPath.color
                mAllowPaint.strokeWidth = wbPath.penWidth.toFloat()
                canvas.drawPath(wbPath.path, mAllowPaint)
            }
        }
    }

    private fun setPaintMode(paint: Paint, mode: String) {
        paint.xfermode = if (mode == "eraser") {
            PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            null
        }
    }

    private fun touchEvent(action: Int, x: Float, y: Float, remote: Boolean = false) {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
                // Only local input discards an unfinished stroke on a new down.
                if (!remote) {
                    clearCurrentPen()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mPath == null) {
                    // Taps that move less than 5 pixels on both axes never create a path, and the
                    // stroke starts at the down point, not the move point.
                    if (Math.abs(x - mLastX) >= 5 || abs(y - mLastY) >= 5) {
                        touchStart(PointF(mLastX, mLastY), remote)
                    }
                }
                if (mPath != null) {
                    touchMove(PointF(x, y), remote)
                }
                invalidate()
            }
            // An up event with no stroke, such as after a tap, changes nothing.
            MotionEvent.ACTION_UP -> {
                if (mPath != null) {
                    touchUp(PointF(x, y), remote)
                    invalidate()
                }
            }
        }
    }

    fun setOnDrawListener(onDrawListener: PointerListener?) {
        this.mOnDrawListener = onDrawListener
    }

    /**
     * Does not redraw; call invalidate afterwards to show the new page's paths.
     */
    fun setPageModel(pageModel: PageModel) {
        this.mPageModel = pageModel
    }

    private fun touchMove(pt: PointF, remote: Boolean) {
        if (mPath != null) {
            // The listener receives the path's lastX and lastY after the add, not the raw pt.
            mPath!!.addPoint(pt, false)
            if (!remote) {
                mOnDrawListener?.let {
                    it.onPointerAction(
                        MotionEvent.ACTION_MOVE,
                        mPath!!.lastX,
                        mPath!!.lastY
                    )
                }
            }
        }
    }

    private fun touchStart(pt: PointF, remote: Boolean) {
        if (mPath == null) {
            mPath = DPath()
            // Mode, color and width are fixed when the stroke starts, and parseColor throws
            // IllegalArgumentException on an unparseable color string.
            mPath!!.penMode = mPageModel.penMode
            mPath!!.color = Color.parseColor(mPageModel.penColor)
            mPath!!.penWidth =
                if (mPageModel.isEraser) ERASER_WIDTH else mPageModel.penWidth
            mPath!!.index = mPathList.size - 1
            mPathList.add(mPath!!)
        }
        if (mPath != null) {
            // Reset clears the path before the start point is added.
            mPath!!.reset()
            mPath!!.addPoint(pt, false)
            if (!remote) {
                mOnDrawListener?.let {
                    // 1 表示开始一笔
                    it.onPointerAction(
                        1,
                        mPath!!.lastX,
                        mPath!!.lastY
                    )
                }
            }
        }
    }

    private fun touchUp(pt: PointF, remote: Boolean) {
        if (mPath != null) {
            // The true flag marks the final point of the stroke.
            mPath!!.addPoint(pt, true)
            if (!remote) {
                mOnDrawListener?.let {
                    // 3 表示结束一笔
                    it.onPointerAction(
                        3,
                        mPath!!.lastX,
                        mPath!!.lastY
                    )
                }
            }
        }
        // Cleared in every case so the next move must pass the threshold again to start a new
        // stroke.
        mPath = null
    }

    fun release() {
        // Unlike onReset, this does not call invalidate.
        mPathList.clear()
    }

    init {
        mAllowPaint = Paint().apply {
            isAntiAlias = true
            isDither = false
            color = DEFAULT_COLOR
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 3f
            pathEffect = CornerPathEffect(5f)
        }
        // Copies the stroke paint's settings, such as anti-aliasing and the corner effect, then
        // switches to a filled style for arrowheads.
        mPaint = Paint(mAllowPaint).apply {
            strokeWidth = 3F
            style = Paint.Style.FILL
            color = Color.parseColor("#EA3F3F")
        }
    }
}

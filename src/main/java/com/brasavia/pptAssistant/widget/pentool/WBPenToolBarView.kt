/*
 * Implements a drawing tool bar that tracks the pen mode and the popup's color and size, and
 * reports user choices to an optional PenToolBarListener. Tapping a color pen opens the size popup
 * at that button, updates the highlight through setCurrentPenMode, then reports the popup's color
 * and size. The eraser switches mode without opening the popup. The undo button sends undo on a
 * tap and clear-all on a long press, and shows a hint toast on a double tap.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.drawing.DrawingState
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.pptAssistant.R

class WBPenToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, DrawingState {

    /**
     * Created on first access, which already happens during init through the default color
     * argument of setCurrentPenMode; popup changes go straight to the listener when one is set.
     */
    private val penSizePopup by lazy {
        PenSizeSelectPopup(context) { color, size ->
            penToolBarListener?.onPenSettingChanged(color, size)
        }
    }

    /**
     * Holds the color pens and the eraser; clearViewSelectedState resets exactly these views, so a
     * new selectable tool must be added here to lose its highlight on switch.
     */
    private val penViews: List<View>

    private var penToolBarListener: PenToolBarListener? = null

    /**
     * Backs isDrawingEnabled and is written only by setMark.
     */
    private var mark: Boolean = false

    private var currentPenMode: String = PaintConfig.MODE_PEN

    override fun getCurrentPenMode(): String = currentPenMode

    override fun getCurrentColorMode(): String = penSizePopup.colorMode

    override fun getCurrentSizeMode(): Int = penSizePopup.sizeMode

    override fun isDrawingEnabled(): Boolean = mark

    init {
        // Inflation must precede every findViewById below, and penViews must be filled before
        // setCurrentPenMode, which clears their selection.
        LayoutInflater.from(context).inflate(R.layout.pen_tool_bar, this)
        penViews = listOf(
            findViewById<ImageView>(R.id.pen_red),
            findViewById<ImageView>(R.id.pen_blue),
            findViewById<ImageView>(R.id.pen_yellow),
            findViewById<LinearLayout>(R.id.eraser)
        )

        penViews.forEach { it.setOnClickListener(this) }

        findViewById<LinearLayout>(R.id.undo).setOnClickListener(this)
        // Returning true consumes the long press, so the undo click does not also fire after a
        // clear-all.
        findViewById<LinearLayout>(R.id.undo).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                penToolBarListener?.onClearAllRequested()
                return true
            }
        })

        val doubleTapHint = GestureDetector(context, DoubleTapHintListener())
        // This listener only feeds events to the detector, so the click and long-click handlers
        // above still receive them.
        findViewById<LinearLayout>(R.id.undo).setOnTouchListener(PenToolTouchListener(doubleTapHint))

        // Passing the popup's own color makes the initial highlight match the popup's starting
        // state.
        setCurrentPenMode(PaintConfig.MODE_PEN, penSizePopup.colorMode)
    }

    fun setMark(mark: Boolean) {
        this.mark = mark
        // Closes the size popup whenever drawing is turned off; turning it on leaves the popup
        // unchanged.
        if (!mark) penSizePopup.dismiss()
    }

    fun setPenToolBarListener(penToolBarListener: PenToolBarListener?) {
        this.penToolBarListener = penToolBarListener
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pen_red -> {
                penSizePopup.showPopupWindow(findViewById<ImageView>(R.id.pen_red))
                setCurrentPenMode(PaintConfig.MODE_PEN, PaintConfig.COLOR_RED, view)
                // setCurrentPenMode has already stored red in the popup, so the listener receives
                // red with the popup's current size.
                penToolBarListener?.onPenSettingChanged(penSizePopup.colorMode, penSizePopup.sizeMode)
            }
            R.id.pen_blue -> {
                penSizePopup.showPopupWindow(findViewById<ImageView>(R.id.pen_blue))
                setCurrentPenMode(PaintConfig.MODE_PEN, PaintConfig.COLOR_BLUE, view)
                penToolBarListener?.onPenSettingChanged(penSizePopup.colorMode, penSizePopup.sizeMode)
            }
            R.id.pen_yellow -> {
                penSizePopup.showPopupWindow(findViewById<ImageView>(R.id.pen_yellow))
                setCurrentPenMode(PaintConfig.MODE_PEN, PaintConfig.COLOR_YELLOW, view)
                penToolBarListener?.onPenSettingChanged(penSizePopup.colorMode, penSizePopup.sizeMode)
            }
            R.id.eraser -> {
                // The color argument defaults to the popup's current color, so the last pen color
                // is kept for when a pen is picked again.
                setCurrentPenMode(PaintConfig.MODE_ERASER)
                penToolBarListener?.onEraserSelected()
            }
            R.id.undo -> penToolBarListener?.onUndo()
        }
    }

    /**
     * The default color is read from the popup at each call. For example, MODE_PEN with COLOR_BLUE
     * clears every highlight, stores blue in the popup and selects only the blue pen; a color
     * outside the three or an unknown mode leaves nothing selected.
     */
    fun setCurrentPenMode(penMode: String, color: String = penSizePopup.colorMode, target: View? = null) {
        currentPenMode = penMode
        clearViewSelectedState()
        penSizePopup.colorMode = color
        when (currentPenMode) {
            PaintConfig.MODE_ERASER -> {
                findViewById<LinearLayout>(R.id.eraser).isSelected = true
                // The eraser label keeps this color only while selected; clearViewSelectedState
                // sets it back to white.
                findViewById<TextView>(R.id.tv_eraser).setTextColor(resources.getColor(R.color.main_color_dark))
            }
            PaintConfig.MODE_PEN -> {
                when (color) {
                    PaintConfig.COLOR_RED -> findViewById<ImageView>(R.id.pen_red).isSelected = true
                    PaintConfig.COLOR_BLUE -> findViewById<ImageView>(R.id.pen_blue).isSelected = true
                    PaintConfig.COLOR_YELLOW -> findViewById<ImageView>(R.id.pen_yellow).isSelected = true
                }
            }
        }
    }

    private fun clearViewSelectedState() {
        penViews.forEach { it.isSelected = false }
        findViewById<TextView>(R.id.tv_eraser).setTextColor(Color.WHITE)
    }

    /**
     * Every call site uses a safe call, so no callback runs while the listener is null.
     */
    interface PenToolBarListener {
        fun onPenSettingChanged(color: String, size: Int)

        fun onEraserSelected()

        fun onUndo()

        fun onClearAllRequested()
    }

    private class PenToolTouchListener(
        private val doubleTapHint: GestureDetector
    ) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            doubleTapHint.onTouchEvent(event)
            // Returning false lets the view go on to its normal click and long-click handling.
            return false
        }
    }

    class DoubleTapHintListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(ev: MotionEvent): Boolean {
            // Hints that a long press on undo clears the strokes; each tap of the double tap still
            // reaches onClick as an undo.
            ToastUtils.showMessage("长按撤销键可以清除笔迹哦~")
            return super.onDoubleTap(ev)
        }
    }
}

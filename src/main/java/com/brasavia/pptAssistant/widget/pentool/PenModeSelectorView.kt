/*
 * Shows a fixed set of pen colour and stroke size choices and marks the current one of each. The
 * constructor inflates the layout, builds a map from each option value to its view, and registers
 * this class as every view's click handler. A click updates the matching mode, redraws the
 * selection marks, then reports both values through the listener.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.pptAssistant.R

/**
 * @description 画笔颜色/大小选择器
 */
class PenModeSelectorView : ConstraintLayout, View.OnClickListener {
    
    /**
     * Keyed by colour value, so `updateViewStatus` can mark the selected colour by comparing each
     * key with `colorMode`; the view with id `black` stands for `COLOR_DARK_GREEN`.
     */
    private val colorViews: Map<String, ImageView>
    private val sizeViews: Map<Int, ImageView>
    
    /**
     * Only a click on one of the views can change it, so code outside this class cannot set a
     * starting selection.
     */
    var colorMode: String = PaintConfig.COLOR_RED
        private set
        
    var sizeMode: Int = PaintConfig.STROKE_MEDIUM
        private set
        
    /**
     * Receives (size, colour) in that order; it stays null until `setListener` is called, and
     * clicks before then are not reported.
     */
    private var listener: ((Int, String) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_pen_mode_selector, this)
        
        colorViews = mapOf(
            PaintConfig.COLOR_DARK_GREEN to findViewById<ImageView>(R.id.black),
            PaintConfig.COLOR_RED to findViewById<ImageView>(R.id.red),
            PaintConfig.COLOR_BLUE to findViewById<ImageView>(R.id.blue),
            PaintConfig.COLOR_GREEN to findViewById<ImageView>(R.id.green),
            PaintConfig.COLOR_YELLOW to findViewById<ImageView>(R.id.yellow),
            PaintConfig.COLOR_WHITE to findViewById<ImageView>(R.id.white)
        )
        
        // Every colour view shares the one `onClick`, which tells the views apart by id.
        colorViews.forEach { (_, view) -> view.setOnClickListener(this) }
        
        sizeViews = mapOf(
            PaintConfig.STROKE_LARGE to findViewById<ImageView>(R.id.large),
            PaintConfig.STROKE_MEDIUM to findViewById<ImageView>(R.id.middle),
            PaintConfig.STROKE_SMALL to findViewById<ImageView>(R.id.small)
        )
        
        sizeViews.forEach { (_, view) -> view.setOnClickListener(this) }
        
        // Draws the marks for the default red colour and medium size, since nothing else triggers
        // a redraw before the first click.
        updateViewStatus()
    }
    
    private fun updateViewStatus() {
        colorViews.forEach { (color, view) ->
            val resId = if (colorMode == color) R.mipmap.weike_color_pre else 0
            view.setImageResource(resId)
        }
        
        sizeViews.forEach { (size, view) ->
            val resId = if (sizeMode == size) R.drawable.item_pen_size_select else 0
            // The size choice is shown by the background rather than the image, so a size view can
            // keep its own picture.
            view.setBackgroundResource(resId)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.black -> colorMode = PaintConfig.COLOR_DARK_GREEN
            R.id.red -> colorMode = PaintConfig.COLOR_RED
            R.id.blue -> colorMode = PaintConfig.COLOR_BLUE
            R.id.green -> colorMode = PaintConfig.COLOR_GREEN
            R.id.yellow -> colorMode = PaintConfig.COLOR_YELLOW
            R.id.white -> colorMode = PaintConfig.COLOR_WHITE
            R.id.large -> sizeMode = PaintConfig.STROKE_LARGE
            R.id.middle -> sizeMode = PaintConfig.STROKE_MEDIUM
            R.id.small -> sizeMode = PaintConfig.STROKE_SMALL
        }

        updateViewStatus()
        // Called after every click, even when the chosen value did not change, and always passes
        // the current colour and size together.
        listener?.invoke(sizeMode, colorMode)
    }

    fun setListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }
}

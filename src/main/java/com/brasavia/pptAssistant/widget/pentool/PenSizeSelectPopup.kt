/*
 * Shows a popup of three stroke sizes whose icons are tinted to match the current pen colour. The
 * caller sets `colorMode` and `sizeMode`, and each setter redraws the icons only when the value
 * actually changes. `showPopupWindow` redraws them again after the popup is shown. A size click
 * stores the new size, passes colour and size to `callback`, and closes the popup.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.pptAssistant.R
import kotlinx.android.extensions.LayoutContainer
import razerdp.basepopup.BasePopupWindow

class PenSizeSelectPopup(context: Context, val callback: (String, Int) -> Unit): BasePopupWindow(context), View.OnClickListener, LayoutContainer {

    /**
     * Only red, blue and yellow have their own icon sets in `updateSelectorImages`; any other
     * value leaves the icons as they were last drawn.
     */
    var colorMode: String = PaintConfig.COLOR_RED
        set(value) {
            if (field != value) {
                field = value
                updateSelectorImages()
            }
        }

    var sizeMode: Int = PaintConfig.STROKE_MEDIUM
        set(value) {
            if (field != value) {
                field = value
                updateSelectorImages()
            }
        }

    /**
     * Lets `LayoutContainer` lookups resolve inside the popup's content view, which is created
     * from `onCreateContentView`.
     */
    override val containerView: View?
        get() = getContentView()

    init {
        // The content view already exists at this point, so the three size views can get their
        // click handler at construction.
        containerView!!.run {
            findViewById<ImageView>(R.id.small).setOnClickListener(this@PenSizeSelectPopup)
            findViewById<ImageView>(R.id.middle).setOnClickListener(this@PenSizeSelectPopup)
            findViewById<ImageView>(R.id.large).setOnClickListener(this@PenSizeSelectPopup)
        }
        setBackgroundColor(Color.TRANSPARENT)
        // Places the popup relative to its anchor using TOP and horizontally centred gravity, and
        // the negative Y offset moves it up by the `dp_10` dimension.
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setOffsetY(-CommonUtils.dimenToPixelSize(R.dimen.dp_10))
        // A touch outside the popup closes it without calling `callback`.
        setOutSideDismiss(true)
        setOutSideTouchable(true)
    }

    private fun updateSelectorImages() {
        // Sets the same colour drawable on all three size views, so they differ only by their
        // selected state.
        when (colorMode) {
            PaintConfig.COLOR_RED -> {
                containerView!!.run {
                    findViewById<ImageView>(R.id.small).setImageResource(R.drawable.pen_bar_red_selector)
                    findViewById<ImageView>(R.id.middle).setImageResource(R.drawable.pen_bar_red_selector)
                    findViewById<ImageView>(R.id.large).setImageResource(R.drawable.pen_bar_red_selector)
                }
            }
            PaintConfig.COLOR_BLUE -> {
                containerView!!.run {
                    findViewById<ImageView>(R.id.small).setImageResource(R.drawable.pen_bar_blue_selector)
                    findViewById<ImageView>(R.id.middle).setImageResource(R.drawable.pen_bar_blue_selector)
                    findViewById<ImageView>(R.id.large).setImageResource(R.drawable.pen_bar_blue_selector)
                }
            }
            PaintConfig.COLOR_YELLOW -> {
                containerView!!.run{
                    findViewById<ImageView>(R.id.small).setImageResource(R.drawable.pen_bar_yellow_selector)
                    findViewById<ImageView>(R.id.middle).setImageResource(R.drawable.pen_bar_yellow_selector)
                    findViewById<ImageView>(R.id.large).setImageResource(R.drawable.pen_bar_yellow_selector)
                }
            }
        }
        // Exactly one view is selected for each known stroke value, so the drawable can show that
        // view in its selected look.
        when (sizeMode) {
            PaintConfig.STROKE_SMALL -> {
                containerView!!.run{
                    findViewById<ImageView>(R.id.large).isSelected = false
                    findViewById<ImageView>(R.id.middle).isSelected = false
                    findViewById<ImageView>(R.id.small).isSelected = true
                }
            }
            PaintConfig.STROKE_MEDIUM -> {
                containerView!!.run{
                    findViewById<ImageView>(R.id.large).isSelected = false
                    findViewById<ImageView>(R.id.middle).isSelected = true
                    findViewById<ImageView>(R.id.small).isSelected = false
                }
            }
            PaintConfig.STROKE_LARGE -> {
                containerView!!.run{
                    findViewById<ImageView>(R.id.large).isSelected = true
                    findViewById<ImageView>(R.id.middle).isSelected = false
                    findViewById<ImageView>(R.id.small).isSelected = false
                }
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pen_color_selector_layout)
    }

    /**
     * Clicking the size that is already chosen leaves `sizeMode` unchanged, so no redraw happens,
     * but the callback still fires.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.large -> sizeMode = PaintConfig.STROKE_LARGE
            R.id.middle -> sizeMode = PaintConfig.STROKE_MEDIUM
            R.id.small -> sizeMode = PaintConfig.STROKE_SMALL
        }
        // Passes (colour, size), which is the reverse of the (size, colour) order used by
        // `PenModeSelectorView`'s listener.
        callback.invoke(colorMode, sizeMode)
        dismiss()
    }

    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
        // Redraws after showing, because the property setters skip the redraw when they receive
        // the value they already hold.
        updateSelectorImages()
    }

}

/*
 * Tool bar for the micro-lesson recorder that turns taps into pen state and listener calls. One
 * click handler serves every button. The pen, arrow and eraser buttons change currentPenMode and
 * which tool looks selected, while the remaining buttons only forward the tap to
 * RecordPenToolBarListener. Colour and size live in the pen size popup, which both the getters and
 * the pen callback read. The album, photo, white board and PPT buttons start hidden and are
 * toggled by the material button, and setShowViewIds decides which group buttons appear at all.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brasavia.common.view.drawing.DrawingState
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.pptAssistant.R

/**
 * Tool bar of the micro-lesson recorder: pens (mode "pen"), arrow (mode "allow"), eraser, undo
 * (long press or clear: all strokes), and the page sources. Of the source group only the views
 * named in setShowViewIds are shown; "素材" opens album, photo, white board and PPT.
 */
class RecordPenToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, DrawingState {

    /**
     * Created on first use. The popup hands back colour first and size second, and they are
     * swapped here into the size-then-colour order that onPenClick takes.
     */
    private val penSizePopup by lazy {
        PenSizeSelectPopup(context) { color, size -> toolBarListener?.onPenClick(size, color) }
    }

    private var toolBarListener: RecordPenToolBarListener? = null

    /**
     * Starts in pen mode to match the red pen that init selects.
     */
    private var currentPenMode: String = PaintConfig.MODE_PEN

    /**
     * The buttons that setShowViewIds can show or hide.
     */
    private val groupIds = listOf(
        R.id.img_arrow, R.id.img_material, R.id.img_tiku_question,
        R.id.img_cus_question, R.id.img_stu_answer, R.id.img_cus_answer
    )

    private val materialIds = listOf(R.id.img_album, R.id.img_photo, R.id.img_white_board, R.id.img_ppt)

    /**
     * Exactly one of these looks selected at a time. The arrow sits in both this list and the
     * group list.
     */
    private val toolIds = listOf(R.id.pen_red, R.id.pen_blue, R.id.pen_yellow, R.id.eraser, R.id.img_arrow)

    override fun getCurrentPenMode(): String = currentPenMode

    override fun getCurrentColorMode(): String = penSizePopup.colorMode

    override fun getCurrentSizeMode(): Int = penSizePopup.sizeMode

    override fun isDrawingEnabled(): Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.record_pen_tool_bar, this)
        (groupIds + materialIds + toolIds + listOf(R.id.undo, R.id.img_clear)).forEach {
            findViewById<View>(it).setOnClickListener(this)
        }
        // A long press on undo clears every stroke. Returning true consumes the press, so no undo
        // click follows it.
        findViewById<View>(R.id.undo).setOnLongClickListener {
            toolBarListener?.onClearClick()
            true
        }
        // The initial state is set without telling the listener, which is still null at this
        // point.
        setMaterialsShown(false)
        selectTool(R.id.pen_red)
    }

    fun setToolBarListener(listener: RecordPenToolBarListener?) {
        toolBarListener = listener
    }

    /** Ids not in the source group (0 among them) are ignored. */
    fun setShowViewIds(ids: List<Int>) {
        groupIds.forEach { findViewById<View>(it).visibility = if (it in ids) View.VISIBLE else View.GONE }
        // Changing which buttons are visible also closes the material buttons.
        setMaterialsShown(false)
    }

    private fun setMaterialsShown(shown: Boolean) {
        materialIds.forEach { findViewById<View>(it).visibility = if (shown) View.VISIBLE else View.GONE }
    }

    private fun selectTool(id: Int) {
        // For example, selectTool(R.id.eraser) marks only the eraser as selected and clears the
        // three pens and the arrow.
        toolIds.forEach { findViewById<View>(it).isSelected = it == id }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pen_red, R.id.pen_blue, R.id.pen_yellow -> {
                currentPenMode = PaintConfig.MODE_PEN
                selectTool(view.id)
                // The colour is set before the popup is shown, so the popup opens on the tapped
                // pen's colour.
                penSizePopup.colorMode = when (view.id) {
                    R.id.pen_red -> PaintConfig.COLOR_RED
                    R.id.pen_blue -> PaintConfig.COLOR_BLUE
                    else -> PaintConfig.COLOR_YELLOW
                }
                penSizePopup.showPopupWindow(view)
                // The listener gets the new colour together with the popup's current size straight
                // away, before any choice is made in the popup.
                toolBarListener?.onPenClick(penSizePopup.sizeMode, penSizePopup.colorMode)
            }
            R.id.img_arrow -> {
                // The arrow changes only the mode and the highlight; the listener is not told.
                currentPenMode = PaintConfig.MODE_ALLOW
                selectTool(view.id)
            }
            R.id.eraser -> {
                currentPenMode = PaintConfig.MODE_ERASER
                selectTool(view.id)
                toolBarListener?.onEraserClick()
            }
            R.id.undo -> toolBarListener?.onUndoClick()
            R.id.img_clear -> toolBarListener?.onClearClick()
            // The album button's visibility stands for all four material buttons, so each tap
            // flips them between shown and hidden.
            R.id.img_material -> setMaterialsShown(findViewById<View>(R.id.img_album).visibility != View.VISIBLE)
            R.id.img_album -> toolBarListener?.onAlbumClick()
            R.id.img_photo -> toolBarListener?.onPhotoClick()
            R.id.img_white_board -> toolBarListener?.onWhiteBroadClick()
            R.id.img_ppt -> toolBarListener?.onPPTClick()
            R.id.img_tiku_question -> toolBarListener?.onTiKuQuesClick()
            R.id.img_cus_question -> toolBarListener?.onCusQuesClick()
            R.id.img_stu_answer -> toolBarListener?.onStuAnswerClick()
            R.id.img_cus_answer -> toolBarListener?.onCusAnswerClick()
        }
    }

    interface RecordPenToolBarListener {
        fun onAlbumClick()

        fun onPhotoClick()

        fun onWhiteBroadClick()

        fun onPPTClick()

        fun onTiKuQuesClick()

        fun onCusQuesClick()

        fun onStuAnswerClick()

        fun onCusAnswerClick()

        fun onPenClick(sizeMode: Int, colorMode: String)

        fun onEraserClick()

        fun onClearClick()

        fun onUndoClick()
    }
}

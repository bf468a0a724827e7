/*
 * Builds a horizontal drawing toolbar with three fixed-color pens, an eraser and an undo button.
 * It keeps the current pen mode, color string and size in fields and exposes them through the
 * PaintStyle getters. A pen tap calls setCurrentPenMode to record the color and highlight that
 * pen, then opens a popup above it holding a PenColorSelectorView, whose size choice flows back
 * into sizeMode. Changes are reported to a single PenToolListener, which may be null, and the
 * popup's dismiss listener makes the pens clickable again.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.graffiti2.PaintConfig;
import com.brasavia.pptAssistant.R;

public class PenToolBarView extends LinearLayout implements View.OnClickListener, PaintStyle {
    private PenToolListener toolBarListener;
    private PopupWindow colorPopup;
    private PenColorSelectorView colorSelector;
    /**
     * Returned by isMark; setting it to false through setMark also closes the color popup.
     */
    private boolean markEnabled = false;
    private String penMode;
    /**
     * Color string such as "#FF5c5c". Eraser mode leaves it unchanged, so the last pen color
     * survives a switch to the eraser and back.
     */
    private String colorMode;
    /**
     * Stroke size code received from the color selector; this view only stores it and forwards it.
     */
    private int sizeMode;
    private View penRedView;
    private View penBlueView;
    private View penYellowView;
    private View eraserView;
    private TextView eraserTextView;

    public PenToolBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pen_tool_bar, this);
        penRedView = findViewById(R.id.pen_red);
        penBlueView = findViewById(R.id.pen_blue);
        penYellowView = findViewById(R.id.pen_yellow);
        eraserView = findViewById(R.id.eraser);
        penRedView.setOnClickListener(this);
        penBlueView.setOnClickListener(this);
        penYellowView.setOnClickListener(this);
        eraserView.setOnClickListener(this);
        eraserTextView = (TextView) findViewById(R.id.tv_eraser);
        //根据ID找到View
        View undoView = findViewById(R.id.undo);
        undoView.setOnClickListener(this);
        // Returning true consumes the long press, so no onUndo click follows an onUndoLongPress.
        undoView.setOnLongClickListener(v -> {
            if (toolBarListener != null) {
                toolBarListener.onUndoLongPress();
            }
            return true;
        });
        //双击撤销键时提示长按可清除笔迹
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ToastUtils.show("长按撤销键可以清除笔迹哦~");
                return super.onDoubleTap(e);
            }
        });
        // Returns false so the undo button's own click and long-click handling still receive each
        // event after the gesture detector has seen it.
        undoView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
        colorSelector = new PenColorSelectorView(getContext());
        // A size change from the popup is reported together with the current color, through the
        // same callback that a pen tap uses.
        colorSelector.setPenColorSelectorListener(sizeMode -> {
            this.sizeMode = sizeMode;
            if (toolBarListener != null) {
                toolBarListener.onPenColorChanged(colorMode, this.sizeMode);
            }
        });
        colorPopup = new PopupWindow(colorSelector, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        colorPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        colorPopup.setOutsideTouchable(true);
        // The popup is non-focusable and accepts outside touches, so a touch outside it closes it.
        colorPopup.setFocusable(false);
        // Each pen is made unclickable when its popup opens, and closing the popup by any route
        // restores all three.
        colorPopup.setOnDismissListener(() -> {
            penRedView.setClickable(true);
            penBlueView.setClickable(true);
            penYellowView.setClickable(true);
        });
        // The initial size and color come from the selector's own defaults, and the toolbar starts
        // in pen mode.
        this.setCurrentSizeMode(colorSelector.getSizeMode());
        this.setCurrentPenMode(PaintConfig.MODE_PEN, colorSelector.getColorMode());
    }

    private void showColorPopup(View anchor) {
        // Syncs the selector with the current color and size before it becomes visible.
        this.colorSelector.setColorAndSizeMode(this.colorMode, this.sizeMode);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Resources resources = this.getResources();
        // Offsets are in pixels from the anchor's screen position. For an anchor at (300, 900) the
        // popup corner is at x = 300 + dp_25 − dp_26 and y = 900 − dp_9_5 − dp_120, which puts it
        // above the button.
        int x = location[0] + resources.getDimensionPixelSize(R.dimen.dp_25) - resources.getDimensionPixelSize(R.dimen.dp_26);
        int y = location[1] - resources.getDimensionPixelSize(R.dimen.dp_9_5) - resources.getDimensionPixelSize(R.dimen.dp_120);
        this.colorPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public boolean isMark() {
        return this.markEnabled;
    }

    @Override
    public String getCurrentColorMode() {
        return this.colorMode;
    }

    @Override
    public String getCurrentPenMode() {
        return this.penMode;
    }

    @Override
    public int getCurrentSizeMode() {
        return this.sizeMode;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pen_red) {
            // The three pen branches differ only in the color string. The order matters:
            // setCurrentPenMode closes any open popup before showColorPopup opens one for this
            // pen.
            v.setClickable(false);
            this.setCurrentPenMode(PaintConfig.MODE_PEN, "#FF5c5c");
            this.showColorPopup(v);
            if (this.toolBarListener != null) {
                this.toolBarListener.onPenColorChanged(this.colorMode, this.sizeMode);
            }
        } else if (id == R.id.pen_blue) {
            v.setClickable(false);
            this.setCurrentPenMode(PaintConfig.MODE_PEN, "#4683ff");
            this.showColorPopup(v);
            if (this.toolBarListener != null) {
                this.toolBarListener.onPenColorChanged(this.colorMode, this.sizeMode);
            }
        } else if (id == R.id.pen_yellow) {
            v.setClickable(false);
            this.setCurrentPenMode(PaintConfig.MODE_PEN, "#ffb128");
            this.showColorPopup(v);
            if (this.toolBarListener != null) {
                this.toolBarListener.onPenColorChanged(this.colorMode, this.sizeMode);
            }
        } else if (id == R.id.eraser) {
            // Passing an empty color leaves colorMode untouched, and eraser mode opens no popup.
            this.setCurrentPenMode(PaintConfig.MODE_ERASER, "");
            if (this.toolBarListener != null) {
                this.toolBarListener.onEraserSelected();
            }
        } else if (id == R.id.undo) {
            if (this.toolBarListener != null) {
                // A plain tap is a single undo; the long press is handled separately in the
                // constructor.
                this.toolBarListener.onUndo();
            }
        }
    }

    /**
     * Clears every highlight and closes the popup, then highlights the pen whose color matches, or
     * the eraser. In pen mode an empty or null color keeps the previous colorMode, and a color
     * other than the three known strings is stored but highlights nothing. For example,
     * (PaintConfig.MODE_PEN, "#4683ff") selects only penBlueView.
     */
    public void setCurrentPenMode(String mode, String colorMode) {
        this.penMode = mode;
        this.resetPenSelection();
        if (this.colorPopup != null) {
            this.colorPopup.dismiss();
        }
        switch (penMode) {
            case PaintConfig.MODE_PEN:
                if (!TextUtils.isEmpty(colorMode)) {
                    this.colorMode = colorMode;
                }
                switch (this.colorMode) {
                    case "#FF5c5c":
                        this.penRedView.setSelected(true);
                        break;
                    case "#4683ff":
                        this.penBlueView.setSelected(true);
                        break;
                    case "#ffb128":
                        this.penYellowView.setSelected(true);
                        break;
                }
                break;
            case PaintConfig.MODE_ERASER:
                this.eraserView.setSelected(true);
                // The eraser label takes the theme color while the eraser is selected;
                // resetPenSelection turns it back to white.
                this.eraserTextView.setTextColor(this.getResources().getColor(R.color.main_color_dark));
                break;
        }
    }

    public void setCurrentSizeMode(int sizeMode) {
        this.sizeMode = sizeMode;
    }

    public void setMark(boolean markEnabled) {
        this.markEnabled = markEnabled;
        // Turning marking off closes the color popup, while turning it on shows nothing by itself.
        if (!this.markEnabled) {
            this.colorPopup.dismiss();
        }
    }

    public void setPenToolBarListener(PenToolListener listener) {
        this.toolBarListener = listener;
    }

    private void resetPenSelection() {
        this.penRedView.setSelected(false);
        this.penBlueView.setSelected(false);
        this.penYellowView.setSelected(false);
        this.eraserView.setSelected(false);
        this.eraserTextView.setTextColor(Color.WHITE);
    }

    public interface PenToolListener {
        void onUndoLongPress();
        /**
         * Called both when a pen is tapped and when the popup changes the size, each time with the
         * current color string.
         */
        void onPenColorChanged(String colorMode, int sizeMode);
        void onEraserSelected();
        void onUndo();
    }
}

/*
 * Provides a collapsible vertical drawing toolbar with pen, arrow, eraser and more buttons. The
 * pen, eraser and more buttons open one shared popup, which shows a single selector view at a time
 * next to the tapped button. Each selector reports back through callbacks that dismiss the popup
 * and forward to the ToolBarListener, which may be null. penMode holds the tool as "pen", "allow"
 * or "eraser", while color and size are read live from the pen selector rather than stored here.
 * updateToolSelection highlights the chosen tool and redraws the pen icon from the current size
 * and color.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.Utils;
import com.brasavia.pptAssistant.R;

import razerdp.basepopup.BasePopupWindow;

public class VerticalPenToolBarView extends RelativeLayout implements View.OnClickListener, PaintStyle {
    private ImageView penImage;
    private ImageView arrowImage;
    private ImageView eraserImage;
    private ImageView moreImage;
    private ConstraintLayout openLayout;
    private ConstraintLayout toolBarLayout;
    private VerticalPenToolBarView.ToolBarListener toolBarListener;
    private PenModeSelectorView penModeSelector;
    private EraserModeSelectorView eraserModeSelector;
    private MoreSelectorView moreSelector;
    private SelectorPopup selectorPopup;
    /**
     * Starts as "pen" to match the pen highlight applied at the end of initView.
     */
    private String penMode = "pen";

    public VerticalPenToolBarView(Context context) {
        super(context);
        this.initView(context);
    }

    @Override
    public boolean isMark() {
        // Marking is always on for this toolbar, and there is no setter to change it.
        return true;
    }

    @Override
    public String getCurrentColorMode() {
        // The pen selector owns color and size, so these getters reflect whatever is currently
        // chosen there.
        return this.penModeSelector.getColorMode();
    }

    @Override
    public String getCurrentPenMode() {
        return this.penMode;
    }

    @Override
    public int getCurrentSizeMode() {
        return this.penModeSelector.getSizeMode();
    }

    @Override
    public void onClick(View v) {
        // Any open selector is closed before the tap is handled, so switching buttons never leaves
        // the previous selector on screen.
        if (this.selectorPopup != null && this.selectorPopup.isShowing()) {
            this.selectorPopup.dismiss();
        }
        int id = v.getId();
        if (id == R.id.img_close) {
            this.setToolBarOpen(false);
        } else if (id == R.id.cl_open) {
            this.setToolBarOpen(true);
        } else if (id == R.id.img_pen) {
            this.updateToolSelection(this.penImage);
            // The first pen tap from another tool only switches to pen mode. A tap while already
            // in pen mode opens the pen selector.
            if (!this.penMode.equals("pen")) {
                this.penMode = "pen";
            } else {
                this.showSelector(this.penImage, this.penModeSelector);
            }
        } else if (id == R.id.img_arrow) {
            // The arrow tool has no selector, so this tap only changes the mode string.
            this.penMode = "allow";
            this.updateToolSelection(this.arrowImage);
        } else if (id == R.id.img_eraser) {
            this.penMode = "eraser";
            this.updateToolSelection(this.eraserImage);
            // Unlike the pen, the eraser opens its selector on every tap.
            this.showSelector(this.eraserImage, this.eraserModeSelector);
        } else if (id == R.id.img_more) {
            // The more button does not go through updateToolSelection, so the current tool stays
            // highlighted. The popup's dismiss listener clears this highlight.
            this.moreImage.setSelected(true);
            this.showSelector(this.moreImage, this.moreSelector);
        }
    }

    public void setToolBarListener(VerticalPenToolBarView.ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }

    /**
     * Inflates the layout, wires every button to onClick and builds each selector view once; these
     * views are later added to the shared popup. The listeners registered here are the only route
     * from the selectors to ToolBarListener.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vertical_pen_tool_bar, this);
        this.openLayout = this.findViewById(R.id.cl_open);
        this.openLayout.setOnClickListener(this);
        this.toolBarLayout = this.findViewById(R.id.cl_tool_bar);
        this.findViewById(R.id.img_close).setOnClickListener(this);
        this.penImage = this.findViewById(R.id.img_pen);
        this.arrowImage = this.findViewById(R.id.img_arrow);
        this.eraserImage = this.findViewById(R.id.img_eraser);
        this.moreImage = this.findViewById(R.id.img_more);
        this.penImage.setOnClickListener(this);
        this.arrowImage.setOnClickListener(this);
        this.eraserImage.setOnClickListener(this);
        this.moreImage.setOnClickListener(this);
        this.penModeSelector = new PenModeSelectorView(context);
        // After a size or color choice the pen icon is redrawn, because updateToolSelection reads
        // the new values back from penModeSelector.
        this.penModeSelector.setListener((sizeMode, colorMode) -> {
            this.selectorPopup.dismiss();
            this.updateToolSelection(this.penImage);
            if (this.toolBarListener != null) {
                this.toolBarListener.onPenModeSelected(sizeMode, colorMode);
            }
        });
        this.eraserModeSelector = new EraserModeSelectorView(context);
        // Each eraser callback closes the popup and forwards under a different name: onUndo goes
        // to onEraserStroke, onClear to onEraserAll, and onEraser to onEraserPartial.
        this.eraserModeSelector.setListener(new EraserModeSelectorView.EraserModeListener() {
            @Override
            public void onUndo() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onEraserStroke();
                }

            }

            @Override
            public void onClear() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onEraserAll();
                }

            }

            @Override
            public void onEraser() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onEraserPartial();
                }

            }
        });
        this.moreSelector = new MoreSelectorView(context);
        // The items map in order to the numbered callbacks: photo to onMoreItemOne, courseware to
        // Two, album to Three and whiteboard to Four.
        this.moreSelector.setListener(new MoreSelectorView.OnMoreSelectorListener() {
            @Override
            public void onPhotoSelected() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onMoreItemOne();
                }

            }

            @Override
            public void onCoursewareSelected() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onMoreItemTwo();
                }

            }

            @Override
            public void onAlbumSelected() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onMoreItemThree();
                }

            }

            @Override
            public void onWhiteboardSelected() {
                VerticalPenToolBarView.this.selectorPopup.dismiss();
                if (VerticalPenToolBarView.this.toolBarListener != null) {
                    VerticalPenToolBarView.this.toolBarListener.onMoreItemFour();
                }

            }
        });
        // Highlights the pen and gives it the colored icon for the starting size and color.
        this.updateToolSelection(this.penImage);
    }

    public VerticalPenToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public VerticalPenToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Only creates and configures the popup, and only once; showSelector does the showing. A View
     * can have only one parent, so the three selectors are added to this single popup and are
     * never rebuilt.
     */
    private void showSelectorPopup() {
        if (this.selectorPopup == null) {
            this.selectorPopup = new VerticalPenToolBarView.SelectorPopup(this.getContext(), this.penModeSelector, this.eraserModeSelector, this.moreSelector);
            this.selectorPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    VerticalPenToolBarView.this.moreImage.setSelected(false);
                }
            });
            this.selectorPopup.setBackground(0);
            // A touch outside the popup dismisses it.
            this.selectorPopup.setOutSideDismiss(true);
        }

    }

    private void showSelector(View target, View content) {
        // Because creation is lazy, the popup exists only after the first selector is requested.
        if (this.selectorPopup == null) {
            this.showSelectorPopup();
        }

        this.selectorPopup.showContent(content, target);
    }

    /**
     * Clears all four highlights, selects the given image and sets the pen icon. Sizes 4, 8 and 12
     * pick the pencil1, pencil2 and pencil3 families. With the pen selected, the icon is colored
     * by one of six color strings; otherwise the plain nor variant is used. For example, size 8
     * with "#4683ff" and the pen selected gives weike_pencil2_blue, and selecting the eraser
     * afterwards gives weike_pencil2_nor. Any other size, or any other color for the pen, leaves
     * the icon as it was.
     */
    private void updateToolSelection(ImageView index) {
        this.penImage.setSelected(false);
        this.arrowImage.setSelected(false);
        this.eraserImage.setSelected(false);
        this.moreImage.setSelected(false);
        index.setSelected(true);
        if (index == this.penImage) {
            switch(this.getCurrentSizeMode()) {
                case 4:
                    switch(this.getCurrentColorMode()) {
                        case "#000000":
                            this.penImage.setImageResource(R.mipmap.weike_pencil1_black);
                            break;
                        case "#00CAAF":
                            this.penImage.setImageResource(R.mipmap.weike_pencil1_green);
                            break;
                        case "#4683ff":
                            this.penImage.setImageResource(R.mipmap.weike_pencil1_blue);
                            break;
                        case "#FF5c5c":
                            this.penImage.setImageResource(R.mipmap.weike_pencil1_red);
                            break;
                        case "#ffb128":
                            this.penImage.setImageResource(R.mipmap.weike_pencil1_yellow);
                            break;
                        case "#ffffff":
                            this.penImage.setImageResource(R.mipmap.weike_pencil1_white);
                    }
                    break;
                case 8:
                    switch(this.getCurrentColorMode()) {
                        case "#000000":
                            this.penImage.setImageResource(R.mipmap.weike_pencil2_black);
                            break;
                        case "#00CAAF":
                            this.penImage.setImageResource(R.mipmap.weike_pencil2_green);
                            break;
                        case "#4683ff":
                            this.penImage.setImageResource(R.mipmap.weike_pencil2_blue);
                            break;
                        case "#FF5c5c":
                            this.penImage.setImageResource(R.mipmap.weike_pencil2_red);
                            break;
                        case "#ffb128":
                            this.penImage.setImageResource(R.mipmap.weike_pencil2_yellow);
                            break;
                        case "#ffffff":
                            this.penImage.setImageResource(R.mipmap.weike_pencil2_white);
                    }
                    break;
                case 12:
                    switch(this.getCurrentColorMode()) {
                        case "#000000":
                            this.penImage.setImageResource(R.mipmap.weike_pencil3_black);
                            break;
                        case "#00CAAF":
                            this.penImage.setImageResource(R.mipmap.weike_pencil3_green);
                            break;
                        case "#4683ff":
                            this.penImage.setImageResource(R.mipmap.weike_pencil3_blue);
                            break;
                        case "#FF5c5c":
                            this.penImage.setImageResource(R.mipmap.weike_pencil3_red);
                            break;
                        case "#ffb128":
                            this.penImage.setImageResource(R.mipmap.weike_pencil3_yellow);
                            break;
                        case "#ffffff":
                            this.penImage.setImageResource(R.mipmap.weike_pencil3_white);
                    }
                    break;
            }
        } else {
            switch(this.getCurrentSizeMode()) {
                case 4:
                    this.penImage.setImageResource(R.mipmap.weike_pencil1_nor);
                    break;
                case 8:
                    this.penImage.setImageResource(R.mipmap.weike_pencil2_nor);
                    break;
                case 12:
                    this.penImage.setImageResource(R.mipmap.weike_pencil3_nor);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Shows either the collapsed open button or the full toolbar, never both.
     */
    private void setToolBarOpen(boolean open) {
        if (open) {
            this.openLayout.setVisibility(GONE);
            this.toolBarLayout.setVisibility(VISIBLE);
        } else {
            this.openLayout.setVisibility(VISIBLE);
            this.toolBarLayout.setVisibility(GONE);
        }

    }

    /**
     * Receives the choices made in the three selectors. Taps on pen, arrow, open and close are not
     * reported through it.
     */
    public interface ToolBarListener {
        void onPenModeSelected(int sizeMode, String colorMode);

        void onEraserStroke();

        void onEraserAll();

        void onEraserPartial();

        void onMoreItemOne();

        void onMoreItemTwo();

        void onMoreItemThree();

        void onMoreItemFour();
    }

    /**
     * A popup whose container holds every selector view passed in; showContent makes one of them
     * visible at a time.
     */
    private static class SelectorPopup extends BasePopupWindow {
        /**
         * Looked up once in the popup_vertical_container layout returned by onCreateContentView;
         * the constructor then adds the selectors to it.
         */
        private FrameLayout containerLayout = (FrameLayout)this.findViewById(R.id.popup_container);

        public SelectorPopup(Context context, View... views) {
            super(context);
            int length = views.length;

            // Views are added in argument order, and nothing here removes them afterwards.
            for(int i = 0; i < length; ++i) {
                this.containerLayout.addView(views[i]);
            }

            this.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, 8388659);
        }

        @Override
        public View onCreateContentView() {
            return this.createPopupById(R.layout.popup_vertical_container);
        }

        // shows only the given selector view, placed beside the anchor
        public void showContent(View content, View anchor) {
            int count = this.containerLayout.getChildCount();

            for(int i = 0; i < count; ++i) {
                View child = this.containerLayout.getChildAt(i);
                child.setVisibility(GONE);
            }

            content.setVisibility(VISIBLE);
            // Shifts the popup right by the anchor's width and up by the dp_10 dimension in
            // pixels, relative to the position given by the popup gravity.
            this.setOffsetX(anchor.getWidth());
            this.setOffsetY(-DimenUtils.getDimensionPixelSize(Utils.getContext(), R.dimen.dp_10));
            super.showPopupWindow(anchor);
        }
    }
}

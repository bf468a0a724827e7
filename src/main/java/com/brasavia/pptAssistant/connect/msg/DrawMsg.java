/*
 * Immutable event for one stroke point from the display. The action is read through getActionType;
 * every other value is a public field.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏端的一笔：坐标为相对画布宽高的比例
 */
public class DrawMsg {
    /**
     * ppt 或 wb
     */
    public final String pageType;
    /**
     * MotionEvent 的 ACTION_DOWN / ACTION_MOVE / ACTION_UP
     */
    private final int state;
    public final float xRatio;
    public final float yRatio;
    /**
     * 1 为手势橡皮擦
     */
    public final int toolType;
    public final int widthScale;

    public DrawMsg(String target, int state, double x, double y, int isHandEraser, int thickness) {
        this.pageType = target;
        this.state = state;
        // The coordinates arrive as doubles and are narrowed to float. Scale them by the canvas
        // size, for example 0.5 of 1080 px gives 540.
        this.xRatio = (float) x;
        this.yRatio = (float) y;
        this.toolType = isHandEraser;
        this.widthScale = thickness;
    }

    public int getActionType() {
        return state;
    }
}

/*
 * Immutable pen state from the display: an int color and a thickness, as received.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏画笔颜色和粗细
 */
public class PenStatusMsg {
    public final int color;
    public final int thickness;

    public PenStatusMsg(int color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }
}

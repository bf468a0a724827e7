/*
 * Event carrying the index of a whiteboard page the display added.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏白板新增一页
 */
public class AddMsg {
    public final int index;

    public AddMsg(int index) {
        this.index = index;
    }
}

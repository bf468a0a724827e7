/*
 * Whiteboard-entry event; ReadyMsg builds one with the offset set to minus its count.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏进入白板：index 为当前页，offset 为负的页数
 */
public class GotoWbMsg {
    public final int index;
    public final int offset;

    public GotoWbMsg(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }
}

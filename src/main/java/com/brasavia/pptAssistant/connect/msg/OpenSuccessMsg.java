/*
 * Adds the page count to the open-success event it extends.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏打开 ppt 成功，index 为页数
 */
public class OpenSuccessMsg extends OpenSuccessEvent {
    public final int index;

    public OpenSuccessMsg(int index) {
        this.index = index;
    }
}

/*
 * Immutable page-change event; the target and the page index travel together.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏翻到 target(ppt/wb) 的第 index 页
 */
public class GotoMsg {
    public final String target;
    public final int index;

    public GotoMsg(String target, int index) {
        this.target = target;
        this.index = index;
    }
}

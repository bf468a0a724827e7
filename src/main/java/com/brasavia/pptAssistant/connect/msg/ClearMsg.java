package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏清空笔迹，target 为 ppt 或 wb
 */
public class ClearMsg {
    public final String target;

    public ClearMsg(String target) {
        this.target = target;
    }
}

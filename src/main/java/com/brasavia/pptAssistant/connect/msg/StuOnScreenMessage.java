/*
 * Event carrying a single immutable flag for the student on-screen state.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 学生同屏状态
 */
public class StuOnScreenMessage {
    public final boolean stuOnScreen;

    public StuOnScreenMessage(boolean stuOnScreen) {
        this.stuOnScreen = stuOnScreen;
    }
}

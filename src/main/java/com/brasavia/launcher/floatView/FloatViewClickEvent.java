/*
 * Carries the command string of the pressed panel button to its subscribers.
 */
package com.brasavia.launcher.floatView;

/**
 * 悬浮控制栏上点了一个指令按钮
 */
public class FloatViewClickEvent {
    public final String command;

    public FloatViewClickEvent(String command) {
        this.command = command;
    }
}

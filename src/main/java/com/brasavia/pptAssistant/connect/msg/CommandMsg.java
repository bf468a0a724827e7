/*
 * Wraps one command string from the display; the command is stored by StudentCommandEvent, which
 * this class only extends.
 */
package com.brasavia.pptAssistant.connect.msg;

import com.brasavia.launcher.floatView.StudentCommandEvent;

/**
 * 大屏发来的课堂控制指令（锁屏、广播、自动进班、批注权限），订阅 StudentCommandEvent 的页面同样收到
 */
public class CommandMsg extends StudentCommandEvent {

    public CommandMsg(String command) {
        super(command);
    }
}

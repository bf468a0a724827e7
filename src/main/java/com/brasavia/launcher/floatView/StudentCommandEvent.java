/*
 * Carries the new student-side control command string to subscribers that track it.
 */
package com.brasavia.launcher.floatView;

/**
 * 学生端控制状态变化（COMMAND_LOCK、COMMAND_START_BROADCAST、COMMAND_AUTO_JOIN ...）
 */
public class StudentCommandEvent {
    public final String command;

    public StudentCommandEvent(String command) {
        this.command = command;
    }
}

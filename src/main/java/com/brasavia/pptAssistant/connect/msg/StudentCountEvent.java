/*
 * SessionManager posts this with the session map's size after each change.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 在线学生数变化
 */
public class StudentCountEvent {
    public final int count;

    public StudentCountEvent(int count) {
        this.count = count;
    }
}

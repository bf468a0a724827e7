/*
 * Carries only the target whose stroke history steps back once.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏撤销一笔
 */
public class UndoMsg {
    public final String target;

    public UndoMsg(String target) {
        this.target = target;
    }
}

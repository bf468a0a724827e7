/*
 * Event carrying the id of the work a student answered.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 学生提交了答题
 */
public class RaWorkAnswerMsg {
    public final String workId;

    public RaWorkAnswerMsg(String workId) {
        this.workId = workId;
    }
}

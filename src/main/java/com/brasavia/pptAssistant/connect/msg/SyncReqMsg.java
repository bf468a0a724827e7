/*
 * Immutable sync request naming a target together with the page index and page count it reports.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏请求同步页码
 */
public class SyncReqMsg {
    public final String target;
    public final int index;
    public final int count;

    public SyncReqMsg(String target, int index, int count) {
        this.target = target;
        this.index = index;
        this.count = count;
    }
}

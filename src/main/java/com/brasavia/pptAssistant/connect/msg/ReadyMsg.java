/*
 * Keeps the count and also passes it negated as the parent's offset: count 3 gives offset -3.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏白板就绪（ready/gotoWB），订阅 GotoWbMsg 的页面同样收到
 */
public class ReadyMsg extends GotoWbMsg {
    public final int count;

    public ReadyMsg(int index, int count) {
        super(index, -count);
        this.count = count;
    }
}

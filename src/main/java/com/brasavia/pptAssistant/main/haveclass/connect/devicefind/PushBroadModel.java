/*
 * Handshake payload; getPushBroadModel fills only ip, rtspport and streamid from the current
 * connection. clone is Object's shallow copy, so a clone shares the ipList and segmentList
 * instances.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.devicefind;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 握手信息
 */
@Keep
public class PushBroadModel  implements Cloneable {

    public String from;
    public String ip;
    public String classname;
    public String device;
    public String http;
    public String ws;
    public String streamid;
    public String rtspport;
    public String iscastscreen;
    public String isplaying;
    public List<String> ipList;
    public List<String> segmentList;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

/*
 * Event posted on EventBus to report the state of a screen cast. message is fixed at construction,
 * while data, changeState and ignorePoint can be changed later. The one-argument constructor
 * leaves data empty and both flags false.
 */
package com.brasavia.rtsp.event;

/**
 * 同屏推流的状态：message 2 失败，3 大屏结束了播放，4 推流成功；data 为发起页面的标记
 */
public class MessageEvent {
    public final int message;
    public String data = "";
    /**
     * 由发起页面决定是否随之切换状态
     */
    public boolean changeState;
    /**
     * 不记录埋点
     */
    public boolean ignorePoint;

    public MessageEvent(int message) {
        this.message = message;
    }

    public MessageEvent(int message, String data, boolean changeState) {
        this.message = message;
        this.data = data;
        this.changeState = changeState;
    }
}

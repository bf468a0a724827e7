package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏切换为画笔
 */
public class PenClickMsg {
}

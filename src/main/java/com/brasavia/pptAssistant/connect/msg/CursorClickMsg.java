package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏切换为光标
 */
public class CursorClickMsg {
}

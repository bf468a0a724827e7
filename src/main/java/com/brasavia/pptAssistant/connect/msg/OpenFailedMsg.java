package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏打开 ppt 失败或超时
 */
public class OpenFailedMsg extends OpenFailEvent {
}

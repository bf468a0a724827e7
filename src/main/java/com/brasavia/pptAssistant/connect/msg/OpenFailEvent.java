package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏打开 ppt 失败
 */
public class OpenFailEvent {
}

package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏打开 ppt 成功
 */
public class OpenSuccessEvent {
}

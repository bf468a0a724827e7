package com.brasavia.pptAssistant.connect.msg;

/**
 * 连接失败对话框中点了扫码
 */
public class ScanCodeMessage {
}

package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏切换为橡皮擦
 */
public class EraserClickMsg {
}

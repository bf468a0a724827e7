package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏从白板回到 ppt
 */
public class GotoPptMsg {
}

/*
 * Holds the Android package names of four chat apps as shared string constants, for code that
 * checks for or targets those apps.
 */
package com.brasavia.pptAssistant.share;

/**
 * 社交软件包名
 */
public class ChatAppPackages {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String TIM_PACKAGE = "com.tencent.tim";
    public static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
}

/*
 * Two outcomes: onSuccess, or onError with a message to show.
 */
package com.brasavia.pptAssistant.pushlogin;

/**
 * 扫码登录大屏的结果
 */
public interface PushCallback {
    void onSuccess();

    void onError(String errorMsg);
}

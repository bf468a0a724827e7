/*
 * PushLoginManager.login reports through it: success, or failure with a message.
 */
package com.brasavia.pptAssistant.pushlogin;

/**
 * 推送登录的结果
 */
public interface PushLoginCallback {
    void onSuccess();

    void onFailure(String msg);
}

/*
 * Every opened notification is logged with its title and extras, then launches the push-login
 * screen with the raw extraMap string, passed on unparsed.
 */
package com.brasavia.pptAssistant.pushlogin;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.brasavia.common.utils.LogUtils;

/**
 * 推送消息接收：点开授权登录的通知（附加参数 username、key）后打开推送登录确认页
 */
public class PushLoginMessageReceiver extends MessageReceiver {
    private static final String TAG = "PushLoginMessageReceiver";

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.info(TAG, "通知被点开 " + title + " " + extraMap);
        PushLoginActivity.start(context, extraMap);
    }
}

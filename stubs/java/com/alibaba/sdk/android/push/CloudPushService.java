// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push), a plain stand-in: the push channel of this device (registration and device id).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}

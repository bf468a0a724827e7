// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push), a plain stand-in: HuaWeiRegister, the Huawei push channel; none is available here, so registering
// reports false.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}

// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push), a plain stand-in: the result of a push call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}

// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push), a plain stand-in: PushServiceFactory, gives the CloudPushService. There is no push server here: registering
// succeeds locally with a device id made once and kept in the app's preferences; no message ever arrives.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static SharedPreferences preferences;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            String id = getDeviceId();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback == null) return;
                if (id == null) callback.onFailed("-1", "PushServiceFactory.init was not called");
                else callback.onSuccess("success");
            });
        }

        @Override
        public String getDeviceId() {
            if (preferences == null) return null;
            String id = preferences.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("deviceId", id).apply();
            }
            return id;
        }
    };

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("alicloud_push_standin", Context.MODE_PRIVATE);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}

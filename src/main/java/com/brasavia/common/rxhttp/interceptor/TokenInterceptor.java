package com.brasavia.common.rxhttp.interceptor;

import com.brasavia.common.http.TokenExpiredEvent;
import com.brasavia.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches every RxHttp response: an envelope whose code is 401 or 402 means the session token is
 * no longer valid, and posts TokenExpiredEvent, as the OkGo path does. The response passes on
 * unchanged.
 */
public class TokenInterceptor implements Interceptor {
    private static final long MAX_PEEK = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.peekBody(MAX_PEEK).string();
        if (body.startsWith("{")) {
            try {
                int code = new JSONObject(body).optInt("code");
                if (code == 401 || code == 402) {
                    LogUtils.w("TokenInterceptor", "token 失效");
                    EventBus.getDefault().post(new TokenExpiredEvent());
                }
            } catch (JSONException ignored) {
                // not an envelope
            }
        }
        return response;
    }
}

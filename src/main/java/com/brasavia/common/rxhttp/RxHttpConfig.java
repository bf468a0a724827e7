/*
 * Builds one OkHttpClient with TokenInterceptor and 20-second read, write and connect timeouts,
 * and hands it to RxHttp. It then registers RequestHeaderFunction for every request's params and
 * the shared Gson for converting bodies.
 */
package com.brasavia.common.rxhttp;

import com.brasavia.common.rxhttp.interceptor.TokenInterceptor;
import com.brasavia.common.utils.GsonUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttp;
import rxhttp.wrapper.converter.GsonConverter;

/**
 * com.brasavia.common.rxhttp.RxHttpConfig
 *
 * @description: OkHttp默认配置
 */
public class RxHttpConfig {
    public static void init() {
        //RxHttp加入全局参数
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        // Requests made before init runs do not get these settings.
        RxHttp.init(okHttpClient);
        RxHttp.setOnParamAssembly(RequestHeaderFunction.instance);
        RxHttp.setConverter(GsonConverter.create(GsonUtil.getInstance().getGson()));
    }
}

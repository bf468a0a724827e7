// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.callback.Callback, told (on the main thread) when a call starts,
// succeeds, fails and finishes; it converts the response unless the request has its own converter.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}

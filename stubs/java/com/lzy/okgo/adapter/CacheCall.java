// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.adapter.CacheCall, the Call of a request: it runs it on OkHttp,
// converts the response with the request's converter (or the callback), and reports to the callback on the main
// thread: onStart, then onSuccess or onError, then onFinish.
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CacheCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private boolean executed;
    private okhttp3.Call rawCall;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private synchronized okhttp3.Call prepareRawCall() {
        if (executed) throw new IllegalStateException("Already executed!");
        executed = true;
        rawCall = request.getRawCall();
        if (canceled) rawCall.cancel();
        return rawCall;
    }

    @Override
    public Response<T> execute() throws Exception {
        okhttp3.Call call = prepareRawCall();
        try (okhttp3.Response response = call.execute()) {
            // Every status outside 2xx becomes an IOException error in this stub, unlike OkGo,
            // which fails only 404 and 5xx (with its HttpException) and passes every other status
            // to the converter; cache mode is ignored too, so isFromCache is always false.
            if (!response.isSuccessful()) {
                return Response.error(false, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
            }
            return Response.success(false, request.getConverter().convertResponse(response), call, response);
        } catch (Throwable t) {
            return Response.error(false, call, null, t);
        }
    }

    @Override
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(() -> callback.onStart(request));
        final okhttp3.Call call = prepareRawCall();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                deliver(callback, Response.<T>error(false, c, null, e));
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Same status rule as in execute() above, unlike OkGo's 404 and 5xx rule.
                    if (!response.isSuccessful()) {
                        result = Response.error(false, c, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    } else {
                        result = Response.success(false, request.getConverter().convertResponse(response), c, response);
                    }
                } catch (Throwable t) {
                    result = Response.error(false, c, response, t);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        synchronized (this) {
            if (rawCall != null) rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        if (canceled) return true;
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }

    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request getRequest() {
        return request;
    }
}

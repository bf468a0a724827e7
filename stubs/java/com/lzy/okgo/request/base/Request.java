// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.request.base.Request, a request being built (url, headers, params
// with OkGo's common ones, converter, tag) and run through a Call: execute(callback) or adapt(callAdapter).
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;
    protected Callback<T> callback;

    // Only the common headers and params are copied here, whereas OkGo's Request also takes the
    // global retry count, cache mode and cache time, and adds Accept-Language and User-Agent
    // headers.
    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        headers.put(okGo.getCommonHeaders());
        params.put(okGo.getCommonParams());
    }

    public abstract HttpMethod getMethod();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The request's converter, else the callback (which is a Converter too). */
    public Converter<T> getConverter() {
        if (converter == null) converter = callback;
        if (converter == null) throw new NullPointerException("converter == null, do you forget to call Request#converter(Converter<T>) ?");
        return converter;
    }

    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) builder.header(header.getKey(), header.getValue());
        HttpMethod method = getMethod();
        if (method.hasBody()) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) body.add(param.getKey(), value);
            }
            return builder.url(url).method(method.name(), body.build()).build();
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) urlBuilder.addQueryParameter(param.getKey(), value);
        }
        return builder.url(urlBuilder.build()).method(method.name(), null).build();
    }

    public okhttp3.Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public Call<T> adapt() {
        return new CacheCall<>(this);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(adapt(), null);
    }

    public void execute(Callback<T> callback) {
        this.callback = callback;
        adapt().execute(callback);
    }
}

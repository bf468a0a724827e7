// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.request.PostRequest, a POST request.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}

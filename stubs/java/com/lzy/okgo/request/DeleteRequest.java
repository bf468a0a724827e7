// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.request.DeleteRequest, a DELETE request.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }
}

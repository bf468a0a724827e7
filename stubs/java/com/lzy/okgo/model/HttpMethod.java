// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.model.HttpMethod.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE;

    /** Whether a request of this method carries its parameters in a body. */
    public boolean hasBody() {
        return this == POST || this == PUT || this == PATCH;
    }
}

package com.brasavia.common.rxhttp;

import com.brasavia.common.user.UserSession;

import rxhttp.wrapper.callback.a;
import rxhttp.wrapper.param.u;

/**
 * com.brasavia.common.rxhttp.RequestHeaderFunction
 *
 * @description 全局添加 onParam 的Function
 */
public final class RequestHeaderFunction implements a {
    /**
     * This is the single shared instance, since the constructor is private.
     */
    public static final RequestHeaderFunction instance = new RequestHeaderFunction();

    private RequestHeaderFunction() {
    }

    @Override
    public Object apply(Object o) throws Exception {
        // Token and school id are read from UserSession on every call, so they follow the current
        // user, or are "" when there is none.
        u param = (u) o;
        param.addHeader("token", UserSession.getToken())
                .d("serviceVersion", "4.0")
                .d("schoolId", UserSession.getSchoolId());
        return param;
    }
}

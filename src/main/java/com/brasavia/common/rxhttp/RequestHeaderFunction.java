/*
 * Shared param hook that adds the session token as a header, plus a fixed serviceVersion and the
 * user's schoolId as params, to each request it is applied to.
 */
package com.brasavia.common.rxhttp;

import com.brasavia.common.user.UserSession;

import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.param.Param;

/**
 * com.brasavia.common.rxhttp.RequestHeaderFunction
 *
 * @description 全局添加 onParam 的Function
 */
public final class RequestHeaderFunction implements Function<Param<?>, Param<?>> {
    public static final RequestHeaderFunction instance = new RequestHeaderFunction();

    private RequestHeaderFunction() {
    }

    @Override
    public Param<?> apply(Param<?> param) throws Exception {
        // Values are read when the request is built, so with no stored user the token and schoolId
        // are empty strings.
        param.addHeader("token", UserSession.getToken())
                .add("serviceVersion", "4.0")
                .add("schoolId", UserSession.getSchoolId());
        return param;
    }
}

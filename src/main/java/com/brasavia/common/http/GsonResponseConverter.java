/*
 * Converts a raw OkHttp response into the requested class. On failure it throws a DateduThrowable
 * whose code tells the cause: -101 for no class, -102 for no body, -103 for an unparsable body, or
 * else the server's own code.
 */
package com.brasavia.common.http;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.GsonUtil;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class GsonResponseConverter<T> implements Converter<T> {

    private Class<T> clazz;

    public GsonResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (null == clazz) {
            throw new DateduThrowable(-101, "没有填写泛型参数");
        }
        ResponseBody body = response.body();
        if (null == body) {
            throw new DateduThrowable(-102, "获取数据失败，请联系管理员");
        }
        // The body can be read only once, so the string is kept and parsed twice below.
        String returnval = body.string();
        // String results skip the envelope check and return the text as is.
        if (clazz == String.class) {
            return CommonUtils.cast(returnval);
        }
        // Check the common envelope before parsing into the requested type
        ApiResponse apiResponse = GsonUtil.fromJson(returnval, ApiResponse.class);
        if (null == apiResponse) {
            throw new DateduThrowable(-103, "返回数据解析错误,请联系管理员");
        } else if (apiResponse.code != 1) {
            throw new DateduThrowable(apiResponse.code, apiResponse.msg);
        }
        T t = GsonUtil.fromJson(returnval, clazz);
        if (null == t) {
            throw new DateduThrowable(-103, "返回数据解析错误,请联系管理员");
        }
        return t;
    }
}

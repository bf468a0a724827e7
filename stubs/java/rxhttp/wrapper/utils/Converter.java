// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.utils.Converter, which converts a response with the converter set on
// RxHttp (RxHttp.setConverter), after checking that the call succeeded.
package rxhttp.wrapper.utils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttp;
import rxhttp.wrapper.exception.ParseException;

public class Converter {

    public static <T> T convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) throw new ParseException(String.valueOf(response.code()), "ResponseBody is null", response);
        if (!response.isSuccessful()) {
            String message = body.string();
            throw new ParseException(String.valueOf(response.code()), message.isEmpty() ? response.message() : message, response);
        }
        return RxHttp.getConverter().convert(body, type, true);
    }
}

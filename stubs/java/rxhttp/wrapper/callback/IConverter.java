// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.callback.IConverter, turns a response body into an object of a type.
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface IConverter {
    <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;
}

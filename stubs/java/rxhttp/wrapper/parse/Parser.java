// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.parse.Parser, which turns an okhttp3.Response into T.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}

// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.param.Param, a request being built: url, parameters, headers.
// A GET puts its parameters in the query; a form POST sends them as a urlencoded body.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Only two request kinds are built here: a GET with its parameters in the query, and a urlencoded
 * form POST. RxHttp's own Param also builds JSON, multipart and other bodies.
 */
public abstract class Param<P extends Param<P>> {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    protected final List<String[]> params = new ArrayList<>();

    Param(String url) {
        this.url = url;
    }

    public static Param<?> get(String url) {
        return new Query(url);
    }

    public static Param<?> postForm(String url) {
        return new Form(url);
    }

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.add(new String[]{key, value == null ? "" : value.toString()});
        return (P) this;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return (P) this;
    }

    public String getUrl() {
        return url;
    }

    public abstract Request buildRequest();

    protected Request.Builder requestBuilder(HttpUrl url) {
        return new Request.Builder().url(url).headers(headers.build());
    }

    private static final class Query extends Param<Query> {
        Query(String url) {
            super(url);
        }

        @Override
        public Request buildRequest() {
            HttpUrl.Builder builder = HttpUrl.get(getUrl()).newBuilder();
            for (String[] param : params) builder.addQueryParameter(param[0], param[1]);
            return requestBuilder(builder.build()).get().build();
        }
    }

    private static final class Form extends Param<Form> {
        Form(String url) {
            super(url);
        }

        @Override
        public Request buildRequest() {
            FormBody.Builder body = new FormBody.Builder();
            for (String[] param : params) body.add(param[0], param[1]);
            return requestBuilder(HttpUrl.get(getUrl())).post(body.build()).build();
        }
    }
}

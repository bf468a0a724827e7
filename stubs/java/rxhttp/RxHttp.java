// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.RxHttp, the request builder that RxHttp's annotation
// processor generates (get/postForm, add/addHeader, the global OkHttpClient, param assembly and converter), with
// the methods it generates for the app's @Parser(name = "Response") class com.brasavia.common.rxhttp.ResponseParser
// (asResponse, asResponseList). That class lives in the app, so it is created here by name, through its
// (Type) constructor, as the generated code does with "new ResponseParser(type)".
package rxhttp;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RxHttp<P extends Param, R extends RxHttp> extends BaseRxHttp {
    /** The class carrying @Parser(name = "Response"). */
    static final String RESPONSE_PARSER = "com.brasavia.common.rxhttp.ResponseParser";

    private static OkHttpClient sOkHttpClient;
    private static Function<? super Param<?>, ? extends Param<?>> sOnParamAssembly;
    private static IConverter sConverter = GsonConverter.create();

    protected final P param;
    private boolean isAssemblyEnabled = true;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient) {
        sOkHttpClient = okHttpClient;
    }

    /** Applied to every request's Param before it is sent (unless setAssemblyEnabled(false)). */
    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        sOnParamAssembly = onParamAssembly;
    }

    public static void setConverter(IConverter converter) {
        if (converter == null) throw new IllegalArgumentException("converter can not be null");
        sConverter = converter;
    }

    public static IConverter getConverter() {
        return sConverter;
    }

    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) sOkHttpClient = new OkHttpClient();
        return sOkHttpClient;
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam((Param) Param.get(format(url, formatArgs)));
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam((Param) Param.postForm(format(url, formatArgs)));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public R setAssemblyEnabled(boolean enabled) {
        isAssemblyEnabled = enabled;
        return (R) this;
    }

    public P getParam() {
        return param;
    }

    public String getUrl() {
        return param.getUrl();
    }

    @Override
    public Call newCall() {
        Param request = param;
        if (isAssemblyEnabled && sOnParamAssembly != null) {
            try {
                request = ((Function<Param, Param>) (Function) sOnParamAssembly).apply(request);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return getOkHttpClient().newCall(request.buildRequest());
    }

    /** Runs the call on an I/O thread and emits what the parser makes of the response. */
    @Override
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T t = parser.onParse(response);
                if (!emitter.isDisposed()) {
                    emitter.onNext(t);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(responseParser(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(responseParser(ParameterizedTypeImpl.get(List.class, type)));
    }

    static <T> Parser<T> responseParser(Type type) {
        try {
            return (Parser<T>) Class.forName(RESPONSE_PARSER).getConstructor(Type.class).newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no " + RESPONSE_PARSER + "(Type)", e);
        }
    }
}

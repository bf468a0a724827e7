// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.callback.Function, the function RxHttp.setOnParamAssembly
// applies to every request's Param before it is sent.
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}

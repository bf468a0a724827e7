// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.RxHttpFormParam, the generated builder of a form POST
// (its parameters go in a urlencoded body).
package rxhttp;

import rxhttp.wrapper.param.Param;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RxHttpFormParam extends RxHttp<Param, RxHttpFormParam> {
    public RxHttpFormParam(Param param) {
        super(param);
    }
}

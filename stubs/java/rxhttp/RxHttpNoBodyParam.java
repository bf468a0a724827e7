// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.RxHttpNoBodyParam, the generated builder of a request
// without a body (a GET; its parameters go in the query).
package rxhttp;

import rxhttp.wrapper.param.Param;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RxHttpNoBodyParam extends RxHttp<Param, RxHttpNoBodyParam> {
    public RxHttpNoBodyParam(Param param) {
        super(param);
    }
}

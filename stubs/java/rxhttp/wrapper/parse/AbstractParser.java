// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.parse.AbstractParser, a parser that knows its result type mType
// (given, or read from the subclass's type argument, as in "object : MyParser<List<X>>() {}").
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.utils.Converter;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) throw new RuntimeException("Missing type parameter.");
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    protected <R> R convert(Response response, Type type) throws IOException {
        return Converter.convert(response, type);
    }
}

// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.converter.GsonConverter, the Gson IConverter (GsonConverter.create(gson)).
package rxhttp.wrapper.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.IConverter;

public class GsonConverter implements IConverter {
    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create() {
        return create(new Gson());
    }

    public static GsonConverter create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverter(gson);
    }

    /**
     * Ignores needDecodeResult, unlike RxHttp, which then runs the body text through its
     * RxHttpPlugins result decoder before parsing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException {
        try {
            String json = body.string();
            if (type == String.class) return (T) json;
            T t = gson.fromJson(json, type);
            if (t == null) throw new IllegalStateException("GsonConverter could not convert to " + type);
            return t;
        } finally {
            body.close();
        }
    }
}

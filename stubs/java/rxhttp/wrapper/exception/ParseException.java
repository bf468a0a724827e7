// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.exception.ParseException, the error a parser throws for an unusable
// response (a business error code, an HTTP error).
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;
    private final String requestUrl;

    public ParseException(String code, String message, Response response) {
        super(message);
        errorCode = code;
        requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code is " + errorCode + ", " + getMessage() + " (" + requestUrl + ")";
    }
}

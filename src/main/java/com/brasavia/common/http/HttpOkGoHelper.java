/*
 * Entry point for HTTP calls: get, post or request configures the shared OkGo client on first use,
 * then returns a RequestBuilder. The builder collects headers and parameters, starting with the
 * session token, a fixed serviceVersion of 4 and the school id when one exists, plus the
 * loading-view options. toObservable or one of its aliases builds the OkGo request with the
 * GsonResponseConverter and wraps it through ObservableCallAdapter. Nothing is sent until the
 * returned Observable is subscribed.
 */
package com.brasavia.common.http;

import android.app.Application;
import android.text.TextUtils;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class HttpOkGoHelper {
    private static String TAG = "HttpOkGoHelper";

    /**
     * Set by init2; request checks it so the client is configured on first use without an explicit
     * init.
     */
    private static boolean initialized;

    public static RequestBuilder get(String url) {
        return request(url, HttpMethod.GET);
    }

    public static RequestBuilder post(String url) {
        return request(url, HttpMethod.POST);
    }

    public static RequestBuilder request(String url, HttpMethod method) {
        // Uses the application from Utils, so the first request needs no context from the caller.
        if (!initialized) {
            init2(Utils.getApp());
        }
        return new RequestBuilder(url).setMethod(method);
    }


    public static class RequestBuilder {

        public String url;
        private HttpHeaders headers;
        private HttpParams params;
        private boolean showLoading;
        private HttpMethod method;
        private String loadingMessage;

        public RequestBuilder(String url) {
            this.url = url;
            // GET unless setMethod changes it; the static get and post set it right after
            // construction.
            this.method = HttpMethod.GET;
            headers = new HttpHeaders();
            params = new HttpParams();
            // The token and school id are read once here, so a login after construction does not
            // reach this builder.
            headers.put("token", UserSession.getToken());
            params.put("serviceVersion", "4");
            // schoolId is sent only when the session has a non-empty one.
            if (!TextUtils.isEmpty(UserSession.getSchoolId())) {
                params.put("schoolId", UserSession.getSchoolId());
            }
        }

        public RequestBuilder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }


        public RequestBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addParams(Map<String, String> map) {
            params.put(map);
            return this;
        }

        /** Same as addParam: a query parameter for GET, a form field otherwise. */
        public RequestBuilder addQueryParameter(String key, String value) {
            return addParam(key, value);
        }

        public RequestBuilder params(String key, String value) {
            return addParam(key, value);
        }

        public RequestBuilder removeParam(String key) {
            params.remove(key);
            return this;
        }

        public <T> Observable<T> toObservable(Class<T> clazz) {
            // Builds a new Observable on each call from the builder's current headers and
            // parameters.
            return buildObservable(method, url, clazz, params, headers, showLoading, loadingMessage);
        }

        /** The other names callers use for toObservable. */
        public <T> Observable<T> asObservable(Class<T> clazz) {
            return toObservable(clazz);
        }

        public <T> Observable<T> asClass(Class<T> clazz) {
            return toObservable(clazz);
        }

        public <T> Observable<T> toBean(Class<T> clazz) {
            return toObservable(clazz);
        }

        /** false sends the request without the session token. */
        public RequestBuilder setAddToken(boolean addToken) {
            // Only removes the token; passing true does not restore a token already removed.
            if (!addToken) headers.remove("token");
            return this;
        }

        public RequestBuilder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public RequestBuilder setLoadingMessage(String loadingMessage) {
            this.loadingMessage = loadingMessage;
            return this;
        }

    }



    public static void init2(Application context) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logs full request and response bodies under the OkGo tag.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.OFF);
        // Read, write and connect each time out after 20 seconds.
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        // Cookies go to OkGo's database-backed store, so they outlive the process.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(context)));
        // No cache and no automatic retries; the common headers and parameters are empty, leaving
        // each builder to add its own.
        OkGo.getInstance().init(context)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0)
                .addCommonHeaders(headers)
                .addCommonParams(params);
        initialized = true;
    }

    private static <T> Observable<T> buildObservable(HttpMethod method,
                                                      String url,
                                                      Class<T> clazz,
                                                      HttpParams params,
                                                      HttpHeaders headers,
                                                      boolean showLoading,
                                                      String loadingMessage) {
        Request request;
        // Methods outside the listed ones fall back to GET.
        if (method == HttpMethod.GET) {
            request = OkGo.get(url);
        } else if (method == HttpMethod.POST) {
            request = OkGo.post(url);
        } else if (method == HttpMethod.PUT) {
            request = OkGo.put(url);
        } else if (method == HttpMethod.DELETE) {
            request = OkGo.delete(url);
        } else if (method == HttpMethod.HEAD) {
            request = OkGo.head(url);
        } else if (method == HttpMethod.PATCH) {
            request = OkGo.patch(url);
        } else if (method == HttpMethod.OPTIONS) {
            request = OkGo.options(url);
        } else if (method == HttpMethod.TRACE) {
            request = OkGo.trace(url);
        } else {
            request = OkGo.get(url);
        }
        request.headers(headers);
        request.params(params);
        // The converter checks the envelope code before the typed parse, so a code other than 1
        // arrives as an error rather than a value.
        request.converter(new GsonResponseConverter<T>(clazz));
        // A loading message implies showing the loading view
        if (!TextUtils.isEmpty(loadingMessage)) {
            return (Observable<T>) request
                    .adapt(new ObservableCallAdapter<>(loadingMessage));
        } else {
            // Without a message, the view is shown only if setShowLoading(true) was called.
            return (Observable<T>) request
                    .adapt(new ObservableCallAdapter<>(showLoading));
        }

    }

}

// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): AgentWeb builds a WebView into a parent layout
// with a progress bar and an error layout, sets it up (IAgentWebSettings), chains the middleware clients,
// its DefaultWebClient and the app's WebViewClient/WebChromeClient, asks the PermissionInterceptor before
// granting page permissions, and gives access to the WebView, its URL loader, its JavaScript interfaces and
// JavaScript calls.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final CommonBuilder config;
    private final WebView webView;
    private final FrameLayout webParent;
    private final ProgressBar indicator;
    private View errorView;
    private final Accessors accessors = new Accessors();

    private AgentWeb(CommonBuilder config) {
        this.config = config;
        Activity activity = config.activity;
        webParent = new FrameLayout(activity);
        webView = new WebView(activity);
        webParent.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.getProgressDrawable().setTint(config.indicatorColor == -1 ? Color.parseColor("#1aad19") : config.indicatorColor);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                config.indicatorHeight > 0 ? config.indicatorHeight : 2, activity.getResources().getDisplayMetrics());
        webParent.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        if (config.parentLayoutParams != null) config.parent.addView(webParent, config.parentLayoutParams);
        else config.parent.addView(webParent);
        IAgentWebSettings settings = config.settings != null ? config.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        config.settings = settings;
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) settings).bindAgentWeb(this);
        webView.setWebViewClient(chain(config.webClients,
                new DefaultWebClient(activity, this, config.webViewClient, config.openOtherPageWays, config.interceptUnkownUrl)));
        webView.setWebChromeClient(chain(config.chromeClients, new DefaultChromeClient(config.webChromeClient)));
    }

    private static WebViewClient chain(List<MiddlewareWebClientBase> middlewares, WebViewClient last) {
        for (int i = middlewares.size() - 1; i >= 0; i--) {
            middlewares.get(i).setDelegate(last);
            last = middlewares.get(i);
        }
        return last;
    }

    private static WebChromeClient chain(List<MiddlewareWebChromeBase> middlewares, WebChromeClient last) {
        for (int i = middlewares.size() - 1; i >= 0; i--) {
            middlewares.get(i).setDelegate(last);
            last = middlewares.get(i);
        }
        return last;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public IAgentWebSettings getAgentWebSettings() {
        return config.settings;
    }

    public WebCreator getWebCreator() {
        return accessors;
    }

    public IUrlLoader getUrlLoader() {
        return accessors;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return accessors;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return accessors;
    }

    /** Goes back in the WebView's history; false when there is none. */
    public boolean back() {
        // This stub only walks the WebView's history. The library's back() first leaves a
        // full-screen video, if one is shown, and only then goes back.
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void destroy() {
        // This stub just detaches and destroys the WebView. The library's destroy() goes through
        // its web life cycle, which also stops and clears the WebView before destroying it.
        webParent.removeView(webView);
        webView.destroy();
    }

    /** Shows (or hides) the error layout over the page; a click on it reloads. */
    void showErrorView(boolean show) {
        if (show && errorView == null && config.errorLayout != 0) {
            errorView = LayoutInflater.from(config.activity).inflate(config.errorLayout, webParent, false);
            View clickView = config.errorClickViewId == -1 ? errorView : errorView.findViewById(config.errorClickViewId);
            if (clickView != null) clickView.setOnClickListener(v -> webView.reload());
            webParent.addView(errorView);
        }
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private class DefaultChromeClient extends WebChromeClientDelegate {
        DefaultChromeClient(WebChromeClient client) {
            super(client);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // This stub answers the page at once: location is allowed unless the interceptor
            // returns true, and the choice is never remembered. The library, by contrast, first
            // asks Android for the location runtime permission when the app lacks it.
            String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
            boolean refused = config.permissionInterceptor != null && config.permissionInterceptor.intercept(webView.getUrl(), permissions, "Location");
            callback.invoke(origin, !refused, false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            boolean refused = config.permissionInterceptor != null
                    && config.permissionInterceptor.intercept(webView.getUrl(), request.getResources(), "Permission");
            if (refused) request.deny();
            else request.grant(request.getResources());
        }
    }

    private class Accessors implements WebCreator, IUrlLoader, JsInterfaceHolder, JsAccessEntrace {
        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public FrameLayout getWebParentLayout() {
            return webParent;
        }

        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void reload() {
            webView.reload();
        }

        @Override
        public void stopLoading() {
            webView.stopLoading();
        }

        /** Under STRICT_CHECK the object must have a @JavascriptInterface method. */
        @Override
        public JsInterfaceHolder addJavaObject(String k, Object v) {
            if (config.securityType == SecurityType.STRICT_CHECK) {
                boolean annotated = false;
                for (Method method : v.getClass().getMethods()) annotated |= method.isAnnotationPresent(JavascriptInterface.class);
                if (!annotated) throw new IllegalArgumentException(v.getClass() + " has no @JavascriptInterface method");
            }
            webView.addJavascriptInterface(v, k);
            return this;
        }

        @Override
        public void callJs(String js, ValueCallback<String> callback) {
            webView.evaluateJavascript(js, callback);
        }

        @Override
        public void callJs(String js) {
            callJs(js, null);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = v;
            builder.parentLayoutParams = lp;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A progress bar of [color] (-1 for the default green), [height] dp high. */
        public CommonBuilder useDefaultIndicator(int color, int height) {
            builder.indicatorColor = color;
            builder.indicatorHeight = height;
            return builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1, 2);
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentLayoutParams;
        private int indicatorColor = -1;
        private int indicatorHeight = 2;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private int errorLayout;
        private int errorClickViewId = -1;
        private final List<MiddlewareWebChromeBase> chromeClients = new ArrayList<>();
        private final List<MiddlewareWebClientBase> webClients = new ArrayList<>();
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnkownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            settings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** The layout shown when the main page fails; a click on [clickViewId] (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            this.errorLayout = errorLayout;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChromeBase) {
            chromeClients.add(middlewareWebChromeBase);
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleWrareWebClientBase) {
            webClients.add(middleWrareWebClientBase);
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links with schemes no app handles are swallowed instead of loaded. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnkownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}

/*
 * Signs the user in through a web single sign-on page shown in an embedded AgentWeb view. initView
 * settles a device id, builds the login URL from it and the screen orientation, loads the page and
 * registers JsLoginBridge as the JavaScript object "Android". After each page loads, the web
 * client injects an oauthCall object whose loginSuccess forwards to that bridge, which hops to the
 * main thread and calls completeLogin. completeLogin exchanges the ticket for a user id and then
 * the user's profile, and stores the session through LoginHelper and AppPrefs. A saved-account
 * panel and a refresh control offer two other paths.
 */
package com.brasavia.pptAssistant.login.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.api.AppChannel;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.LoginUserBean;
import com.brasavia.common.user.UserResponse;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.AnalyticsUtils;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFullScreenFragment;
import com.brasavia.pptAssistant.login.LoginActivity;
import com.brasavia.pptAssistant.login.LoginConstants;
import com.brasavia.pptAssistant.login.helper.LoginHelper;
import com.brasavia.pptAssistant.login.helper.WebCacheHelper;
import com.brasavia.pptAssistant.login.model.AhjygResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;

/**
 * 安徽教育管理平台登录
 */
public class AhjyglLoginFragment extends BaseFullScreenFragment implements View.OnClickListener {
    /**
     * The device id chosen in initView: the stored id, then IMEI, then Android id, then a random
     * UUID, whichever is first non-empty.
     */
    private String userIdentity;
    private AgentWeb agentWeb;
    private String loginUrl;

    private static final String TAG = "AhjyglLoginFragment";
    /**
     * Logs page events and, whenever a page finishes loading, defines the oauthCall object for
     * that page's script.
     */
    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Log.i(TAG, "AgentWeb onPageFinished  mUrl:" + s);
            // Runs on every finished load because each new page starts without the object;
            // oauthCall.loginSuccess calls window.Android.loginSuccess, which reaches
            // JsLoginBridge under the name registered in initView. The null callback discards the
            // script's result.
            webView.evaluateJavascript(
                    "var oauthCall={" +
                            "loginSuccess:function(loginName,tgt){window.Android.loginSuccess(loginName,tgt)}" + "}",
                    null);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            Log.i(TAG, "AgentWeb mUrl:" + s + " onPageStarted  target:" + s);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Logs only main-frame failures, and only on API 23 and above, where
            // WebResourceError.getErrorCode is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest.isForMainFrame()) {
                if (webResourceError.getErrorCode() == -2 || webResourceError.getErrorCode() == -6
                        || webResourceError.getErrorCode() == -8) {
                }
                Log.i(TAG, "AgentWeb onReceivedError,errorCode : " + webResourceError.getErrorCode() + " ,url : " + webResourceRequest.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            Log.i(TAG, "AgentWeb shouldInterceptRequest  mUrl:" + webResourceRequest.getUrl());
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Converts the request to its URL string so both callback forms share one logging path
            // and the default handling.
            return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String mUrl) {
            Log.i(TAG, "AgentWeb shouldOverrideUrlLoading  mUrl:" + mUrl);
            return super.shouldOverrideUrlLoading(webView, mUrl);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }
    };

    /**
     * Passes the page's requested permissions to PermissionUtils with no callbacks and returns
     * false, so AgentWeb does not treat the request as intercepted.
     */
    private PermissionInterceptor permissionHandler = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            PermissionUtils.request(null,
                    null,
                    permissions);
            return false;
        }
    };

    /**
     * OPEN_FROM_DIALOG shows the title bar and hides the LoginActivity views; LOGIN_TYPE picks the
     * title, the saved-account check and the vendor sent in completeLogin.
     */
    public static AhjyglLoginFragment newInstance(boolean openFromDialog, int loginType) {
        AhjyglLoginFragment fragment = new AhjyglLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LoginConstants.OPEN_FROM_DIALOG, openFromDialog);
        args.putInt(LoginConstants.LOGIN_TYPE, loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleViewId() {
        return R.id.fl_title;
    }

    public IAgentWebSettings createWebCreator() {
        // Supplies AgentWeb settings that only keep a reference to the AgentWeb instance when it
        // binds.
        return new com.just.agentweb.AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ahjygl_login;
    }

    @Override
    protected void initView() {
        userIdentity = AppPrefs.getDeviceId();
        if (TextUtils.isEmpty(userIdentity)) {
            userIdentity = DeviceUtils.getImei();
        }
        if (TextUtils.isEmpty(userIdentity)) {
            userIdentity = DeviceUtils.getAndroidId();
        }
        if (TextUtils.isEmpty(userIdentity)) {
            userIdentity = StringUtils.randomUuid();
        }
        // Writing the chosen id back means later launches reuse it instead of making a new UUID,
        // and loginUrl below reads it from prefs.
        AppPrefs.setDeviceId(userIdentity);
        CommonHeadView headView = findViewById(R.id.rl_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        int type = getArguments().getInt(LoginConstants.LOGIN_TYPE);
        if (getArguments() != null) {
            boolean isFromDialog = getArguments().getBoolean(LoginConstants.OPEN_FROM_DIALOG, false);
            if (isFromDialog) {
                headView.setVisibility(View.VISIBLE);
                ((LoginActivity) _mActivity).updateViewsVisibility(false);
            }
            // Types other than these two leave the header's existing title.
            if (type == LoginConstants.TYPE_AHJYGL_TELIT) {
                headView.setTitle(R.string.login_ahjygl_telit);
            } else if (type == LoginConstants.TYPE_AHJYGL_DATEDU) {
                headView.setTitle(R.string.login_ahjygl_datedu);
            }
        }
        ImmersionBar.with(this).keyboardEnable(true).init();
        ConstraintLayout constraintLayout = findViewById(R.id.ll_info);
        // The saved-account panel appears only when the cache allows login for this type and the
        // last login used this same type; its button then logs in from the cache instead of
        // through the web page.
        if (LoginHelper.isCacheLoginWhenLaunch(LoginHelper.loginUserInfoFromCache(), false, type)
                && AppChannel.helper.getLoginType() == type) {
            constraintLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_user_info)).setText(UserSession.getSchoolName() + "(" + UserSession.getUserName() + ")");
            findViewById(R.id.btn_login).setOnClickListener(this);
        }

        // themeType is "1" in portrait and "2" otherwise; the device id becomes an empty string if
        // prefs return null.
        loginUrl = String.format("https://open.ahjygl.gov.cn/sso-oauth/client/login?deviceId=%s&themeType=%s",
                StringUtils.nullToEmpty(AppPrefs.getDeviceId()), (ScreenUtils.isPortrait() ? "1" : "2"));
        // STRICT_CHECK, DISALLOW and interceptUnkownUrl limit what the page may open; the error
        // layout covers main-frame load failures.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) findViewById(R.id.rl_content), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(createWebCreator())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient())
                .setPermissionInterceptor(permissionHandler)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.web_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(loginUrl);

        // The appended tag is read back from navigator.userAgent in completeLogin to tell this
        // app's clients from a plain browser; "suc_pad" marks PC mode. For example, a phone user
        // agent ending in "; suc_app" yields client "app".
        String userAgentTag = ScreenUtils.isPcMode() ? "suc_pad" : "suc_app";
        String userAgentString = agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(userAgentString + "; " + userAgentTag);
        agentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", new JsLoginBridge());
        findViewById(R.id.ll_refresh).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            _mActivity.onBackPressed();
        } else if (id == R.id.btn_login) {
            LoginHelper.loginFromCacheInBackstage(false);
        } else if (id == R.id.ll_refresh) {
            // Clears the web caches first, then blanks the view and reloads the login URL so the
            // page is fetched fresh.
            WebCacheHelper.clearAllWebCache(() -> {
                agentWeb.getUrlLoader().loadUrl("about:blank");
                agentWeb.getUrlLoader().loadUrl(loginUrl);
            });
        }
    }

    @Override
    public void onDestroy() {
        // Restores the LoginActivity views hidden when the fragment was opened from the dialog.
        super.onDestroy();
        ((LoginActivity) _mActivity).updateViewsVisibility(true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Methods annotated with JavascriptInterface are called on a WebView background thread, so
     * loginSuccess posts to the main looper before touching the fragment.
     */
    private class JsLoginBridge {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        @JavascriptInterface
        public void loginSuccess(String loginName, String tgt) {
            mainHandler.post(() -> completeLogin(loginName, tgt));
        }
    }

    /**
     * Returns early once the web view is gone. Otherwise it reads the page's user agent
     * asynchronously, then runs two chained requests: validateTgt turns the ticket into a user id
     * in the response data, and getLoginUserInfo turns that id into the user's profile.
     */
    private void completeLogin(String loginName, String tgt) {
        if (agentWeb == null) {
            return;
        }

        agentWeb.getJsAccessEntrace().callJs("navigator.userAgent", userAgent -> {
            String client;
            // A user agent carrying neither tag, such as one from an outside browser, yields
            // client "pc".
            if (userAgent.contains("suc_pad") || userAgent.contains("suc_app")) {
                client = ScreenUtils.isPcMode() ? "pad" : "app";
            } else {
                client = "pc";
            }

            int loginType = getArguments().getInt(LoginConstants.LOGIN_TYPE);
            // Any login type other than TYPE_AHJYGL_TELIT, including TYPE_AHJYGL_DATEDU, sends
            // vendor "iclass".
            String vendor = (loginType == LoginConstants.TYPE_AHJYGL_TELIT)
                    ? "telit"
                    : "iclass";

            HttpOkGoHelper.post(ApiUrls.validateTgt())
                    .addParam("tgt", tgt)
                    .addParam("client", client)
                    .addParam("deviceId", StringUtils.nullToEmpty(AppPrefs.getDeviceId()))
                    .addParam("logintype", "2")
                    .addParam("userType", "1")
                    .addParam("vendor", vendor)
                    .setAddToken(true)
                    .toObservable(AhjygResponse.class)
                    .flatMap(response -> {
                        // The user id from the first reply feeds the second request; a failure in
                        // either call reaches the error handler below.
                        return HttpOkGoHelper.post(ApiUrls.getLoginUserInfo())
                                .addParam("userId", response.getData())
                                .setAddToken(true)
                                .toObservable(UserResponse.class);
                    })
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(response -> {
                        // Recording the login type lets the saved-account check in initView match
                        // on a later visit; the stored LoginUserBean keeps the login name and
                        // ticket, not a password.
                        AppChannel.helper.setLoginType(loginType);
                        LoginUserBean loginUserBean = new LoginUserBean();
                        loginUserBean.loginName = loginName;
                        loginUserBean.tgt = tgt;
                        loginUserBean.isLogin = true;
                        AnalyticsUtils.Companion.reportLoginUser(response.data, UserSession.getCurrentUser());
                        LoginHelper.saveLoginPoint(response.data);
                        AppPrefs.setLoginUser(loginUserBean);
                        LoginHelper.onLoginSucceed(response.data, false);
                    }, error -> {
                        // Shows the error message as a toast; the web page stays open so the user
                        // can try again.
                        ToastUtils.showMessage(error.getMessage());
                    })
                    .isDisposed();
        });
    }
}

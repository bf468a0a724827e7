/*
 * Shows a single sign-on web page inside an embedded AgentWeb view and completes the app login
 * once the page hands back a token. initView builds the web view with logging clients, chrome and
 * client middleware and a permission interceptor, then loads ssoUrl and registers a JavaScript
 * object named "sso". When the page calls its funCallback, the token is moved to the main thread
 * and loginWithToken exchanges it for user info. The login type in the fragment arguments picks
 * both the title and the user-info endpoint. A cached user of the same type also gets a one-tap
 * login panel.
 */
package com.brasavia.pptAssistant.login.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFullScreenFragment;
import com.brasavia.pptAssistant.login.LoginActivity;
import com.brasavia.pptAssistant.login.LoginConstants;
import com.brasavia.pptAssistant.login.helper.LoginHelper;
import com.brasavia.pptAssistant.login.helper.WebCacheHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;

public class NjeduLoginFragment extends BaseFullScreenFragment implements View.OnClickListener {

  private final static String TAG = "AhjyglLoginFragment";
  private AgentWeb          agentWeb;
  /**
   * Main client handed to AgentWeb; it mostly logs page events and otherwise keeps the default
   * WebViewClient behaviour.
   */
  protected WebViewClient webViewClient = new WebViewClient() {

    @Override
    public void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);
      Log.i(TAG, "AgentWeb onPageFinished  mUrl:" + url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      Log.i(TAG, "AgentWeb mUrl:" + url + " onPageStarted  target:" + url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
      super.onReceivedError(view, req, rerr);
      // Only main-frame failures are examined, and only on API 23 and up, where the
      // WebResourceRequest and WebResourceError getters used here exist; sub-resource errors pass
      // silently.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && req.isForMainFrame()) {
        if (rerr.getErrorCode() == ERROR_HOST_LOOKUP
            || rerr.getErrorCode() == ERROR_CONNECT) {
          //网络错误
        } else {
          rerr.getErrorCode();
        }
        Log.i(TAG, "AgentWeb onReceivedError,errorCode : " + rerr.getErrorCode() + " ,url : "
            + req.getUrl().toString());
      }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
        WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      Log.i(TAG, "AgentWeb shouldInterceptRequest  mUrl:" + request.getUrl());
      return super.shouldInterceptRequest(view, request);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // The Lollipop overload forwards to the string overload, so both entry points log and fall
      // back to the same default handling.
      return shouldOverrideUrlLoading(view, request.getUrl() + "");
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.i(TAG, "AgentWeb shouldOverrideUrlLoading  mUrl:" + url);
      // Returning the default result lets the WebView load the URL itself rather than treating it
      // as handled.
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  };

  /**
   * Sign-on page loaded when the view is built and again after the refresh button clears the web
   * cache.
   */
  private String ssoUrl = "http://sso.portal.example/SignInapp.aspx";

  /**
   * Requested web permissions are forwarded to PermissionUtils; returning false lets AgentWeb go
   * on with its own handling of the request.
   */
  private PermissionInterceptor permissionClient = new PermissionInterceptor() {
    @Override public boolean intercept(String url, String[] permissions, String cause) {
      PermissionUtils.request(null,null,permissions);

      return false;
    }
  };
  /**
   * Chrome middleware that only logs alerts and progress before passing each event down the chain.
   */
  private MiddlewareWebChromeBase chromeClient = new MiddlewareWebChromeBase() {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Log.i("Info","onJsAlert:" +url);
      return super.onJsAlert(view, url, message, result);
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      Log.i("Info","onProgressChanged:");
    }
  };
  /**
   * Client middleware whose counter starts at 1 and rises on every override check from either
   * overload, so the log shows a running sequence number across all navigations.
   */
  private MiddlewareWebClientBase middlewareClient = new MiddlewareWebClientBase() {

    private int count = 1;
    @Override public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      Log.i("Info","MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" +request.getUrl().toString() +"  c:" + (count++));
      return super.shouldOverrideUrlLoading(webView, request);
    }

    @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      Log.i("Info","MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" +url +"  c:" + (count++));
      return super.shouldOverrideUrlLoading(webView, url);
    }
  };

  @Override protected int getTitleViewId() {
    return R.id.fl_title;
  }

  /**
   * The returned settings object only keeps the AgentWeb instance it is bound to; all other
   * settings come from AbsAgentWebSettings defaults.
   */
  public IAgentWebSettings createWebHandler() {
    return new com.just.agentweb.AbsAgentWebSettings() {
      @Override
      protected void bindAgentWebSupport(AgentWeb agent) {
        this.mAgentWeb = agent;
      }
    };
  }
  @Override protected int getLayoutId() {
    return R.layout.fragment_njedu_login;
  }

  @Override
  protected void initView() {
    // keyboardEnable lets the layout adjust for the soft keyboard so fields on the sign-on page
    // stay reachable.
    ImmersionBar.with(this)
        .keyboardEnable(true)
        .init();
    findViewById(R.id.iv_back).setOnClickListener(this);
    CommonHeadView topView = findViewById(R.id.rl_title);
    ConstraintLayout llInfo = findViewById(R.id.ll_info);

    LoginUserBean lastLoginUser = LoginHelper.loginUserInfoFromCache();
    int loginType = 0;
    if (getArguments() != null) {
      // When opened from a dialog, this fragment shows its own title bar and asks LoginActivity to
      // hide its views; onDestroy asks it to show them again.
      if (getArguments().getBoolean(LoginConstants.OPEN_FROM_DIALOG, false)) {
        topView.setVisibility(View.VISIBLE);
        ((LoginActivity) _mActivity).updateViewsVisibility(false);
      }
      // Type 4 and type 5 each pick a title; any other value keeps the layout's title, and
      // loginType stays 0 when there are no arguments.
      loginType = getArguments().getInt(LoginConstants.LOGIN_TYPE);
      if (loginType == 4){
        topView.setTitle(R.string.login_njedu_jiangbei);
      }else if (loginType == 5){
        topView.setTitle(R.string.login_njedu_jlwx);
      }
    }

    //有缓存用户，且登录方式与当前一致
    if (LoginHelper.isCacheLoginWhenLaunch(lastLoginUser, false,  loginType)
        && AppChannel.helper.getLoginType() == loginType) {
      // The panel shows the cached user as "realname(username)", and its button routes to the
      // cached background login in onClick.
      llInfo.setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_user_info)).setText(
          UserSession.getRealname() + "(" + UserSession.getUserName() + ")");
      ((Button) findViewById(R.id.btn_login)).setOnClickListener(this);
    }


    // The web view fills rl_content; DISALLOW keeps links from opening other apps, and loading of
    // ssoUrl starts at go().
    agentWeb = AgentWeb.with(this)
        .setAgentWebParent((ViewGroup) findViewById(R.id.rl_content), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        .useDefaultIndicator(-1,3)
        .setAgentWebWebSettings(this.createWebHandler())
        .setWebViewClient(webViewClient)
        .setWebChromeClient(new WebChromeClient())
        .setPermissionInterceptor(permissionClient)
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .setMainFrameErrorView(R.layout.web_error_page, -1)
        .useMiddlewareWebChrome(chromeClient)
        .useMiddlewareWebClient(middlewareClient)
        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
        .interceptUnkownUrl()
        .createAgentWeb()
        .ready()
        .go(ssoUrl);
    agentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);

    agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Registers the bridge under the name "sso", so page script reaches funCallback through that
    // object.
    agentWeb.getJsInterfaceHolder().addJavaObject("sso", new SsoJsBridge(agentWeb,this));
    findViewById(R.id.ll_refresh).setOnClickListener(this);
  }

  /**
   * Bridge object exposed to page script; its constructor keeps neither argument, and it works
   * through the enclosing fragment's loginWithToken.
   */
  private class SsoJsBridge {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    SsoJsBridge(AgentWeb agentWeb,NjeduLoginFragment fragment) {

    }
    @JavascriptInterface
    public void funCallback(String token) {
      // JavascriptInterface methods run on a WebView background thread, so the token is posted to
      // the main looper before the fragment and the request are touched.
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          loginWithToken(token);
        }
      });
    }
  }

  /**
   * Reads the arguments without a null check, so the fragment must carry them, as newInstance
   * ensures; type 4 uses the JiangBei endpoint and every other value, including 5, uses the Jlwx
   * one.
   */
  private void loginWithToken(String token){
    int loginType = getArguments().getInt(LoginConstants.LOGIN_TYPE);
    String getUserUrl;
    if (loginType == 4){
      getUserUrl = ApiUrls.getUserInfoByJiangBeiTokenId();
    }else {
      getUserUrl = ApiUrls.getUserInfoByJlwxTokenId();
    }

     // Sends the token with fixed logintype "2" and userType "1", shows a loading indicator, and
     // delivers the result on the main thread; failures only show the exception message as a
     // toast.
     HttpOkGoHelper.post(getUserUrl)
         .addParam("tokenId", token)
        .addParam("logintype", "2")
        .addParam("userType", "1")
         .setShowLoading(true)
        .toObservable(UserResponse.class)
         .compose(RxTransformers.ioToMainTransformer())
         .subscribe((UserResponse response) -> {
           //登录成功,记录登录类型
          AppChannel.helper.setLoginType(loginType);
          // The locally saved bean carries only the token and the login flag; the full user data
          // goes through onLoginSucceed.
          LoginUserBean temp = new LoginUserBean();
          temp.TokenID = token;
          temp.isLogin = true;
          AnalyticsUtils.Companion.reportLoginUser(response.data, UserSession.getCurrentUser());
          LoginHelper.saveLoginPoint(response.data);
          //保存登录用户到本地
          AppPrefs.setLoginUser(temp);
          //保存用户信息
          LoginHelper.onLoginSucceed(response.data,false);
         }, (Throwable error) -> {
           ToastUtils.showMessage(error.getMessage());
         }).isDisposed();

  }

  /**
   * Both bundle keys are read back by initView and loginWithToken.
   */
  public static NjeduLoginFragment newInstance(boolean openFromDialog, int type) {
    NjeduLoginFragment fragment = new NjeduLoginFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(LoginConstants.OPEN_FROM_DIALOG, openFromDialog);
    bundle.putInt(LoginConstants.LOGIN_TYPE, type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_back) {
      _mActivity.onBackPressed();
    } else if (v.getId() == R.id.btn_login) {
      LoginHelper.loginFromCacheInBackstage(false);
    }else if (v.getId() == R.id.ll_refresh){
      // Clears the web cache, then in its callback loads about:blank before the sign-on page, so
      // the old page is replaced before the fresh load.
      WebCacheHelper.clearAllWebCache(() -> {
        agentWeb.getUrlLoader().loadUrl("about:blank");
        agentWeb.getUrlLoader().loadUrl(ssoUrl);
      });

    }
  }

  /**
   * Restores LoginActivity's views on every destroy, whether or not initView hid them.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    ((LoginActivity) _mActivity).updateViewsVisibility(true);
  }

  @Override
  public void onVisible() {
    super.onVisible();
  }
}

/*
 * Signs the user in with account and password, prefilling the fields from the login saved in
 * AppPrefs or from arguments delivered when an existing instance is reused. Typing keeps the login
 * button enabled only while both fields have text; a tap validates, switches the screen into a
 * loading state and calls LoginApi. Success or a qualifying network failure both end in
 * saveLoginAndFinish, which stores the typed credentials and hands the user to LoginHelper. A
 * login still running is cancelled on back press and in onStop, and the loading state is undone
 * whenever the request ends.
 */
package com.brasavia.pptAssistant.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brasavia.common.api.AppChannel;
import com.brasavia.common.config.environment.EnvironmentConfig;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.LoginUserBean;
import com.brasavia.common.user.UserBean;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.AnalyticsUtils;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFullScreenFragment;
import com.brasavia.pptAssistant.helper.SoftKeyHelper;
import com.brasavia.pptAssistant.login.LoginActivity;
import com.brasavia.pptAssistant.login.LoginConstants;
import com.brasavia.pptAssistant.login.find_password.FindPasswordFragment;
import com.brasavia.pptAssistant.login.helper.LoginApi;
import com.brasavia.pptAssistant.login.helper.LoginHelper;
import com.brasavia.pptAssistant.login.register.RegisterMainFragment;
import com.brasavia.pptAssistant.login.view.InputView;

import io.reactivex.disposables.Disposable;

public class LoginFragment extends BaseFullScreenFragment implements View.OnClickListener, InputView.OnTextChangeListener2 {

    private SoftKeyHelper softKeyHelper;
    private TextView loginButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    private InputView accountInput, passwordInput;
    /**
     * The running login; while it is non-null and not disposed, a second request is blocked and
     * back press cancels it.
     */
    private Disposable loginDisposable;


    /**
     * Offline fallback check: the typed account and password must both equal those saved in
     * AppPrefs, and no saved login gives false.
     */
    private boolean isOfflineCredentialMatch(String account, String password) {
        LoginUserBean loginUser = AppPrefs.getLoginUser();
        return loginUser != null
                && TextUtils.equals(loginUser.getPassword(), password)
                && TextUtils.equals(loginUser.getUsername(), account);
    }

    /**
     * Returns true, after a toast, when either field is empty, which makes onClick stop; the
     * account is checked first.
     */
    private boolean validateInput(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToastResId(R.string.login_null_account);
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastResId(R.string.login_null_password);
            return true;
        }
        return false;
    }

    private void updateLoginButtonState() {
        loginButton.setEnabled(!TextUtils.isEmpty(accountInput.getText()) && !TextUtils.isEmpty(passwordInput.getText()));
    }

    /**
     * Mirrors resetLoginState and needs the views bound by initView.
     */
    private void setLoadingState() {
        accountInput.setEnabled(false);
        passwordInput.setEnabled(false);
        forgetPasswordView.setEnabled(false);
        registerView.setEnabled(false);
        loginButton.setEnabled(false);
        forgetPasswordView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        registerView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        loginButton.setText("正在奋力登录...请稍后…");
    }

    /**
     * 修改密码 找回密码登录
     */
    public static LoginFragment newInstanceWithAccount(String name, String password) {
        return newInstanceWithArgs(true, name, password);
    }

    public static LoginFragment newInstance(boolean isOverride) {
        return newInstanceWithArgs(isOverride, "", "");
    }

    /**
     * OVERWRITE_NAME decides whether onNewBundle refills the fields; newInstanceWithAccount sets
     * it true with the given account and password, and newInstance passes empty strings.
     */
    public static LoginFragment newInstanceWithArgs(boolean isOverride, String name, String password) {
        Bundle args = new Bundle();
        args.putString(LoginConstants.PHONE_NAME, name);
        args.putString(LoginConstants.PASSWORD, password);
        args.putBoolean(LoginConstants.OVERWRITE_NAME, isOverride);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only OPEN_FROM_DIALOG, which initView uses to show the title bar and hide the
     * LoginActivity views.
     */
    public static LoginFragment newDialogInstance(boolean openFromDialog) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LoginConstants.OPEN_FROM_DIALOG, openFromDialog);
        fragment.setArguments(args);
        return fragment;
    }

    private void resetLoginState() {
        loginButton.setEnabled(true);
        loginButton.setText("登录");
        accountInput.setEnabled(true);
        passwordInput.setEnabled(true);
        forgetPasswordView.setEnabled(true);
        forgetPasswordView.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        registerView.setEnabled(true);
        registerView.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
    }

    /**
     * Does nothing until initView has bound the inputs, since onNewBundle can call it.
     */
    private void fillAccount(String account, String password) {
        if (accountInput == null || passwordInput == null) return;
        accountInput.setText(account);
        passwordInput.setText(password);
    }

    private void performLogin(String account, String password) {
        if (loginDisposable != null && !loginDisposable.isDisposed())
            return;
        // doFinally restores the idle state after success, failure or disposal, so cancelling from
        // back press or onStop also unlocks the screen.
        loginDisposable = LoginApi.loginWithPassword(account, password, false)
                .doFinally(this::resetLoginState)
                .subscribe(userBean -> {
                    AnalyticsUtils.Companion.reportLoginUser(userBean, UserSession.getCurrentUser());
                    LoginHelper.saveLoginPoint(userBean); // 保存登录点
                    saveLoginAndFinish(userBean);
                    LogUtils.w("LOGIN", "在线登录成功");
                }, error -> {
                    // Offline login is allowed only when the typed credentials match the saved
                    // ones, the failure is a NetWorkThrowable and a session user already exists;
                    // that user is then reused. Any other failure clears the saved login status
                    // and the session user.
                    if (isOfflineCredentialMatch(account, password)
                            && error instanceof NetWorkThrowable && UserSession.getCurrentUser() != null) {
                        saveLoginAndFinish(UserSession.getCurrentUser());
                        LogUtils.w("LOGIN", "离线登录成功");
                    } else {
                        LoginHelper.saveLoginStatus(false);
                        UserSession.setCurrentUser(null);
                        ToastUtils.showMessage(error.getMessage());
                        LogUtils.w("LOGIN", "登录失败:" + error.getMessage());
                    }
                });
    }

    @Override
    public void onTextChange(String text) {
        updateLoginButtonState();
    }

    @Override
    protected int getLayoutId() {
        // PC mode uses the landscape layout; both layouts must contain the ids bound below.
        return ScreenUtils.isPcMode() ? R.layout.fragment_login_land : R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        if (getArguments() != null) {  // 如果是Dialog模式 显示标题栏
            boolean isFromDialog = getArguments().getBoolean(LoginConstants.OPEN_FROM_DIALOG, false);
            if (isFromDialog) {
                findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
                ((LoginActivity) _mActivity).updateViewsVisibility(false);
            }
        }

        accountInput = mRootView.findViewById(R.id.ll_NameInput);
        passwordInput = mRootView.findViewById(R.id.ll_PsdInput);
        loginButton = mRootView.findViewById(R.id.tv_Login);
        registerView = mRootView.findViewById(R.id.tv_register);
        forgetPasswordView = mRootView.findViewById(R.id.tv_forget_password);
        TextView _LoginTitle = findViewById(R.id.tv_LoginTitle);
        _LoginTitle.setText(AppUtils.getAppName());

        // A long press on the icon opens the environment settings screen.
        findViewById(R.id.iv_icon).setOnLongClickListener(v -> {
            EnvironmentConfig.startEnvironmentActivity(mContext);
            return true;
        });

        // Prefills from the saved login before the text listeners are attached below, so the
        // button state has to be updated explicitly.
        LoginUserBean loginUser = AppPrefs.getLoginUser();
        if (loginUser != null)
            fillAccount(loginUser.getUsername(), loginUser.getPassword());
        updateLoginButtonState();

        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        accountInput.setTextChangeListener(this);
        passwordInput.setTextChangeListener(this);
        // Created last; onVisible and onInvisible use it without a null check, so they rely on
        // initView having run.
        softKeyHelper = new SoftKeyHelper(_mActivity, loginButton, true);
    }

    /**
     * Reads the fields again rather than taking the values performLogin used; setLoadingState
     * keeps them locked during the request, so they still match.
     */
    public void saveLoginAndFinish(UserBean userBean) {
        AppChannel.helper.setLoginType(1);
        String account = accountInput.getText().trim();
        String password = passwordInput.getText().trim();
        LoginUserBean loginUser = new LoginUserBean(account, password);
        loginUser.isLogin = true;
        AppPrefs.setLoginUser(loginUser);
        LoginHelper.onLoginSucceed(userBean, false);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes the back press to cancel a running login instead of leaving the screen; the
        // next back press leaves.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_Login) {
            String account = accountInput.getText().trim();
            String password = passwordInput.getText().trim();
            if (validateInput(account, password))
                return;
            setLoadingState();
            performLogin(account, password);
        } else if (id == R.id.tv_register) {
            start(new RegisterMainFragment());
        } else if (id == R.id.tv_forget_password) {
            start(FindPasswordFragment.newInstance());
        } else if (id == R.id.iv_back) {
            _mActivity.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Restores the LoginActivity views hidden in dialog mode.
        super.onDestroy();
        ((LoginActivity) _mActivity).updateViewsVisibility(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (softKeyHelper != null)
            softKeyHelper.release();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        softKeyHelper.setPaused(true);
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // A missing bundle or OVERWRITE_NAME set to false keeps the current fields; a bundle
        // without that key defaults to true and overwrites them, with null for absent values.
        if (args == null || !args.getBoolean(LoginConstants.OVERWRITE_NAME, true))
            return;
        fillAccount(args.getString(LoginConstants.PHONE_NAME), args.getString(LoginConstants.PASSWORD));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops a login from completing while the screen is in the background;
        // doFinally then restores the controls.
        if (loginDisposable != null && !loginDisposable.isDisposed())
            loginDisposable.dispose();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        softKeyHelper.setPaused(false);
    }
}

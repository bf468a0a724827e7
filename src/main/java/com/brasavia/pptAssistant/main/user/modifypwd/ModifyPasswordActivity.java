/*
 * Screen for changing the signed-in user's password, using the old password and a new one entered
 * twice. Each text change re-evaluates whether the confirm button is enabled. A tap checks the
 * network, the stored login and the inputs, then locks the fields and posts one request. On
 * success the stored login user gets the new password and the screen closes; on failure the fields
 * are unlocked. The request's Disposable is shared between the sender, which refuses to start a
 * second one, and onDestroy, which cancels it.
 */
package com.brasavia.pptAssistant.main.user.modifypwd;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.LoginUserBean;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.TextInputFilters;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private EditText etPasswordOne;
    private EditText etPasswordTwo;
    private EditText etPasswordOl;
    private TextView btnSure;

    /**
     * Starts with no extras; everything needed is read from UserSession and AppPrefs when the user
     * confirms.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_modify_password;
    }

    @Override
    protected void initView() {
        etPasswordOne = findViewById(R.id.ll_Password_One);
        etPasswordTwo = findViewById(R.id.ll_Password_Two);
        etPasswordOl = findViewById(R.id.ll_Password_Old);
        btnSure = findViewById(R.id.tv_Sure);
        // The activity itself is the TextWatcher for all three fields, so an edit in any of them
        // re-evaluates the confirm button.
        etPasswordOne.addTextChangedListener(this);
        etPasswordTwo.addTextChangedListener(this);
        etPasswordOl.addTextChangedListener(this);
        // Each field rejects emoji and caps input at 16 characters, which matches the upper bound
        // checked in isPasswordValid.
        etPasswordOl
                .setFilters(new InputFilter[] {new TextInputFilters.EmojiInputFilter(), new TextInputFilters.MaxLengthInputFilter(16)});
        etPasswordOne
                .setFilters(new InputFilter[] {new TextInputFilters.EmojiInputFilter(), new TextInputFilters.MaxLengthInputFilter(16)});
        etPasswordTwo
                .setFilters(new InputFilter[] {new TextInputFilters.EmojiInputFilter(), new TextInputFilters.MaxLengthInputFilter(16)});
        btnSure.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Called once here so the button starts disabled while the fields are empty.
        updateSureButtonState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_Sure) {
            // The network is checked first, so no validation toast appears when the request could
            // not be sent anyway.
            if (!NetworkUtils.isNetworkAvailabe(this)) {
                ToastUtils.showMessage(getString(R.string.check_network));
                return;
            }
            // Values are trimmed, so leading or trailing spaces never reach validation or the
            // request.
            String passwordOne = etPasswordOne.getText().toString().trim();
            String passwordTwo = etPasswordTwo.getText().toString().trim();
            String passwordOl = etPasswordOl.getText().toString().trim();
            LoginUserBean loginUserBean = AppPrefs.getLoginUser();
            // Requires a current user, a non-empty user id, and a saved login user with a
            // password. Otherwise the user is asked to log in again and nothing is sent.
            if (UserSession.getCurrentUser() == null || loginUserBean == null || TextUtils.isEmpty(UserSession.getUserId()) ||
                    TextUtils.isEmpty(loginUserBean.getPassword())) {
                ToastUtils.showMessage("请先重新登录");
                return;
            }
            // validateInputs returns true when a check failed and a toast was shown, so the
            // request is sent only when it returns false.
            if (!validateInputs(passwordOl, passwordOne, passwordTwo)) {
                disableInputs();
                requestModifyPassword(loginUserBean, passwordOl, passwordOne);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any of the three fields.
        updateSureButtonState();
    }

    private void updateSureButtonState() {
        // The button only tests that the fields are non-empty; length, characters and matching are
        // checked on tap.
        btnSure.setEnabled(!TextUtils.isEmpty(etPasswordOne.getText()) && !TextUtils.isEmpty(etPasswordTwo.getText()) &&
                !TextUtils.isEmpty(etPasswordOl.getText()));
    }

    /**
     * Checks run in this order and stop at the first failure: old password present, new password
     * present, confirmation present, new password valid, and both new entries equal. For example,
     * old "abc", new "abc12" and confirm "abc12" fail the length rule with the invalid-password
     * toast before matching is checked.
     */
    private boolean validateInputs(String passwordOl, String passwordOne, String passwordTwo) {
        if (TextUtils.isEmpty(passwordOl)) {
            ToastUtils.showToastResId(R.string.user_modify_password_old_hint);
            return true;
        } else if (TextUtils.isEmpty(passwordOne)) {
            ToastUtils.showToastResId(R.string.user_modify_password_one_hint);
            return true;
        } else if (TextUtils.isEmpty(passwordTwo)) {
            ToastUtils.showToastResId(R.string.user_modify_password_two_hint);
            return true;
        } else if (!isPasswordValid(passwordOne)) {
            ToastUtils.showToastResId(R.string.edit_password_error_invalid);
            return true;
        } else if (!isSamePassword(passwordOne, passwordTwo)) {
            ToastUtils.showToastResId(R.string.edit_password_error_no_same_password);
            return true;
        }
        return false;
    }

    private void requestModifyPassword(LoginUserBean loginUserBean, String passwordOl, String passwordOne) {
        // A request still in flight blocks a second one, so repeated taps cannot send duplicate
        // changes.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            return;
        }
        // The session user id is sent as both userId and optUserId. The token is attached, and
        // results are delivered on the main thread.
        requestDisposable = HttpOkGoHelper.post(ApiUrls.modifyPassword())
                .addParam("userId", UserSession.getUserId())
                .addParam("oldPassWord", passwordOl)
                .addParam("newPassWord", passwordOne)
                .addParam("optUserId", UserSession.getUserId())
                .setAddToken(true)
                .toObservable(ApiResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(data -> {
                    enableInputs();
                    ToastUtils.showMessage("密码修改成功");
                    // The saved login user is updated with the new password before closing, so
                    // later reads from AppPrefs see the changed value.
                    loginUserBean.setPassword(passwordOne);
                    AppPrefs.setLoginUser(loginUserBean);
                    finish();
                }, throwable -> {
                    // A NetWorkThrowable gets a generic network message, while other errors are
                    // logged and shown with their message. Inputs are unlocked in both cases so
                    // the user can retry.
                    if (throwable instanceof NetWorkThrowable) {
                        ToastUtils.showMessage("请检查网络连接");
                    } else {
                        LogUtils.v("密码修改失败 " + throwable.getMessage());
                        ToastUtils.showMessage("密码修改失败 " + throwable.getMessage());
                    }
                    enableInputs();
                });
    }

    /**
     * Holds the in-flight request. It is checked to prevent duplicates and disposed in onDestroy.
     */
    private Disposable requestDisposable;

    /**
     * Locks the button and all fields while the request runs, so the values just sent cannot be
     * edited.
     */
    private void disableInputs() {
        btnSure.setEnabled(false);
        etPasswordOne.setEnabled(false);
        etPasswordTwo.setEnabled(false);
        etPasswordOl.setEnabled(false);
    }

    private void enableInputs() {
        btnSure.setEnabled(true);
        etPasswordOne.setEnabled(true);
        etPasswordTwo.setEnabled(true);
        etPasswordOl.setEnabled(true);
    }

    private boolean isPasswordValid(String password) {
        // Accepts 6 to 16 characters that CommonUtils.isAlphanumeric accepts; for example,
        // "abc123" passes and "abc12" is too short.
        return password.length() >= 6 && password.length() <= 16 && CommonUtils.isAlphanumeric(password);
    }

    private boolean isSamePassword(String one, String two) {
        // TextUtils.equals tolerates nulls, though trimmed field text is never null here.
        return TextUtils.equals(one, two);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so its callbacks do not run after the activity is destroyed.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }
}

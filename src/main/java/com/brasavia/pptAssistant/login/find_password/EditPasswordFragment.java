/*
 * Lets the user set a new password after a recovery step, using the safe id and phone name passed
 * in the fragment arguments. Both password fields report edits back here, which keeps the finish
 * button enabled only while each field has text. A tap on finish checks the network and arguments,
 * validates the two entries, locks the inputs and posts a reset request. The inputs unlock when
 * that request ends either way, and on success the login screen opens prefilled with the phone
 * name and new password.
 */
package com.brasavia.pptAssistant.login.find_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFullScreenFragment;
import com.brasavia.pptAssistant.login.LoginConstants;
import com.brasavia.pptAssistant.login.fragment.LoginFragment;
import com.brasavia.pptAssistant.login.view.InputView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

public class EditPasswordFragment extends BaseFullScreenFragment implements View.OnClickListener,
        InputView.OnTextChangeListener2 {
    private InputView ll_Password_One, ll_Password_Two;
    private TextView tv_Finish;
    /**
     * Holds the running reset request so a second tap cannot start another one and so
     * onDestroyView can cancel it.
     */
    private Disposable requestDisposable;

    /**
     * Stores the safe id and phone name under LoginConstants keys; onClick reads them back and
     * stops with a toast when the safe id is null or empty.
     */
    public static EditPasswordFragment newInstance(String safeId, String phoneName) {
        Bundle args = new Bundle();
        args.putString(LoginConstants.SAFE_ID, safeId);
        args.putString(LoginConstants.PHONE_NAME, phoneName);
        EditPasswordFragment fragment = new EditPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTextChange(String text) {
        updateFinishButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_password;
    }

    @Override
    protected void initView() {
        ll_Password_One = mRootView.findViewById(R.id.ll_Password_One);
        ll_Password_Two = mRootView.findViewById(R.id.ll_Password_Two);
        tv_Finish = mRootView.findViewById(R.id.tv_Finish);

        ll_Password_One.setTextChangeListener(this);
        ll_Password_Two.setTextChangeListener(this);
        tv_Finish.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        updateFinishButton();
    }

    /**
     * Checks the raw, untrimmed text, so a field holding only spaces still enables the button;
     * onClick trims it and the length check then rejects it.
     */
    private void updateFinishButton() {
        tv_Finish.setEnabled(isNotEmpty(ll_Password_One.getText()) && isNotEmpty(ll_Password_Two.getText()));
    }

    private boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public void onClick(View v) {
        String password = ll_Password_One.getText().trim();
        String confirmPassword = ll_Password_Two.getText().trim();
        int id = v.getId();

        if (id == R.id.tv_Finish) { // 获取网络资源, 修改密码
            if (!NetworkUtils.isNetworkAvailabe(mContext)) {
                ToastUtils.showMessage(getString(R.string.check_network));
                return;
            }
            if (getArguments() == null) return;
            String safeId = getArguments().getString(LoginConstants.SAFE_ID);
            String phone_name = getArguments().getString(LoginConstants.PHONE_NAME);
            if (!isNotEmpty(safeId)) {
                ToastUtils.showMessage(getString(R.string.find_password_error_get_check_code));
                return;
            }
            // validatePasswords returns true when a check fails, so the request only starts when
            // both checks pass; the inputs are locked first and unlocked by doFinally in
            // resetPassword.
            if (!validatePasswords(password, confirmPassword)) {
                disableInputs();
                resetPassword(safeId, phone_name, password, confirmPassword);
            }
        } else if (id == R.id.iv_back) {
            pop();
        }
    }

    /**
     * Shows a toast for the first failing check and returns true in that case; format is checked
     * before equality, so entries that differ and are also too short only report the format error.
     */
    private boolean validatePasswords(String password, String confirmPassword) {
        if (!isPasswordFormatValid(password)) {
            ToastUtils.showToastResId(R.string.edit_password_error_invalid);
            return true;
        }
        if (!isSamePassword(password, confirmPassword)) {
            ToastUtils.showToastResId(R.string.edit_password_error_no_same_password);
            return true;
        }
        return false;
    }

    /**
     * Accepts 6 to 16 characters that also pass CommonUtils.isAlphanumeric; for example "abc12"
     * fails on its length of 5, while "abc123" is within the bounds.
     */
    private boolean isPasswordFormatValid(@NonNull String password) {
        return password.length() >= 6
                && password.length() <= 16
                && CommonUtils.isAlphanumeric(password);
    }

    private boolean isSamePassword(@NonNull String newPassword, @NonNull String confirmPassword) {
        return TextUtils.equals(newPassword, confirmPassword);
    }

    private void disableInputs() {
        tv_Finish.setEnabled(false);
        ll_Password_One.setEnabled(false);
        ll_Password_Two.setEnabled(false);
    }

    private void resetPassword(String safeId, String phoneName, String newPassword, String confirmPassword) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) return;

        // The reply is parsed as ApiResponse but its content is not read, so any emission counts
        // as success. doFinally re-enables the inputs after success or failure, and RxLife binds
        // the subscription to this fragment's lifecycle.
        requestDisposable = HttpOkGoHelper.post(ApiUrls.resetPassWordByMobile())
                .addParam("guid", safeId)
                .addParam("userType", "1")
                .addParam("mobile", phoneName)
                .addParam("password", newPassword)
                .addParam("repassword", confirmPassword)
                .setAddToken(true)
                .toObservable(ApiResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(this::enableInputs)
                .as(RxLife.as(this))
                .subscribe(aVoid -> {
                    LogUtils.v("密码修改成功");
                    ToastUtils.showMessage("密码修改成功");
                    // SINGLETASK reuses a LoginFragment already on the stack, whose onNewBundle
                    // then fills in the account and the new password.
                    start(LoginFragment.newInstanceWithAccount(phoneName,newPassword),SINGLETASK);
                }, this::performOnError);
    }

    private void enableInputs() {
        tv_Finish.setEnabled(true);
        ll_Password_One.setEnabled(true);
        ll_Password_Two.setEnabled(true);
    }

    private void performOnError(Throwable throwable) {
        ToastUtils.showMessage(throwable.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a still-running reset so its callbacks do not touch views that are gone.
        if (requestDisposable != null && !requestDisposable.isDisposed())
            requestDisposable.dispose();
    }
}

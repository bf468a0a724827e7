/*
 * The dialog text names the requesting account, and the confirm button runs the click listener
 * before dismissing. The name can be set before or after the dialog is shown: setUserName stores
 * it and writes it only once the binding exists, and onCreate writes it again after inflation.
 */
package com.brasavia.pptAssistant.pushlogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.databinding.LayoutPushLoginDialogBinding;

/**
 * 推送登录确认框：显示请求登录的账号，确认后回调登录，取消则关闭
 */
public class PushLoginDialog extends Dialog {

    public interface OnLoginClickListener {
        void onLoginClick();
    }

    private LayoutPushLoginDialogBinding binding;
    private String userName;
    private OnLoginClickListener onLoginClickListener;

    public PushLoginDialog(@NonNull Context context) {
        super(context, R.style.DialogMircoTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutPushLoginDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showUserName();
        binding.tvCancelToLogin.setOnClickListener(v -> dismiss());
        // The listener runs first, and dismiss runs even when no listener was set.
        binding.tvSureToLogin.setOnClickListener(v -> {
            if (onLoginClickListener != null) {
                onLoginClickListener.onLoginClick();
            }
            dismiss();
        });
    }

    public void setUserName(String userName) {
        this.userName = userName;
        showUserName();
    }

    public void setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    private void showUserName() {
        if (binding != null) {
            // With no name set, String.format prints null in place of the account.
            binding.tvContent.setText(String.format("账号 %s 正在请求登录大屏，是否确认登录？", userName));
        }
    }
}

/*
 * A full-screen, non-cancelable confirmation dialog with confirm and cancel views from
 * dialog_shut_down. Confirm posts a FloatViewClickEvent carrying "TYPE_COMMAND_SHUT_DOWN_STUDENT"
 * on EventBus and then dismisses; cancel only dismisses. Back presses and outside touches do
 * nothing, so the two views are the only way out, and a host such as ShowDialogActivity can finish
 * in its dismiss listener.
 */
package com.brasavia.launcher.auto_connect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.launcher.floatView.FloatViewClickEvent;
import com.brasavia.pptAssistant.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：关机确认弹框
 */
public class ShutDownDialog extends AlertDialog implements View.OnClickListener {

    public ShutDownDialog(@NonNull Context context) {
        super(context, R.style.FloatViewDialogStyle);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            EventBus.getDefault().post(new FloatViewClickEvent("TYPE_COMMAND_SHUT_DOWN_STUDENT"));
            dismiss();
        } else if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shut_down);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View viewConfirm = findViewById(R.id.confirm);
        View viewCancel = findViewById(R.id.cancel);
        viewConfirm.setOnClickListener(this);
        viewCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs first because it creates the dialog and its window content. The width
        // and height are then set to the full screen size, overriding the size the style gives.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DeviceUtils.getScreenWidth();
        lp.height = DeviceUtils.getScreenHeight();
        getWindow().setAttributes(lp);
    }
}

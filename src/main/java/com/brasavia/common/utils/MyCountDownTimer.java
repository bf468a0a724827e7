package com.brasavia.common.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：每隔 countDownInterval 回调 onTick2，到时回调 onFinish（主线程）
 */
public class MyCountDownTimer extends CountDownTimer {

    private OnTickListener listener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(OnTickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface OnTickListener {
        void onTick2(long millisUntilFinished);

        void onFinish();
    }
}

/*
 * Forwards CountDownTimer's tick and finish callbacks to one listener, which can be swapped at any
 * time; while none is set, both callbacks do nothing.
 */
package com.brasavia.common.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports its ticks and its end to a listener set after construction.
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
        // Both callbacks check for null, so the timer can be started before setListener is called.
        if (listener != null) listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinish();
    }

    public interface OnTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}

/*
 * Passes a click on to onDebouncedClick only when more than CLICK_INTERVAL milliseconds have
 * passed since the last click that was passed on.
 */
package com.brasavia.pptAssistant.widget;

import android.view.View;

/**
 * 防抖动的点击事件监听器
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            // Only accepted clicks restart the window: clicks at t, t+600 and t+1001 ms let
            // through t and t+1001.
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    protected abstract void onDebouncedClick(View v);

    public static final int CLICK_INTERVAL = 1000;
}

/*
 * Keeps at most one SMS countdown per phone number in a process-wide singleton, so a countdown
 * keeps running after the screen that started it is closed. startCountdown creates and starts a
 * timer only when none is stored for that phone. On each tick, the timer posts a CountdownEvent
 * with the remaining seconds to the default EventBus, so screens follow the countdown by
 * subscribing instead of holding the timer. The map entry is dropped when the remaining seconds
 * reach zero or when cancelCountdown runs, which also posts -1 so subscribers can reset.
 */
package com.brasavia.pptAssistant.login.register;

import android.os.CountDownTimer;

import com.brasavia.common.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 类描述：全局短信倒计时管理器，支持退出界面后继续计时
 * </p>
 */
public class SmsCountdownManager {

    /**
     * 倒计时总时长（毫秒）
     */
    private static final int COUNTDOWN_MILLIS = 1000 * 61;
    private static SmsCountdownManager instance;
    /**
     * Timers keyed by phone number; an entry exists only while that number's countdown is active.
     */
    private Map<String, MyCountDownTimer> timers;

    private SmsCountdownManager() {
        timers = new HashMap<>();
    }

    public static SmsCountdownManager getInstance() {
        if (instance == null) {
            synchronized (SmsCountdownManager.class) {
                if (instance == null) {
                    instance = new SmsCountdownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始倒计时
     *
     * @param phone 手机号
     */
    public void startCountdown(final String phone) {
        MyCountDownTimer countDownTimer = timers.get(phone);
        // A stored timer means a countdown is already running for this number, so a repeated
        // request leaves it unchanged instead of restarting it.
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new MyCountDownTimer(COUNTDOWN_MILLIS, 1000);
        countDownTimer.setListener(new MyCountDownTimer.OnTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds minus one, e.g. 60999 ms gives 60 - 1 = 59, and anything below
                // 2000 ms gives 0 or less.
                long remainingSeconds = (long) Math.floor(millisUntilFinished * 1.0 / 1000) - 1;
                EventBus.getDefault().post(new CountdownEvent(phone, remainingSeconds));
                if (remainingSeconds <= 0) {
                    // onFinish does nothing, so this removal and cancelCountdown are the only ways
                    // a later startCountdown for this phone can create a new timer.
                    timers.remove(phone);
                }
            }

            @Override
            public void onFinish() {
            }
        });
        countDownTimer.start();
        timers.put(phone, countDownTimer);
    }

    /**
     * 取消倒计时
     *
     * @param phone 手机号
     */
    public void cancelCountdown(String phone) {
        CountDownTimer countDownTimer = timers.get(phone);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timers.remove(phone);
        }
        // Posted even when no timer existed, so subscribers always get the -1 reset signal.
        EventBus.getDefault().post(new CountdownEvent(phone, -1));
    }

    /**
     * 倒计时事件
     */
    public static class CountdownEvent {
        public String phone;
        public long remainingSeconds;

        public CountdownEvent(String phone, long remainingSeconds) {
            this.phone = phone;
            this.remainingSeconds = remainingSeconds;
        }
    }

}

/*
 * Counts elapsed recording seconds in a process-wide singleton and posts each count to the default
 * EventBus as a TYPE_1 RecordEvent. startTimer restarts from zero, pause and resume only toggle a
 * flag so ticks still arrive but are not counted, and stopTimer disposes the subscription.
 */
package com.brasavia.screenrecorder.util

import com.brasavia.common.utils.RxTransformers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class Timer private constructor() {
    companion object {
        val instance: Timer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Timer() }
    }

    private var timerCount: Long = 0
    private var mDisposable: Disposable? = null
    private var bPause = false

    fun pauseTimer() {
        bPause = true
    }

    fun resumeTimer() {
        bPause = false
    }

    fun startTimer() {
        stopTimer()
        timerCount = 0
        bPause = false
        //每秒计数一次，未暂停时发送计时事件
        mDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe { _ ->
                    if (!bPause) {
                        // The interval fires at once with no delay, so the first event carries 1,
                        // and ticks that arrive while paused are dropped rather than counted
                        // later.
                        timerCount++
                        EventBus.getDefault()
                            .post(RecordEvent(RecordEvent.TYPE_1, timerCount.toString()))
                    }
                }
    }

    fun stopTimer() {
        timerCount = 0
        mDisposable?.apply {
            dispose()
        }
    }
}

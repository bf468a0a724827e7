/*
 * Watches activity lifecycles so that the watched screens (TakePhotoActivity in explain mode and
 * the multi-image picker and preview screens) switch a mask through ConnectManager. Resuming one
 * posts MSG_SCREEN_ON at once, and pausing one posts MSG_SCREEN_OFF one second later.
 * ScreenStateCallback handles both messages through the handler.
 */
package com.brasavia.pptAssistant.connect

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.brasavia.pptAssistant.camera.TakePhotoActivity
import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity
import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity

/**
 * 监听拍照讲解及选图页面的切换，发送遮罩开关指令
 */
class ActivityWatcher : Application.ActivityLifecycleCallbacks {
    private val handler: Handler = Handler(ScreenStateCallback)

    override fun onActivityPaused(activity: Activity) {
        if (isWatchedActivity(activity)) {
            handler.removeMessages(MSG_SCREEN_OFF)
            // The one-second delay lets a move from one watched screen to another cancel the off
            // message in onActivityResumed, so the mask does not go off and on again.
            handler.sendEmptyMessageDelayed(MSG_SCREEN_OFF, 1000)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isWatchedActivity(activity)) {
            handler.removeMessages(MSG_SCREEN_ON)
            // Both kinds are removed first so that a pending delayed off cannot fire after this
            // on.
            handler.removeMessages(MSG_SCREEN_OFF)
            handler.sendEmptyMessage(MSG_SCREEN_ON)
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    companion object {
        /**
         * These values must match the literal cases 1 and 2 in ScreenStateCallback.handleMessage.
         */
        private const val MSG_SCREEN_ON = 1
        private const val MSG_SCREEN_OFF = 2
    }

    private fun isWatchedActivity(activity: Activity): Boolean {
        // TakePhotoActivity counts only when its intent's mode extra equals MODE_EXPLAIN;
        // TextUtils.equals also returns false when the extra is null.
        return if (activity is TakePhotoActivity) {
            val mode = activity.getIntent().getStringExtra(TakePhotoActivity.modeKey)
            TextUtils.equals(TakePhotoActivity.MODE_EXPLAIN, mode)
        } else activity is MultiImagePickerActivity || activity is MultiImagePreviewActivity
    }
}

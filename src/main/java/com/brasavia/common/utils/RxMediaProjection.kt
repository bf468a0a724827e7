/*
 * Hands out one shared screen-capture MediaProjection to several features, each named by an
 * ACTION, and stops it once the last of them lets go. A request either reuses the cached
 * projection or asks the user for capture consent. It asks in one of two ways: through
 * ScreenShotActivity, which sends its result back as a local broadcast to
 * ProjectionResultReceiver, or through ActivityLauncher on the top activity with
 * ScreenCaptureCallback. Either success path stores the projection in the shared field, so later
 * requests resume at once. The actions set acts as the user count, and closeMediaProjection must
 * be called with the same ACTION that was requested.
 */
package com.brasavia.common.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brasavia.common.receiver.HomeWatcherReceiver
import com.brasavia.common.utils.kotlinx.coroutine.ControlledRunner
import com.brasavia.common.utils.launcher.ActivityLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 ** 录屏解耦
 */
object RxMediaProjection {
    private const val TAG: String = "RxMediaProjection"
    /**
     * Set of features currently holding the projection; because it is a set, requesting the same
     * ACTION twice is undone by one close.
     */
    private val actions: MutableSet<ACTION> = HashSet()
    /**
     * Cached projection shared by all callers; it is written by both consent paths and cleared
     * only when the actions set becomes empty.
     */
    private var mediaProjection: MediaProjection? = null
    private val controlledRunner: ControlledRunner<MediaProjection> = ControlledRunner()

    @Synchronized
    @JvmStatic
    fun closeMediaProjection(action: ACTION) {
        LogUtils.w(TAG, "closeMediaProjection  action = $action  size = ${actions.size}")
        actions.remove(action)
        if (actions.isNotEmpty()) return
        //没有人使用 关闭录屏权限
        LogUtils.w(TAG, "关闭MediaProjection")
        mediaProjection?.stop()
        mediaProjection = null
    }

    /**
     * Suspends until the user grants capture or the request fails, and throws a Throwable carrying
     * the cancel or error message; newActivity picks the broadcast-based activity path instead of
     * ActivityLauncher.
     */
    suspend fun request(
        action: ACTION,
        newActivity: Boolean = false,
    ): MediaProjection {
        return controlledRunner.runControlled {
            realRequest(action, newActivity)
        }
    }

    private suspend fun realRequest(
        action: ACTION,
        newActivity: Boolean
    ): MediaProjection = suspendCancellableCoroutine {
        // The action is registered before any outcome is known, so it counts as a user even while
        // the consent dialog is still open.
        actions.add(action)
        val finalMediaProjection = mediaProjection
        // If a projection is already cached, it is returned without asking the user again.
        if (finalMediaProjection != null) {
            it.resume(finalMediaProjection)
            return@suspendCancellableCoroutine
        }
        if (newActivity) {
            // The receiver bridges the activity's broadcast back into this coroutine and caches
            // the projection before resuming.
            val resultReceiver = ProjectionResultReceiver(action) { projection, msg ->
                if (projection == null) {
                    it.resumeWithException(Throwable(msg))
                } else {
                    mediaProjection = projection
                    it.resume(projection)
                }
            }
            LocalBroadcastManager.getInstance(Utils.getApp())
                .registerReceiver(resultReceiver, IntentFilter(ProjectionResultReceiver.ACTION_SUBJECT))
            // Only API 26 exactly is excluded. For example, PC mode on API 27 starts
            // HorScreenShotActivity, while PC mode on API 26 or any non-PC device starts
            // ScreenShotActivity.
            val isO = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            Utils.getApp().startActivity(
                Intent(
                    Utils.getApp(),
                    if (ScreenUtils.isPcMode() && !isO) HorScreenShotActivity::class.java else ScreenShotActivity::class.java
                ).apply {
                    // The activity is started from the application context, which has no task of
                    // its own, so a new task is required.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
            // On cancellation the pending receiver is removed and the consent activity is closed,
            // so a late result cannot resume a cancelled continuation.
            it.invokeOnCancellation {
                LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(resultReceiver)
                ActivityUtils.finishActivity(
                    if (ScreenUtils.isPcMode() && !isO) HorScreenShotActivity::class.java else ScreenShotActivity::class.java
                )
            }
        } else {
            val manager = Utils.getApp().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                it.resumeWithException(Throwable("manager is null"))
                return@suspendCancellableCoroutine
            }
            // The consent screen is launched on behalf of whichever activity is on top, and its
            // result goes to ScreenCaptureCallback.
            ActivityLauncher
                .init(ActivityUtils.getTopActivity())
                .startActivityForResult(manager.createScreenCaptureIntent(), ScreenCaptureCallback(it, manager))
        }
    }

    /**
     * A transparent bridge activity: it shows the system capture prompt on creation and always
     * ends by broadcasting one result and finishing.
     */
    open class ScreenShotActivity : Activity(), HomeWatcherReceiver.HomeKeyListener {
        companion object {
            const val REQUEST_CODE = 101
            private const val TAG = "ScreenShotActivity"
        }

        private lateinit var homeKeyReceiver: HomeWatcherReceiver

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            LogUtils.w(TAG, "ScreenShotActivity  onCreate")
            // Registered before the early return, so onDestroy can always unregister it.
            registerHomeKeyReceiver(this)
            val manager = Utils.getApp().getSystemService(MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                finishWithResult(null)
                return
            }
            LogUtils.w(TAG, "ScreenShotActivity  startActivityForResult")
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            LogUtils.w(TAG, "ScreenShotActivity  onActivityResult resultCode == $resultCode")
            // Any non-OK result, including the user dismissing the prompt, is reduced to null and
            // sent as a cancel.
            val intent = when (resultCode) {
                RESULT_OK -> data
                else -> null
            }
            finishWithResult(intent)
        }

        private fun registerHomeKeyReceiver(context: Context) {
            homeKeyReceiver = HomeWatcherReceiver().apply {
                setListener(this@ScreenShotActivity)
            }
            // No protected broadcast: from Android 14 an app targeting 34+ must flag the receiver, or registering throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(homeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(homeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }

        private fun unregisterHomeKeyReceiver(context: Context) {
            // The listener is cleared first so a home broadcast that arrives during teardown
            // doesn't trigger another result.
            homeKeyReceiver.setListener(null)
            context.unregisterReceiver(homeKeyReceiver)
        }

        /**
         * Pressing Home while the prompt is shown counts as a cancel, so the suspended request is
         * not left waiting.
         */
        override fun onHomeKeyPressed() {
            LogUtils.w(TAG, "onHomeClick: 点击home键")
            finishWithResult(null)
        }

        override fun onDestroy() {
            unregisterHomeKeyReceiver(this)
            LogUtils.w(TAG, "ScreenShotActivity  onDestroy")
            super.onDestroy()
        }

        /**
         * On success the system's result intent itself is broadcast, so its extras reach
         * getMediaProjection in the receiver; on failure a fresh intent carries only EXTRA_CANCEL.
         */
        private fun finishWithResult(data: Intent?) {
            val result = data ?: Intent().apply {
                putExtra(ProjectionResultReceiver.EXTRA_CANCEL, true)
            }
            // The action is set so that the intent matches the IntentFilter that realRequest
            // registered.
            result.action = ProjectionResultReceiver.ACTION_SUBJECT
            LocalBroadcastManager.getInstance(this@ScreenShotActivity).sendBroadcast(result)
            finish()
        }
    }

    class HorScreenShotActivity : ScreenShotActivity()

    private class ScreenCaptureCallback(
        private val continuation: Continuation<MediaProjection>,
        private val manager: MediaProjectionManager
    ) : ActivityLauncher.ActivityResultCallback {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            // A null data intent is treated the same as a refusal, since getMediaProjection needs
            // it.
            if (resultCode != Activity.RESULT_OK || data == null) {
                continuation.resumeWithException(Throwable("请求取消"))
                return
            }
            val projection = manager.getMediaProjection(Activity.RESULT_OK, data)
            if (projection == null) {
                continuation.resumeWithException(Throwable("MediaProjection is null"))
            } else {
                mediaProjection = projection
                continuation.resume(projection)
            }
        }
    }

    /**
     * One-shot receiver: each instance serves exactly one request and converts the broadcast into
     * a projection or an error message.
     */
    private class ProjectionResultReceiver(
        private val action: ACTION,
        private val callback: (MediaProjection?, msg: String) -> Unit
    ) : BroadcastReceiver() {
        companion object {
            const val ACTION_SUBJECT = "ACTION_SUBJECT"
            const val EXTRA_CANCEL = "KEY_CANCEL"
        }

        override fun onReceive(context: Context, intent: Intent) {
            // It unregisters before doing anything else, so a second broadcast cannot invoke the
            // callback again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            if (intent.getBooleanExtra(EXTRA_CANCEL, false)) {
                callback(null, "请求取消")
                return
            }
            // If closeMediaProjection removed this action while the prompt was open, the grant is
            // discarded and reported as a cancel.
            if (!actions.contains(action)) {
                callback(null, "请求取消")
                return
            }
            val manager = Utils.getApp().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                callback(null, "MediaProjectionManager == null!!!")
                return
            }
            // RESULT_OK is passed because the activity only forwards data for an OK result;
            // cancels were already filtered out above.
            val projection = manager.getMediaProjection(Activity.RESULT_OK, intent)
            if (projection == null) {
                callback(null, "MediaProjection == null !!!")
                return
            }
            callback(projection, "success")
        }
    }

    enum class ACTION {
        ACTION_PUSH,
        ACTION_RECORD,
        ACTION_FOCUS
    }
}

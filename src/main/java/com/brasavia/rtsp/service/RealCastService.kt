/*
 * Foreground service that captures the screen and streams it to a display over rtsp. startPush
 * saves the display info, builds the rtsp url and starts the service. onStartCommand goes to the
 * foreground, requests screen capture in a coroutine and connects a MediaRecordSession, then posts
 * the outcome as MessageEvent 4 or 2 with the caller's from tag and changeState. The service stops
 * itself on failure or when it receives event 3, onDestroy releases the session and the
 * projection, and closePush stops the service from outside.
 */
package com.brasavia.rtsp.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxMediaProjection
import com.brasavia.common.utils.ServiceUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.PushBroadModel
import com.brasavia.rtsp.MediaRecordSession
import com.brasavia.rtsp.event.MessageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 镜像同屏：取得录屏授权后把屏幕编码推到大屏的 rtsp 端口（rtsp://ip:rtspport/streamid）
 */
class RealCastService : LifecycleService() {

    /**
     * Set once a cast has been set up, and cleared in onDestroy.
     */
    private var session: MediaRecordSession? = null
    private var from = ""
    private var changeState = false

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Once a session exists, any later start command is ignored whatever its url, so the
        // running cast keeps going.
        if (intent == null || session != null) return START_NOT_STICKY
        from = intent.getStringExtra(EXTRA_FROM).orEmpty()
        changeState = intent.getBooleanExtra(EXTRA_CHANGE_STATE, false)
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // The service goes to the foreground right away, because a service started through
        // startForegroundService has to call startForeground promptly.
        setNotification()
        lifecycleScope.launch {
            try {
                // Any exception from the capture request or the session set-up lands in the catch
                // below, which reports 2 and stops the service.
                val projection = RxMediaProjection.request(RxMediaProjection.ACTION.ACTION_PUSH, true)
                LogUtils.w(TAG, "开始同屏 $url")
                session = MediaRecordSession()
                    .setUrl(url)
                    .setUid(UserSession.getUserId())
                    .setUname(UserSession.getRealname())
                    .setRole("teacher")
                    .setMediaProjection(projection)
                    .connect(this@RealCastService) { start ->
                        EventBus.getDefault().post(MessageEvent(if (start) 4 else 2, from, changeState))
                        if (!start) stopSelf()
                    }
            } catch (e: Throwable) {
                LogUtils.w(TAG, "同屏失败 ${e.message}")
                EventBus.getDefault().post(MessageEvent(2, from, changeState))
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The session is closed before the screen projection is released.
        session?.close()
        session = null
        RxMediaProjection.closeMediaProjection(RxMediaProjection.ACTION.ACTION_PUSH)
        super.onDestroy()
    }

    /**
     * 3: the display stopped playing the cast.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Only event 3 is acted on. Events 2 and 4, which this service posts itself, also arrive
        // here and are ignored.
        if (event.message == 3) stopSelf()
    }

    private fun setNotification() {
        // From Android O on, a notification needs a channel, so the channel is created before the
        // notification is built.
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("cast", "同屏", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            Notification.Builder(applicationContext, "cast")
                .setContentTitle("移动授课助手")
                .setContentText("同屏中...")
                .setSmallIcon(R.mipmap.logo_tec)
                .build()
        } else {
            Notification.Builder(applicationContext)
                .setContentTitle("移动授课助手")
                .setContentText("同屏中...")
                .setSmallIcon(R.mipmap.logo_tec)
                .build()
        }
        startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val TAG = "RealCastService"
        private const val NOTIFICATION_ID = 0x5C
        private const val EXTRA_URL = "KEY_URL"
        private const val EXTRA_FROM = "KEY_FROM"
        private const val EXTRA_CHANGE_STATE = "KEY_CHANGE_STATE"

        /**
         * The display plays the stream named by its stream id on its rtsp port; the stream is kept
         * (AppPrefs), so a later start for the same stream leaves this cast running.
         */
        @JvmStatic
        fun startPush(context: Context, info: PushBroadModel, changeState: Boolean) {
            // The display info is saved even when a cast is already running and the new start is
            // ignored.
            AppPrefs.setPushBroadModel(GsonUtil.toJson(info))
            val intent = Intent(context, RealCastService::class.java)
                .putExtra(EXTRA_URL, "rtsp://${info.ip}:${info.rtspport}/${info.streamid}")
                .putExtra(EXTRA_FROM, info.from.orEmpty())
                .putExtra(EXTRA_CHANGE_STATE, changeState)
            // From Android O on, the service has to be started as a foreground service; it then
            // calls startForeground in onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * ignorePoint: the caller records no buried point for this stop.
         */
        @JvmStatic
        @JvmOverloads
        fun closePush(ignorePoint: Boolean = false) {
            // This only stops the service if it is running. ignorePoint is used here for nothing
            // but the log line.
            if (ServiceUtils.isServiceRunning(RealCastService::class.java)) {
                LogUtils.w(TAG, "关闭同屏 ignorePoint=$ignorePoint")
                Utils.getApp().stopService(Intent(Utils.getApp(), RealCastService::class.java))
            }
        }
    }
}

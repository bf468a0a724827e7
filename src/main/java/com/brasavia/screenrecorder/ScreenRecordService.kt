/*
 * Runs a screen recording as a service that is controlled from a floating overlay window.
 * onStartCommand builds a fresh RecordInfo from the intent extras, checks free storage and shows
 * the overlay. Every overlay button routes through onClick to start, pause or resume, or stop the
 * shared ImageRecorder instance. Starting makes the service foreground, obtains a MediaProjection
 * and hands it, with the output path, to the recorder. RecordEvents arriving over EventBus drive
 * handleEvents, which updates the elapsed time, switches overlay modes, or deletes the output and
 * stops the service; the bus registration and screen receiver live from onCreate to onDestroy.
 */
package com.brasavia.screenrecorder

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.projection.MediaProjection
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleService
import com.coorchice.library.SuperTextView
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.status.TaskStatus
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxMediaProjection
import com.brasavia.common.utils.StorageInfo
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.dialog.TipDialog
import com.brasavia.screenrecorder.recorder.ImageRecorder
import com.brasavia.screenrecorder.util.RecordInfo
import com.brasavia.screenrecorder.util.RecordEvent
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.rxlife.coroutine.RxLifeScope
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 录屏服务，通过悬浮窗控制录制的开始、暂停与停止
 */
class ScreenRecordService : LifecycleService(), View.OnClickListener, LayoutContainer {

    /**
     * Registered for both screen-off and screen-on, so every screen state change calls
     * pauseRecording, which hands off to the recorder's pauseOrResume without touching the
     * stv_time button's tag or icon.
     */
    private var screenStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            pauseRecording()
        }
    }

    /**
     * Replaced with a new instance on every start command; being lateinit, any read before the
     * first onStartCommand, such as an early RecordEvent, throws.
     */
    private lateinit var recordInfo: RecordInfo

    /**
     * 是否有可用的临时存储空间.
     */
    private val isSdcardValid: Boolean
        get() = StorageInfo().availableBytes() > 5 * 1024 * 1024

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // All overlay controls share this listener; img_show_or_dismiss picks its next mode from
        // the current visibility of stv_wb, so a visible stv_wb leads to the WB_DISMISS layout and
        // a hidden one to WB_SHOW.
        when (v.id) {
            R.id.stv_start -> onStartClick()
            R.id.stv_time -> onPauseClick()
            R.id.stv_stop -> onStopClick()
            R.id.img_show_or_dismiss -> {
                val fv_wb: SuperTextView = containerView!!.findViewById(R.id.stv_wb)
                if (fv_wb.visibility == View.VISIBLE) {
                    switchFloatMode("FLOAT_MODE_WB_DISMISS")
                } else {
                    switchFloatMode("FLOAT_MODE_WB_SHOW")
                }
            }
            R.id.stv_wb -> MicroRecordActivity.startNewTask(this)
        }
    }

    /**
     * Resolved once, on first read, from the overlay registered under TAG; if read before
     * showAppFloat has created that overlay, the cached value stays null and the !! uses below
     * throw.
     */
    override val containerView: View? by lazy { EasyFloat.getAppFloatView(TAG) }


    override fun onCreate() {
        super.onCreate()
        //开启事件处理
        EventBus.getDefault().register(this)
        // Paired with the unregister in onDestroy, so the receiver is active for the service's
        // whole life, not only while recording.
        registerScreenStatusReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the foreground notification posted by setNotification.
        stopForeground(true)
        //关闭事件处理
        EventBus.getDefault().unregister(this)
        unregisterReceiver(screenStatusReceiver)
        // The literal equals TAG, the tag the overlay was created with in showAppFloat.
        EasyFloat.dismissAppFloat("ScreenRecordService")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The intent is taken as non-null; a null intent throws a NullPointerException here.
        intent!!
        // Each start command discards the previous RecordInfo, so position, lesson and class name
        // never carry over from an earlier start.
        recordInfo = RecordInfo()
        val xy = intent.getIntArrayExtra(XY_EXTRA)
        // XY_EXTRA must hold at least two ints, x then y, used as the overlay's offset from the
        // top-left in showAppFloat; without the extra, the RecordInfo defaults remain.
        if (xy != null) {
            recordInfo.positionX = xy[0]
            recordInfo.positionY = xy[1]
        }

        val title = intent.getParcelableExtra<HomeWorkLesson>(SAVE_MODEL_EXTRA)
        if (title != null) {
            recordInfo.lessonValue = title
        }
        // A missing class name is stored as an empty string, not null.
        recordInfo.classNameText = intent.getStringExtra(CLASS_EXTRA) ?: ""

        createFloatView()
        // Asks the system not to recreate the service after it has been killed.
        return START_NOT_STICKY
    }

    private fun createFloatView() {
        // Needs more than 5 * 1024 * 1024 = 5,242,880 free bytes; otherwise only the tip dialog
        // appears and no overlay is created.
        if (!isSdcardValid) {
            TipDialog(applicationContext).show()
            return
        }
        showAppFloat()
    }

    /**
     * 切换暂停/继续按钮状态并暂停录制
     */
    private fun onPauseClick() {
        val st = containerView!!.findViewById<SuperTextView>(R.id.stv_time)
        // Each tap flips the tag between "pause" and "resume" with the matching icon, and then
        // toggles the recorder either way.
        if (st.tag.toString() == "pause") {
            st.tag = "resume"
            st.setDrawable(R.mipmap.icon_tea_play)
        } else {
            st.tag = "pause"
            st.setDrawable(R.mipmap.icon_tea_stop)
        }

        pauseRecording()
    }

    /**
     * 暂停录制
     */
    private fun pauseRecording() {
        ImageRecorder.instance.pauseOrResume()
    }

    private fun onStopClick() {
        // Stop does nothing unless a recording is in progress; the save dialog is given this
        // start's RecordInfo, with its path, lesson and class name.
        if (!ImageRecorder.instance.isRecording()) return
        ImageRecorder.instance.stop()
        //保存对话框
        RecordSaveDialog(applicationContext, recordInfo).show()
    }

    /**
     * 开启录屏处理
     */
    private fun onStartClick() {
        // Three guards apply in order: a rapid repeat tap, a recording already running, or an
        // output file that cannot be created each end the call before any status event is posted.
        if (CommonUtils.isFastClick()) return
        if (ImageRecorder.instance.isRecording()) return
        if (!FileUtils.createOrExistsFile(recordInfo.pathText)) return

        // Runs tied to this service's lifecycle; any exception posts STATUS_CANCEL and a
        // RecordEvent of TYPE_2, and onFinally posts STATUS_START_COMPLETE after success and
        // failure alike.
        RxLifeScope(this).launch({
            EventBus.getDefault().post(TaskStatus("STATUS_START"))
            //前台保活
            setNotification()
            // Suspends here; any exception it throws goes to the error block, so the overlay mode
            // and recorder start below are skipped.
            val mediaProjection = RxMediaProjection.request(RxMediaProjection.ACTION.ACTION_RECORD)
            LogUtils.w(TAG, "Start recording screen to " + recordInfo.pathText + " build = " + Build.VERSION.SDK_INT)
            // The overlay switches to its recording layout before capture begins.
            switchFloatMode("FLOAT_MODE_STANDARD")
            // The callback unregisters itself once the projection stops. It is registered before
            // the capture starts, which Android 14 requires.
            mediaProjection.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    mediaProjection.unregisterCallback(this)
                }
            }, null)
            // Captures into the path that the guard above already created or found existing.
            ImageRecorder.instance.start(mediaProjection, recordInfo.pathText)
        }, {
            EventBus.getDefault().post(TaskStatus("STATUS_CANCEL"))
            EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_2, ""))
            it.printStackTrace()
        }, onFinally = {
            EventBus.getDefault().post(TaskStatus("STATUS_START_COMPLETE"))
        })
    }


    private fun showAppFloat() {
        // The overlay is keyed by TAG, which containerView and onDestroy rely on. It stays visible
        // at all times and is placed from the top-left at the XY_EXTRA position. Once its layout
        // is inflated, all five controls get this service as their click listener.
        EasyFloat.with(this)
            .setTag(TAG)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setGravity(Gravity.START or Gravity.TOP, recordInfo.positionX, recordInfo.positionY)
            .setLayout(R.layout.record_controller) { _ ->
                containerView!!.findViewById<SuperTextView>(R.id.stv_start).setOnClickListener(this)
                containerView!!.findViewById<SuperTextView>(R.id.stv_time).setOnClickListener(this)
                containerView!!.findViewById<SuperTextView>(R.id.stv_stop).setOnClickListener(this)
                containerView!!.findViewById<ImageView>(R.id.img_show_or_dismiss).setOnClickListener(this)
                containerView!!.findViewById<SuperTextView>(R.id.stv_wb).setOnClickListener(this)
            }
            .registerCallback { createResult { isShow, _, view ->
                if (isShow) {
                    // When the overlay reports that it was shown, the ll_controller panel is made
                    // visible; otherwise it is hidden.
                    view?.findViewById<View?>(R.id.ll_controller)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<View?>(R.id.ll_controller)?.visibility = View.GONE
                }
            } }
            .show()
    }

    private fun registerScreenStatusReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen on and off broadcasts reach only receivers registered at runtime like this one.
        registerReceiver(screenStatusReceiver, filter)
    }

    @Subscribe
    fun handleEvents(event: RecordEvent) {
        // Events are dispatched by their numeric type; any other type is ignored.
        when (event.type) {
            // 更新录制时长
            1 -> {
                // data carries elapsed seconds as text, so "75" gives 75 * 1000 = 75,000 ms, which
                // is shown as minutes and seconds; non-numeric text makes toLong throw a
                // NumberFormatException.
                recordInfo.timeMillis = event.data.toLong() * 1000
                containerView?.findViewById<SuperTextView>(R.id.stv_time)?.let {
                    it.text = String.format("%s:%s", TimeUtils.formatMinute(recordInfo.timeMillis),
                        TimeUtils.formatSecond(recordInfo.timeMillis))
                }

            }
            // 清理录制路径并停止服务
            3 -> {
                // The output file is deleted before stopping, so a discarded recording leaves no
                // file behind; onDestroy then releases the overlay, the receiver and the bus
                // registration.
                FileUtils.deleteFile(recordInfo.pathText)
                stopSelf()
            }
            // 停止服务
            2 -> {
                stopSelf()
            }
            // 切换悬浮窗模式
            4 -> {

                // data names one of the modes understood by switchFloatMode; any other value
                // leaves the overlay unchanged.
                switchFloatMode(event.data)
            }
        }
    }

    private fun switchFloatMode(mode: String?) {
        // Each mode changes a different subset of views, so views a mode does not mention keep the
        // state an earlier mode left them in; a null or unknown mode changes nothing.
        when (mode) {
            "FLOAT_MODE_WB_DISMISS" -> {
                // WB_DISMISS hides stv_wb and the first separator and puts the record_open icon on
                // the toggle.
                containerView!!.findViewById<SuperTextView>(R.id.stv_start).let { it.setGone() }
                containerView!!.findViewById<LinearLayout>(R.id.ll_controller_fun).let { it.setVisible() }
                containerView!!.findViewById<SuperTextView>(R.id.stv_wb).let { it.setGone() }
                containerView!!.findViewById<ImageView>(R.id.img_show_or_dismiss).let { it.setVisible() }
                containerView!!.findViewById<View>(R.id.view_line1).let { it.setGone() }
                containerView!!.findViewById<View>(R.id.view_line2).let { it.setVisible() }

                containerView!!.findViewById<ImageView>(R.id.img_show_or_dismiss)
                    .setImageResource(R.mipmap.record_open)

            }

            "FLOAT_MODE_WB_SHOW" -> {
                // WB_SHOW reveals stv_wb and both separators and puts the record_packup icon on
                // the toggle.
                containerView!!.findViewById<SuperTextView>(R.id.stv_start).let { it.setGone() }
                containerView!!.findViewById<LinearLayout>(R.id.ll_controller_fun).let { it.setVisible() }
                containerView!!.findViewById<SuperTextView>(R.id.stv_wb).let { it.setVisible() }
                containerView!!.findViewById<ImageView>(R.id.img_show_or_dismiss).let { it.setVisible() }
                containerView!!.findViewById<View>(R.id.view_line1).let { it.setVisible() }
                containerView!!.findViewById<View>(R.id.view_line2).let { it.setVisible() }

                containerView!!.findViewById<ImageView>(R.id.img_show_or_dismiss)
                    .setImageResource(R.mipmap.record_packup)
            }


            "FLOAT_MODE_START" -> {
                // Only the start button and the function row are changed here.
                containerView!!.findViewById<SuperTextView>(R.id.stv_start).let { it.setVisible() }
                containerView!!.findViewById<LinearLayout>(R.id.ll_controller_fun).let { it.setGone() }

            }
            "FLOAT_MODE_STANDARD" -> {
                // The recording layout shows the function row alone, with stv_wb, both separators
                // and the toggle hidden.
                containerView!!.findViewById<SuperTextView>(R.id.stv_start).let { it.setGone() }
                containerView!!.findViewById<LinearLayout>(R.id.ll_controller_fun).let { it.setVisible() }
                containerView!!.findViewById<SuperTextView>(R.id.stv_wb).let { it.setGone() }
                containerView!!.findViewById<View>(R.id.view_line1).let { it.setGone() }
                containerView!!.findViewById<View>(R.id.view_line2).let { it.setGone() }
                containerView!!.findViewById<ImageView>(R.id.img_show_or_dismiss).let { it.setGone() }
            }
        }

    }

    /*前台保活*/
    private fun setNotification() {
        // From Android O a notification needs a channel; the "record" channel is created again on
        // every start, and the same id is passed to the builder.
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nc = NotificationChannel("record",
                "录屏",
                NotificationManager.IMPORTANCE_HIGH)
            val nManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nManager.createNotificationChannel(nc)

            Notification.Builder(applicationContext, "record")
                .setContentTitle("移动授课助手")
                .setContentText("录屏中...")
                .setSmallIcon(R.mipmap.logo_tec)
                .setWhen(System.currentTimeMillis())
                .build()
        } else {
            // Before O, the builder takes no channel.
            Notification.Builder(applicationContext)
                .setContentTitle("移动授课助手")
                .setContentText("录屏中...")
                .setSmallIcon(R.mipmap.logo_tec)
                .setWhen(System.currentTimeMillis())
                .build()
        }
        // NOTIFICATION_ID identifies this notification, which stopForeground in onDestroy removes.
        startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val TAG = "ScreenRecordService"

        private const val NOTIFICATION_ID = 111

        /**
         * These are the intent extra keys; onStartCommand reads the last three, so callers must
         * use these exact strings.
         */
        const val TITLE_EXTRA = "KEY_TITLE"
        const val XY_EXTRA = "KEY_XY"
        const val SAVE_MODEL_EXTRA = "KEY_SAVE_MODEL"
        const val CLASS_EXTRA = "KEY_CLS"
    }

}

/*
 * Shows a bottom popup that records MP3 audio through a recorder from RecordFactory and reports
 * the result to an AudioFinishRecorderListener. Tapping the start image first requests audio,
 * storage and phone-state permissions. It then starts recording for up to audioMax seconds, locks
 * back and outside dismissal, registers a phone-state receiver and moves the state from STATE_IDLE
 * to STATE_RECORDING, which swaps the visible controls. Recorder callbacks update the elapsed-time
 * text and the two level meters. On timeout, finish() reports the clamped duration and file path,
 * unregisters the receiver, releases the recorder and resets the views before dismissing.
 */
package com.brasavia.pptAssistant.interactive.notice.dialog

import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import cn.qssq666.voiceutil.utils.MediaDirectoryUtils
import cn.qssq666.voiceutil.record.RecordFactory
import cn.qssq666.voiceutil.record.RecordManagerI
import cn.qssq666.voiceutil.record.MP3RecordManager
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setInvisible
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_audio_record_no_preview.*
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import razerdp.basepopup.BasePopupWindow

class AudioRecordDialog(context: Context, var listener: AudioFinishRecorderListener?) : BasePopupWindow(context),
    View.OnClickListener, LayoutContainer {

    /**
     * Starts at STATE_IDLE and changes only through changeState.
     */
    private var mCurState = STATE_IDLE
    /**
     * Tracks whether mPhoneStateReceiver is registered, so it is unregistered at most once;
     * Android's unregisterReceiver throws for a receiver that is not registered.
     */
    private var mReceiverRegistered = false
    private val mRecordManager: RecordManagerI = RecordFactory.getMp3RecordInstance()

    /**
     * Zero means unset, and the getter then returns DEFAULT_DURATION_SECONDS (600), so the hint
     * reads 10 min.
     */
    var audioMax = 0
        get() = if (field == 0) DEFAULT_DURATION_SECONDS else field
        set(value) {
            field = value
            // Reads back through the getter, so setting 0 still shows the default; integer
            // division drops partial minutes, e.g. 90 shows 1min.
            tv_audio_time.hint = ("点击录音（最多" + audioMax / 60 + "min)")
        }

    /**
     * Lets the synthetic view properties such as tv_audio_time resolve inside the popup's content
     * view.
     */
    override val containerView: View?
        get() = getContentView()

    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(0x33000000)

        img_audio_start.setOnClickListener(this)
        cpv_stop.setOnClickListener(this)
        // The stop button's progress maximum follows the fixed 600-second cap, not audioMax.
        cpv_stop.max = MAX_DURATION_SECONDS
        audio_level_left.setReverseLayout(true)
        tv_audio_time.hint = ("点击录音（最多" + audioMax / 60 + "min)")
        initRecordManager()
        // Before each show, back press and outside taps are enabled again, undoing the lock set
        // while recording.
        setOnBeforeShowCallback(BasePopupWindow.OnBeforeShowCallback { _, _, _ ->
            setBackPressEnable(true)
            setOutSideDismiss(true)
            true
        })
    }

    private fun changeState(state: Int) {
        // A request for the current state skips the view updates.
        if (mCurState == state) return
        mCurState = state
        when (state) {
            STATE_IDLE -> {
                img_audio_start.setVisible()
                group_stop.setInvisible()
                group_audio_level.setGone()
                cpv_stop.progress = 0
            }
            STATE_RECORDING -> {
                img_audio_start.setInvisible()
                group_stop.setVisible()
                group_audio_level.setVisible()
                // Shows elapsed seconds as minutes and two-digit seconds, e.g. 75 gives 1'15''.
                tv_audio_time.text =
                    String.format(Locale.CANADA, "%d'%02d''", mRecordManager.currenttime / 60, mRecordManager.currenttime % 60)
            }
        }
    }

    private fun finish() {
        // Only a recording in progress is reported, and its duration is clamped, e.g. 601 against
        // an audioMax of 600 reports 600.
        if (mCurState == STATE_RECORDING) {
            var finishSeconds = mRecordManager.currenttime
            if (finishSeconds > audioMax) {
                finishSeconds = audioMax
            }
            listener?.onRecordFinished(finishSeconds, mRecordManager.file.absolutePath)
        }
        // Teardown runs whether or not anything was reported: receiver, recorder, views, then the
        // popup.
        unregisterPhoneStateReceiver()
        RecordFactory.release(mRecordManager)
        changeState(STATE_IDLE)
        tv_audio_time.text = ""
        dismiss()
    }

    private fun initRecordManager() {
        // Installs the provider that decides where the MP3 file is written, before any recording
        // starts.
        MediaDirectoryUtils.setMediaManagerProvider(RecordFileProvider())
        mRecordManager.setOnTimeSecondChanage(RecordManagerI.OnTimeSecondChanage { millisUtilFinish ->
            val secondsUilFinish = millisUtilFinish / 1000
            tv_audio_time.text =
                String.format(Locale.CANADA, "%d'%02d''", secondsUilFinish / 60, secondsUilFinish % 60)
            if (mRecordManager is MP3RecordManager) {
                // level in steps of one seventh of the recorder's maximum
                val volume =
                    mRecordManager.volume / (mRecordManager.maxVolume / 7)
                audio_level_left.setLevel(volume)
                audio_level_right.setLevel(volume)
            }
        })
        // Amplitude values go to both meters unscaled, without the one-seventh steps used above.
        mRecordManager.setSoundAmplitudeListenr(RecordManagerI.SoundAmplitudeListenr { volume ->
            audio_level_left.setLevel(volume)
            audio_level_right.setLevel(volume)
        })
    }

    /**
     * 立即结束录制从而保存语音文件
     */
    fun dismissImmediately() {
        // Stops when not recording or after at least one second; a recording under one second
        // keeps running and only shows the too-short toast.
        if (!mRecordManager.isRecordIng || mRecordManager.currenttime >= 1) {
            mRecordManager.stopRecord()
        } else {
            ToastUtils.showMessage("录制时间过短")
        }
    }

    /**
     * Returns STATE_IDLE or STATE_RECORDING.
     */
    fun getAudioState(): Int {
        return mCurState
    }

    /**
     * Slides in from one full own height below to its resting place over 350 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
        }
    }

    /**
     * Mirrors the show animation by sliding down one own height.
     */
    override fun onCreateDismissAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
        }
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.view_audio_record_no_preview)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_audio_start ->
                PermissionUtils.request({
                    try {
                        mRecordManager.setOnTimeOutStopListener { finish() }
                        mRecordManager.startRecord(audioMax)
                        changeState(STATE_RECORDING)
                        // While recording, back and outside dismissal stay off, so only stop,
                        // timeout or a phone-state change ends the popup.
                        setBackPressEnable(false)
                        setOutSideDismiss(false)
                        // Any phone-state broadcast, such as an incoming call, then closes the
                        // popup.
                        getContext().registerReceiver(
                            mPhoneStateReceiver,
                            IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        )
                        mReceiverRegistered = true
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }, permissions = *arrayOf(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE))
            R.id.cpv_stop -> {
                // Ignores taps when nothing is recording.
                if (!mRecordManager.isRecordIng) {
                    return
                }
                dismissImmediately()
            }
        }
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_RECORDING = 2
        /**
         * Cap in seconds, also used as the default for audioMax.
         */
        const val MAX_DURATION_SECONDS = 600
        private const val DEFAULT_DURATION_SECONDS = MAX_DURATION_SECONDS
    }

    /**
     * Supplies only an MP3 target: each recording gets a new random UUID name under the record
     * save directory, which is created if absent; the other formats return null.
     */
    private class RecordFileProvider : MediaDirectoryUtils.MediaManagerProvider {
        override fun getCachePath(): File {
            return File(StoragePaths.getRecordAudiosDir())
        }

        override fun getTempMp3FileName(): File {
            val path = StoragePaths.getRecordSaveDir()
            FileUtils.createOrExistsDir(path)
            return File(path, UUID.randomUUID().toString() + ".mp3")
        }

        override fun getTempAACFileName(): File? {
            return null
        }

        override fun productFileName(path: String?): String? {
            return null
        }

        override fun getTempAmrFileName(): File? {
            return null
        }

        override fun getTempCachePcmFileName(): File? {
            return null
        }

        override fun getTempCacheWavFileName(): File? {
            return null
        }
    }

    private val mPhoneStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent?.action) {
                LogUtils.v("收到PHONE_STATE广播，结束录制")
                // Dismisses without calling finish(), so this path makes no listener callback.
                dismiss()
                unregisterPhoneStateReceiver()
            }
        }
    }

    private fun unregisterPhoneStateReceiver() {
        if (mReceiverRegistered) {
            // Clearing the flag first makes a second call from finish() or the receiver do
            // nothing.
            mReceiverRegistered = false
            getContext().unregisterReceiver(mPhoneStateReceiver)
        }
    }

    /**
     * Receives the duration in seconds, capped at audioMax, and the absolute path of the recorded
     * file.
     */
    interface AudioFinishRecorderListener {
        fun onRecordFinished(duration: Int, audioFilePath: String)
    }
}

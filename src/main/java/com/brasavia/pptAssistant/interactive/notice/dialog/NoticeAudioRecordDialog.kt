/*
 * A bottom popup that records MP3 audio, with a start button, a circular stop control, an
 * elapsed-time label and two level meters. Tapping start asks for permissions, starts a capped
 * recording, switches the views to the recording state, blocks back-press and outside dismissal,
 * and listens for phone-state broadcasts. The stop tap, the recorder timeout and a phone-state
 * broadcast all end by calling dismiss(). The dismiss listener then reports the clamped duration
 * and file path to the listener if it was recording, and afterwards releases the recorder and
 * resets the views to idle.
 */
package com.brasavia.pptAssistant.interactive.notice.dialog

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.qssq666.voiceutil.record.RecordFactory
import cn.qssq666.voiceutil.record.RecordManagerI
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.permission.PermissionHelper
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.view.AudioLevelView
import com.brasavia.pptAssistant.interactive.view.CircleProgressView
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import razerdp.basepopup.BasePopupWindow

class NoticeAudioRecordDialog(context: Context, private val listener: AudioFinishRecorderListener) : BasePopupWindow(context), View.OnClickListener {
    companion object {
        /**
         * The two view states used by changeState(); mCurState also decides in onDismiss whether a
         * result is reported.
         */
        const val STATE_IDLE = 0x01
        const val STATE_RECORDING = 0x02
        /**
         * Passed to startRecord as the recording limit; reaching it fires the timeout listener,
         * which dismisses.
         */
        private const val MAX_RECORD_SECONDS =600
        /**
         * Used both as the progress view maximum and as the upper clamp for the reported duration.
         */
        private const val MAX_STOP_SECONDS =600
    }

    private lateinit var mImgStart: ImageView
    private lateinit var mGroupStop: Group
    private lateinit var mProgressView: CircleProgressView
    private lateinit var mTvTime: TextView
    private lateinit var mGroupAudioLevel: Group
    private lateinit var mLevelViewLeft: AudioLevelView
    private lateinit var mLevelViewRight: AudioLevelView

    private var mCurState: Int = STATE_IDLE

    /**
     * Guards against unregistering twice: the receiver calls dismiss(), whose listener
     * unregisters, and then unregisters again itself.
     */
    private var mReceiverRegistered = false

    private val mRecordManager: RecordManagerI

    init {
        // One recorder per dialog instance, created before initRecordManager attaches its
        // listeners.
        mRecordManager = RecordFactory.getMp3RecordInstance()
        setPopupGravity(Gravity.BOTTOM)
        setWidth(getScreenWidth())
        setBackgroundColor(0x33000000)

        mImgStart = findViewById(R.id.img_audio_start)
        mGroupStop = findViewById(R.id.group_stop)
        mProgressView = findViewById(R.id.cpv_stop)
        mImgStart.setOnClickListener(this)
        mProgressView.setOnClickListener(this)
        mProgressView.max = MAX_STOP_SECONDS

        mTvTime = findViewById(R.id.tv_audio_time)
        mGroupAudioLevel = findViewById(R.id.group_audio_level)
        mLevelViewLeft = findViewById(R.id.audio_level_left)
        mLevelViewLeft.setReverseLayout(true)
        mLevelViewRight = findViewById(R.id.audio_level_right)
        initRecordManager()

        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // A dismissal while idle (back or outside tap before recording) reports nothing.
                if (mCurState == STATE_RECORDING) {
                    // After a stop tap the recorder is already stopped, so this only stops it for
                    // timeout or phone-state dismissals.
                    if (mRecordManager.isRecordIng) mRecordManager.stopRecord()
                    // Clamps the duration, for example a currenttime of 605 is reported as 600.
                    val duration = mRecordManager.currenttime.let {
                        if (it > MAX_STOP_SECONDS) MAX_STOP_SECONDS else it
                    }
                    val path = mRecordManager.file.absolutePath
                    listener.onRecordFinished(duration, path)
                }
                // Cleanup runs whether or not a result was reported, and it runs after the path
                // has been read from the recorder.
                unregisterPhoneStateReceiver()
                RecordFactory.release(mRecordManager)
                changeState(STATE_IDLE)
                mTvTime.text = ""
            }
        })
        setOnBeforeShowCallback(object : BasePopupWindow.OnBeforeShowCallback {
            override fun onBeforeShow(anchorView: View?, contentView: View?, isMowToTop: Boolean): Boolean {
                // Re-enables back and outside dismissal on each show, because starting a recording
                // turns both off.
                setBackPressEnable(true)
                setOutSideDismiss(true)
                return true
            }
        })
    }

    /**
     * 收到通话状态广播时结束录制
     */
    private val mPhoneStateReceiver: BroadcastReceiver =  object:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            if (android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent.action) {
                LogUtils.d("收到PHONE_STATE广播，结束录制")
                dismiss()
                unregisterPhoneStateReceiver()
            }
        }

    }

    private fun unregisterPhoneStateReceiver() {
        if (mReceiverRegistered) {
            mReceiverRegistered = false
            context.unregisterReceiver(mPhoneStateReceiver)
        }
    }

    private fun initRecordManager() {
        // Makes the recorder take its file names from AudioFileProvider, so MP3 files go into the
        // file cache directory.
        cn.qssq666.voiceutil.utils.MediaDirectoryUtils.setMediaManagerProvider(AudioFileProvider())
        mRecordManager.setOnTimeSecondChanage(object : RecordManagerI.OnTimeSecondChanage {
            override fun onSecondChnage(millis: Int) {
                // The callback gives milliseconds; for example 75000 becomes 75 seconds and is
                // shown as 1'15''.
                val seconds = millis / 1000
                mTvTime.text = String.format(Locale.CANADA, "%d'%02d''", seconds / 60, seconds % 60)
                if (mRecordManager is cn.qssq666.voiceutil.record.MP3RecordManager) {
                    // Scales the volume into meter steps by dividing by a seventh of the maximum,
                    // for example 3500 / (7000 / 7) = 3.
                    val extend = mRecordManager.volume / (mRecordManager.maxVolume / 7)
                    mLevelViewLeft.setLevel(extend)
                    mLevelViewRight.setLevel(extend)
                }
            }
        })
        // When the recording limit is reached the dialog dismisses, and the dismiss listener
        // reports the result.
        mRecordManager.setOnTimeOutStopListener(::dismiss)
        // Amplitude callbacks update the meters as well, alongside the per-second update above.
        mRecordManager.setSoundAmplitudeListenr(object : RecordManagerI.SoundAmplitudeListenr {
            override fun volume(extend: Int) {
                mLevelViewLeft.setLevel(extend)
                mLevelViewRight.setLevel(extend)
            }
        })
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls do not reset the views.
     */
    private fun changeState(newState: Int) {
        if (mCurState != newState) {
            mCurState = newState
            when (mCurState) {
                STATE_IDLE -> {
                    mImgStart.visibility = View.VISIBLE
                    mGroupStop.visibility = View.INVISIBLE
                    mGroupAudioLevel.visibility = View.GONE

                    // Clears the stop ring's progress so the next recording starts from empty.
                    mProgressView.progress = 0
                }
                STATE_RECORDING -> {
                    mImgStart.visibility = View.INVISIBLE
                    mGroupStop.visibility = View.VISIBLE
                    mGroupAudioLevel.visibility = View.VISIBLE
                    // Here currenttime is split into minutes and seconds directly, unlike the
                    // millisecond value in the per-second callback.
                    mTvTime.text = String.format(Locale.CANADA, "%d'%02d''", mRecordManager.currenttime / 60, mRecordManager.currenttime % 60)
                }
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.view_audio_record_no_preview)

    override fun onCreateShowAnimation(): Animation {
        // Slides in from one full height below its own position to its resting place.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        // The reverse of the show animation: it slides down by its own height.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        return animation
    }

    /**
     * Lets callers check whether a recording is in progress.
     */
    fun getAudioState(): Int = mCurState

    override fun onClick(v: View) {
        when (v.id) {
            // Recording starts only after all three permissions are granted, and a denial shows
            // the denied notice instead.
            R.id.img_audio_start -> PermissionUtils.request(object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    try {
                        // If startRecord throws IOException, the state stays idle and no receiver
                        // is registered.
                        mRecordManager.startRecord(MAX_RECORD_SECONDS)
                        changeState(STATE_RECORDING)
                        //开始后禁止手动关闭dialog
                        setBackPressEnable(false)
                        setOutSideDismiss(false)
                        // The flag is set only after registration succeeds, so the unregister call
                        // matches a real registration.
                        context.registerReceiver(mPhoneStateReceiver, IntentFilter(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED))
                        mReceiverRegistered = true
                    } catch (throwable: IOException) {
                        throwable.printStackTrace()
                    }
                }

                override fun onDenied() {
                    PermissionHelper.showDenied(context)
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)

            R.id.cpv_stop -> {
                // Taps on the stop control are ignored when nothing is being recorded.
                if (!mRecordManager.isRecordIng) return
                // Recordings shorter than one second are not stopped; a toast is shown and
                // recording continues.
                if (mRecordManager.currenttime < 1) {
                    ToastUtils.show("录制时间过短")
                    return
                }
                // Stopping first lets onDismiss skip the second stop, while mCurState still reads
                // recording so the result is reported.
                mRecordManager.stopRecord()
                dismiss()
            }
        }
    }

    /**
     * Receives the duration, clamped to MAX_STOP_SECONDS, and the absolute path of the MP3 file.
     */
    interface AudioFinishRecorderListener {
        fun onRecordFinished(time: Int, filePath: String)
    }

    /**
     * Supplies file locations to the recording library; only the MP3 name and the cache path
     * return files here.
     */
    class AudioFileProvider internal constructor() : cn.qssq666.voiceutil.utils.MediaDirectoryUtils.MediaManagerProvider {
        override fun getTempAACFileName(): File? = null

        override fun getCachePath(): File? = File(StoragePaths.getBaseDir())

        override fun getTempAmrFileName(): File? = null

        /**
         * Creates the cache directory if needed and gives each recording a random UUID name, so
         * recordings do not overwrite one another.
         */
        override fun getTempMp3FileName(): File? {
            val fileCacheDir = StoragePaths.getFileCacheDir()
            FileUtils.ensureDir(fileCacheDir)
            return File(fileCacheDir, "${UUID.randomUUID()}.mp3")
        }

        override fun productFileName(s: String?): String? = null

        override fun getTempCachePcmFileName(): File? = null

        override fun getTempCacheWavFileName(): File? = null

    }
}

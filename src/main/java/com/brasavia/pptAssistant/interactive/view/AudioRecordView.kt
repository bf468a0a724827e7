/*
 * Wraps an MP3 recorder in a view that moves between idle, recording and preview states. The start
 * button asks for permissions and then begins a recording capped at MAX_DURATION_SECONDS. The
 * recorder's own stop callback switches the view to preview, and send or delete hand the result to
 * the listener and then reset. changeState is the one place that toggles the buttons, the player
 * and the level meters, and it reports each real transition to the listener. The init block
 * registers the file provider and the recorder callbacks before any click can start a recording,
 * and every handler shares recordManager.
 */
package com.brasavia.pptAssistant.interactive.view

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import cn.qssq666.voiceutil.utils.MediaDirectoryUtils
import cn.qssq666.voiceutil.record.MP3RecordManager
import cn.qssq666.voiceutil.record.RecordFactory
import cn.qssq666.voiceutil.record.RecordManagerI
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer
import java.io.IOException
import java.util.Locale

/**
 * 录音组件view
 * @property audioFinishListener 录音完成的回调
 * @property audioState [Int] 组件状态，录制、停止录制、播放、暂停
 */
class AudioRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * 录音服务对象
     */
    private val recordManager: RecordManagerI

    /**
     * 录音完成的回调
     */
    private var audioFinishListener: AudioFinishRecorderListener? = null

    /**
     * 组件状态，录制、停止录制、播放、暂停
     */
    private var audioState: Int = STATE_IDLE

    init {
        recordManager = RecordFactory.getMp3RecordInstance()//录音管理对象
        // Inflating into this view must come before any findViewById call; otherwise the lookups
        // here and in every recorder callback would find no children.
        LayoutInflater.from(context).inflate(R.layout.item_make_audio_record_view, this)
        setBackgroundColor(Color.WHITE)

        findViewById<ImageView>(R.id.img_audio_start).setOnClickListener(this)//开始录音
        findViewById<RelativeLayout>(R.id.img_audio_stop).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audio_delete).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audio_send).setOnClickListener(this)
        // Only the left meter gets reverseLayout set, while the callbacks below give both meters
        // the same level.
        findViewById<AudioLevelView>(R.id.audio_level_left).reverseLayout = true

        initRecordManager()

    }

    /**
     * 组件状态，录制、停止录制、播放、暂停
     */
    private fun changeState(state: Int) {
        // audioState starts as STATE_IDLE, so a reset() before any recording returns here early.
        // The views then keep the visibility set in the layout XML, and onStateChanged is not
        // called.
        if (this.audioState == state) {//当前的状态和需要变更的状态一致
            return
        }
        this.audioState = state
        // Only the three states below have a branch; any other value is stored and reported but
        // changes no view.
        when (this.audioState) {
            STATE_IDLE -> {//初始状态
                findViewById<ImageView>(R.id.img_audio_start).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.img_audio_stop).visibility = View.INVISIBLE
                findViewById<MakeAudioPlayView>(R.id.ap_play_view).visibility = View.INVISIBLE
                findViewById<Group>(R.id.group_bottom_bar).visibility = View.INVISIBLE
                findViewById<Group>(R.id.group_audio_level).visibility = View.GONE
            }
            STATE_RECORDING -> {//录制中状态
                findViewById<ImageView>(R.id.img_audio_start).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.img_audio_stop).visibility = View.VISIBLE
                findViewById<MakeAudioPlayView>(R.id.ap_play_view).visibility = View.INVISIBLE
                findViewById<Group>(R.id.group_bottom_bar).visibility = View.INVISIBLE
                findViewById<Group>(R.id.group_audio_level).visibility = View.VISIBLE
                // The minute digit is fixed at 0 and currenttime fills %02d, so a value of 7 shows
                // as 0'07''.
                findViewById<TextView>(R.id.tv_audio_time).text =
                    String.format(Locale.CANADA, "0'%02d''", recordManager.currenttime)
            }
            STATE_PREVIEW -> {//录制结束状态
                findViewById<ImageView>(R.id.img_audio_start).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.img_audio_stop).visibility = View.INVISIBLE
                // Each time preview is entered, the player gets the current duration and file
                // path, so a new recording replaces the data of the previous one.
                findViewById<MakeAudioPlayView>(R.id.ap_play_view).apply {
                    visibility = View.VISIBLE
                    setData(
                        recordManager.currenttime,
                        recordManager.file.absolutePath
                    )
                }
                findViewById<Group>(R.id.group_bottom_bar).visibility = View.VISIBLE
                findViewById<Group>(R.id.group_audio_level).visibility = View.GONE
            }
        }
        audioFinishListener?.onStateChanged(this.audioState)
    }

    /**
     * 初始化录音管理对象
     */
    private fun initRecordManager() {
        // This runs from init, so it comes before any recordManager.startRecord call made by the start
        // button.
        MediaDirectoryUtils.setMediaManagerProvider(AudioRecordFileProvider())
        recordManager.setOnTimeSecondChanage(object : RecordManagerI.OnTimeSecondChanage {
            override fun onSecondChnage(timeMillis: Int) {
                // Integer division drops the remainder, so 12999 ms shows as 12 seconds.
                val time = timeMillis / 1000
                findViewById<TextView>(R.id.tv_audio_time).text =
                    String.format(Locale.CANADA, "0'%02d''", time)
                (recordManager as MP3RecordManager).run {
                    // Both divisions are integer divisions: with maxVolume 70 the step is 10, so
                    // volume 35 gives level 3.
                    val volumeLevel = volume / (maxVolume / 7)
                    findViewById<AudioLevelView>(R.id.audio_level_left).setLevel(volumeLevel)
                    findViewById<AudioLevelView>(R.id.audio_level_right).setLevel(volumeLevel)
                }

            }

        })
        recordManager.setOnTimeOutStopListener(object : RecordManagerI.OnTimeOutStopListener {
            override fun onStop() {
                // The stop button only calls recordManager.stopRecord(); the switch to preview happens
                // here, in this callback, not in onClick.
                changeState(STATE_PREVIEW)
            }
        })
        // This listener and the per-second callback both write to the same two meters, so
        // whichever fires last sets the displayed level.
        recordManager.setSoundAmplitudeListenr(object : RecordManagerI.SoundAmplitudeListenr {
            override fun volume(level: Int) {
                findViewById<AudioLevelView>(R.id.audio_level_left).setLevel(level)
                findViewById<AudioLevelView>(R.id.audio_level_right).setLevel(level)
            }
        })
    }

    /**
     * 重置为初始状态
     */
    fun reset() {
        // Any AudioPlayer playback is stopped before the recorder is handed to
        // RecordFactory.release and the view returns to idle.
        AudioPlayer.getInstance().stop()
        RecordFactory.release(recordManager)
        changeState(STATE_IDLE)
        // The time label is cleared separately because the idle branch of changeState never
        // touches it.
        findViewById<TextView>(R.id.tv_audio_time).text = ""
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_audio_start -> {//开始录音
                //停止正在播放的音频
                AudioPlayer.getInstance().stop()
                // Recording starts only inside the permission callback. If startRecord() throws IOException,
                // changeState is skipped and the view stays idle.
                PermissionUtils.request({
                    //开始录制
                    try {
                        // The view only enters RECORDING after startRecord returns without
                        // throwing, so the stop button is not shown while no recording has begun.
                        this.recordManager.startRecord(MAX_DURATION_SECONDS)
                        changeState(STATE_RECORDING)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }, permissions = *arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
            R.id.img_audio_stop -> {//停止录音
                //停止录制
                if (this.recordManager.isRecordIng) {
                    // For a duration under 1, the recording keeps going: stopRecord() is not called and the
                    // state stays RECORDING.
                    if (this.recordManager.currenttime < 1) {//录制时间过短
                        // The message is shown on every early stop click; the user has to press
                        // stop again once currenttime reaches 1.
                        ToastUtils.showMessage("录制时间过短")
                    } else {
                        this.recordManager.stopRecord()
                    }
                } else {
                    return
                }
            }
            R.id.tv_audio_delete -> {//删除录音
                // onCancel runs before reset(), so the listener sees the view while it is still in
                // preview; reset then reports STATE_IDLE through onStateChanged.
                audioFinishListener?.onCancel()
                reset()
            }
            R.id.tv_audio_send -> {//发送录音
                // Duration and path are read before reset(), which passes recordManager to
                // RecordFactory.release and returns the view to idle.
                audioFinishListener?.onRecordFinished(
                    recordManager.currenttime,
                    recordManager.file.absolutePath
                )
                reset()
            }
        }
    }

    /**
     * changeState calls onStateChanged after each actual transition, only the send button calls
     * onRecordFinished, and only the delete button calls onCancel.
     */
    interface AudioFinishRecorderListener {
        /**
         * 录音完成
         *
         * @param time     录音时长
         * @param filePath 本地文件路径
         */
        fun onRecordFinished(time: Int, filePath: String)

        /**
         * 取消
         */
        fun onCancel()

        /**
         * 状态变化
         */
        fun onStateChanged(state: Int)
    }

    /**
     * 录音完成的回调
     */
    fun setAudioFinishRecorderListener(audioFinishListener: AudioFinishRecorderListener?) {
        // Passing null turns off all callbacks; every call site uses ?., so events are simply
        // dropped when no listener is set.
        this.audioFinishListener = audioFinishListener
    }

    /**
     * The state codes are public so that listeners can compare them with the value passed to
     * onStateChanged.
     */
    companion object {
        /**
         * 初始状态
         */
        const val STATE_IDLE = 1

        /**
         * 录音状态
         */
        const val STATE_RECORDING = 2

        /**
         * 预览状态
         */
        const val STATE_PREVIEW = 3

        /**
         * 暂停状态
         */
        const val STATE_PAUSED = 4

        /**
         * 最大录音时间
         */
        private const val MAX_DURATION_SECONDS = 60


    }
}

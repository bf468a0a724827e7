package com.brasavia.pptAssistant.homework.check.correction.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import cn.qssq666.voiceutil.record.RecordFactory
import cn.qssq666.voiceutil.record.RecordManagerI

import com.brasavia.common.api.StoragePaths
import com.brasavia.common.report.ReportUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.kotlinx.hide
import com.brasavia.common.utils.kotlinx.show
import com.brasavia.common.utils.permission.PermissionHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.homework.view.CircleAudioPlayView
import com.brasavia.pptAssistant.interactive.view.CircleProgressView
import com.brasavia.pptAssistant.media.audio.AudioPlayerFactory

import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

import kotlinx.android.synthetic.main.dialog_home_work_comment.*

import me.yokeyword.fragmentation.SupportHelper

class CommentDialog : DialogFragment(), View.OnClickListener {

    private var listener: CommentFinishListener? = null
    private val mRecordManager: RecordManagerI = RecordFactory.getMp3RecordInstance()

    //当前操作状态
    private var curAction = ACTION.AUDIO_PREPARE

    interface CommentFinishListener {
        fun onRecordComplete(path: String, time: Int)
        fun onDelete()
        fun onWordComment(word: String)
    }

    enum class ACTION {
        //文字输入
        WORD_INPUT,
        //开始录音
        AUDIO_PREPARE,
        //正在录音
        AUDIO_RECORDING,
        //录音完成
        AUDIO_REVIEW_COMPLETE,
        //已有录音回放
        AUDIO_REVIEW_AGAIN
    }

    private fun initRecordManager() {
        // The file provider must be registered before the first recording starts, so this runs
        // before switchAction in initView.
        cn.qssq666.voiceutil.utils.MediaDirectoryUtils.setMediaManagerProvider(AudioFileProvider())
        mRecordManager.setOnTimeSecondChanage(object : RecordManagerI.OnTimeSecondChanage {
            override fun onSecondChnage(millis: Int) {
                // Integer division rounds down, so 1999 ms shows as 1 second.
                val s = millis / 1000
                cpv_audio_finish_record.setProgress(s)
                tv_audio_record_time.text = TimeUtils.formatSeconds(s)
            }
        })
        mRecordManager.setOnTimeOutStopListener(object : RecordManagerI.OnTimeOutStopListener {
            override fun onStop() {
                switchAction(ACTION.AUDIO_REVIEW_COMPLETE)
            }
        })
    }

    /**切换不同界面 */
    @SuppressLint("SetTextI18n")
    private fun switchAction(
        action: ACTION, comment: HomeWorkCommentBean? = null
    ) {
        //视图已销毁时直接返回
        if (layout_word_input == null) {
            return
        }
        curAction = action
        layout_word_input.hide()
        layout_audio_prepare.hide()
        layout_audio_record.hide()
        layout_audio_complete.hide()

        when (action) {
            ACTION.WORD_INPUT -> {
                layout_word_input.show()
                // Clears text left from an earlier entry before filling in the existing comment.
                edt_comment_input.setText("")
                comment?.words?.let {
                    var words = it
                    try {
                        // Word comments are stored as Base64 of the URL-encoded text, the reverse
                        // of onWordConfirm. If decoding throws, the stored string is shown as it
                        // is.
                        words = URLDecoder.decode(String(Base64.decode(it, Base64.DEFAULT)), "UTF-8")
                    } catch (e: Exception) {
                    }
                    edt_comment_input.setText(words)
                    edt_comment_input.setSelection(edt_comment_input.text.length)
                }
                SupportHelper.showSoftInput(edt_comment_input)
                // Back and outside taps are disabled while typing so unsaved text is not lost.
                isCancelable = false
            }

            ACTION.AUDIO_PREPARE -> {
                // Stops any review playback when returning here, for example after a delete.
                AudioPlayerFactory.getPlayer().stop()
                layout_audio_prepare.show()
                isCancelable = true
            }

            ACTION.AUDIO_RECORDING -> {
                layout_audio_record.show()
                tv_audio_record_time.text = "0'00''"
                cpv_audio_finish_record.setProgress(0)
                // Back and outside taps are disabled during recording.
                isCancelable = false
            }

            ACTION.AUDIO_REVIEW_COMPLETE -> {
                layout_audio_complete.show()
                tv_audio_confirm.text =
                    Utils.getApp().getString(R.string.home_work_comment_add)
                mCircleAudioPlayView.setAudio(
                    mRecordManager.currenttime,
                    mRecordManager.file.absolutePath
                )
                isCancelable = false
            }

            ACTION.AUDIO_REVIEW_AGAIN -> {
                layout_audio_complete.show()
                mCircleAudioPlayView.setAudio(
                    comment?.voice?.duration ?: 0,
                    comment?.voice?.realPath()
                )
                tv_audio_confirm.text =
                    Utils.getApp().getString(R.string.home_work_comment_review_complete)
                isCancelable = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogFullWidthStyle
        )
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        val outMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)
        // Bottom-aligned, full screen width, height fitted to content.
        window?.setLayout(outMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_home_work_comment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        // Without a parsable bean the dialog stays blank: no listeners, no recorder setup and no
        // layout switch.
        val comment = GsonUtil.fromJson(
            arguments?.getString("HOME_WORK_COMMENT_BEAN"),
            HomeWorkCommentBean::class.java
        ) ?: return

        // A missing target is treated as TARGET_VOICE.
        val target: String = arguments?.getString("HOME_WORK_COMMENT_TARGET") ?: TARGET_VOICE
        tv_audio_prepare_cancel.setOnClickListener(this)
        tv_cur_word_comment.setOnClickListener(this)
        iv_audio_start.setOnClickListener(this)
        iv_audio_finish_record.setOnClickListener(this)
        cpv_audio_finish_record.setMax(MAX_RECORD_SECONDS)
        tv_audio_confirm.setOnClickListener(this)
        tv_audio_delete.setOnClickListener(this)
        tv_word_cancel.setOnClickListener(this)
        tv_word_confirm.setOnClickListener(this)
        iv_to_audio.setOnClickListener(this)
        //输入长度及内容限制
        edt_comment_input.filters = arrayOf<InputFilter>(
            TextInputFilters.MaxLengthInputFilter(500),
            TextInputFilters.BlockedInputFilter()
        )
        initRecordManager()
        switchAction(
            when {
                comment.isWord -> ACTION.WORD_INPUT
                comment.isVoice -> ACTION.AUDIO_REVIEW_AGAIN
                else -> {
                    // With no existing comment, TARGET_AUDIO opens word input. Any other target
                    // opens voice recording.
                    if (target == TARGET_AUDIO) ACTION.WORD_INPUT else ACTION.AUDIO_PREPARE
                }
            }, comment
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            //退出录音返回
            R.id.tv_audio_prepare_cancel -> dismiss()
            //删除录音
            R.id.tv_audio_delete -> onDelete()
            //取消文字输入
            R.id.tv_word_cancel -> onWorkCancel()
            //确定添加语音
            R.id.tv_audio_confirm -> onAudioConfirm()
            //确定添加文字
            R.id.tv_word_confirm -> onWordConfirm()
            //添加文字评语界面
            R.id.tv_cur_word_comment -> toWordComment()
            //切换语音评语界面
            R.id.iv_to_audio -> toAudioPrepare()
            //开始录制
            R.id.iv_audio_start -> onAudioRecordStart()
            //结束录制
            R.id.iv_audio_finish_record -> onFinishRecord()
        }
    }

    private fun toWordComment() {
        switchAction(ACTION.WORD_INPUT)
        ReportUtils.addBuriedPoint("03", "012", "0107", "")
    }


    /** 切换至语音评语，输入框有内容时不切换 */
    private fun toAudioPrepare() {
        // Whitespace-only input counts as empty.
        val commentT = edt_comment_input.text.toString().trim()
        if (commentT.isEmpty()) {
            SupportHelper.hideSoftInput(edt_comment_input)
            switchAction(ACTION.AUDIO_PREPARE)
        } else {
            // Switching would discard the typed text, so it is refused.
            ToastUtils.show("当前已有评语，请清空后切换")
        }
    }

    /** 确定提交文字评语 */
    private fun onWordConfirm() {
        val commentT = edt_comment_input.text.toString().trim()
        if (commentT.isEmpty()) {
            ToastUtils.show("请输入评语")
            return
        }
        SupportHelper.hideSoftInput(edt_comment_input)
        val editInputWords = URLEncoder.encode(commentT, "UTF-8")
        // Reverses the decoding in switchAction. For example, "好" becomes the 9-character
        // "%E5%A5%BD", which becomes 12 Base64 characters. NO_WRAP keeps the result on one line
        // with no line breaks.
        val words: String = Base64.encode(editInputWords.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
        listener?.onWordComment(words)
        dismiss()
    }

    /** 取消文字输入 */
    private fun onWorkCancel() {
        SupportHelper.hideSoftInput(edt_comment_input)
        dismiss()
    }

    /**录音完成添加评语 */
    private fun onAudioConfirm() {
        // Only a fresh recording is reported. In AUDIO_REVIEW_AGAIN the existing voice comment is
        // left untouched and the dialog just closes.
        if (curAction == ACTION.AUDIO_REVIEW_COMPLETE) {
            var time = mRecordManager.currenttime
            // Clamps to 600 seconds (10 minutes) so the reported duration never exceeds the
            // progress bar maximum.
            if (time > MAX_RECORD_SECONDS) {
                time = MAX_RECORD_SECONDS
            }
            listener?.onRecordComplete(mRecordManager.file.absolutePath, time)
            RecordFactory.release(mRecordManager)
        }
        dismiss()
    }

    /** 开始录音 */
    private fun onAudioRecordStart() {
        PermissionHelper.requestPermissions(object : PermissionHelper.Callback {
            override fun onGranted() {
                try {
                    // If starting the recorder throws IOException, the dialog stays on the prepare
                    // screen.
                    mRecordManager.startRecord(MAX_RECORD_SECONDS)
                    switchAction(ACTION.AUDIO_RECORDING)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    }


    /** 删除语音评语 */
    private fun onDelete() {
        // The listener is told first, then the UI returns to the recording start screen.
        listener?.onDelete()
        switchAction(ACTION.AUDIO_PREPARE)
    }

    /** 正在录音时停止录音并关闭弹窗 */
    fun onPhoneChange() {
        // Acts only while recording and resumed, so a phone event in any other state leaves the
        // dialog open.
        if (curAction == ACTION.AUDIO_RECORDING && isResumed) {
            mRecordManager.stopRecord()
            dismiss()
        }
    }

    /** 结束录音 */
    private fun onFinishRecord() {
        if (!mRecordManager.isRecordIng) {
            return
        }
        // A recording shorter than one second is not stopped. Recording continues and only a toast
        // is shown.
        if (mRecordManager.currenttime < 1) {
            ToastUtils.show("录制时间过短")
        } else {
            mRecordManager.stopRecord()
            switchAction(ACTION.AUDIO_REVIEW_COMPLETE)
        }
    }


    /**
     * The listener is nullable; events fired before this is set are dropped. Returns this so calls
     * can be chained after newInstance.
     */
    fun setOnFinishListener(listener: CommentFinishListener): CommentDialog {
        this.listener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops playback so review audio does not keep playing after the dialog closes.
        AudioPlayerFactory.getPlayer().stop()
    }

    /** 音频文件保存至自定义路径中 */
    class AudioFileProvider : cn.qssq666.voiceutil.utils.MediaDirectoryUtils.MediaManagerProvider {
        override fun getTempAACFileName(): File? {
            return null
        }

        override fun productFileName(name: String?): String? {
            return null
        }

        /**
         * Every call creates the record directory if needed and returns a new UUID-named .mp3
         * file, so recordings never overwrite each other.
         */
        override fun getTempMp3FileName(): File? {
            val path = StoragePaths.getRecordDir()
            FileUtils.ensureDir(path)
            return File(path, UUID.randomUUID().toString() + ".mp3")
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

        override fun getCachePath(): File? {
            return File(StoragePaths.getAudioDir())
        }
    }

    companion object {
        const val TAG = "CommentDialog"
        private const val MAX_RECORD_SECONDS = 600 //最大录音时间

        const val TARGET_VOICE = "voice"
        const val TARGET_AUDIO = "audio"

        /**
         * bean is a HomeWorkCommentBean serialized as JSON; initView parses it back.
         */
        fun newInstance(bean: String, target: String = TARGET_VOICE) =
            CommentDialog().apply {
                arguments = bundleOf(
                    "HOME_WORK_COMMENT_BEAN" to bean,
                    "HOME_WORK_COMMENT_TARGET" to target
                )
            }
    }
}

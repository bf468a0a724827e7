/*
 * Shows a bottom-anchored dialog where the user either types a text comment or records, reviews
 * and confirms a voice comment, and reports the result through a CommentFinishListener. The
 * fragment arguments carry a HomeWorkCommentBean as JSON plus a target string. initView reads
 * them, routes every click to onClick and picks the starting state. switchAction is the one place
 * that shows one of four panels and sets cancelability for each ACTION, while curAction keeps the
 * latest state for onAudioConfirm and onPhoneChange. Text leaves the dialog URL-encoded and then
 * Base64-encoded, and an existing word comment is decoded in the reverse order when it is loaded.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cn.qssq666.voiceutil.record.RecordFactory
import cn.qssq666.voiceutil.record.RecordManagerI
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectConstants
import com.brasavia.pptAssistant.homework.check.correction.comment.HwFastCommentActivity
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.homework.view.CircleAudioPlayView
import com.brasavia.pptAssistant.interactive.view.CircleProgressView
import com.weikaiyun.fragmentation.SupportHelper
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

//点评的入口,语音和文字的编辑
class CommentDialog : DialogFragment(), View.OnClickListener {
    /**
     * newInstance stores the bean JSON and the target under the same two keys that initView reads
     * back, so the keys must stay identical in both places.
     */
    companion object {
        const val TARGET_VOICE = "voice"
        const val TARGET_AUDIO = "audio"
        const val TAG = "CommentDialog"
        /**
         * Used three ways: as the limit passed to startRecord, as the progress ring's max, and as
         * the clamp for the duration reported in onAudioConfirm.
         */
        private const val MAX_RECORD_SECONDS = 600 //录制的音时间最大时间, 十分钟
        /**
         * The bean string must parse into a non-null HomeWorkCommentBean; otherwise initView
         * returns before wiring any clicks or choosing a state.
         */
        fun newInstance(bean: String, target: String = TARGET_VOICE): CommentDialog {
            return CommentDialog().apply {
                arguments = bundleOf(
                    "HOME_WORK_COMMENT_BEAN" to bean,
                    "HOME_WORK_COMMENT_TARGET" to target,
                )
            }
        }
    }

    /**
     * onWordComplete receives the encoded text, onDelete fires when the shown voice comment is
     * deleted, and onAudioComplete gets the recorded file path with the clamped duration.
     */
    interface CommentFinishListener {
        fun onWordComplete(words: String)
        fun onDelete()
        fun onAudioComplete(path: String, duration: Int)
    }

    private var listener: CommentFinishListener? = null
    /**
     * One MP3 recorder is created per dialog instance and is released only after a confirmed new
     * recording.
     */
    private val recordManager: RecordManagerI = RecordFactory.getMp3RecordInstance()

    /**
     * Each value maps to one panel in switchAction; AUDIO_REVIEW_COMPLETE and AUDIO_REVIEW_AGAIN
     * share the complete panel but differ in where the audio comes from and in the confirm label.
     */
    enum class ACTION {
        WORD_INPUT, AUDIO_PREPARE, AUDIO_RECORDING, AUDIO_REVIEW_COMPLETE, AUDIO_REVIEW_AGAIN
    }

    private var curAction = ACTION.AUDIO_PREPARE

    /**
     * The provider is set through a static setter, so it applies to the library globally; the
     * callbacks call requireView, so they rely on the view still being attached while recording.
     */
    private fun initRecordManager() {
        cn.qssq666.voiceutil.utils.MediaDirectoryUtils.setMediaManagerProvider(RecordFileProvider())

        recordManager.apply {
            setOnTimeSecondChanage(object : RecordManagerI.OnTimeSecondChanage {
                override fun onSecondChnage(msecond: Int) {
                    // The ring advances in whole seconds; for example, 65400 ms truncates to 65
                    // out of the 600 max.
                    val second = msecond / 1000
                    requireView().findViewById<CircleProgressView>(R.id.cpv_audio_finish_record)
                        .progress = second
                    requireView().findViewById<TextView>(R.id.tv_audio_record_time).text =
                        "${TimeUtils.formatMinutes(msecond.toLong())}'${TimeUtils.formatSeconds(msecond.toLong())}''"
                }
            })
            // Fires when the limit given to startRecord is reached and jumps straight to review
            // with the recorder's current file and time.
            setOnTimeOutStopListener(object : RecordManagerI.OnTimeOutStopListener {
                override fun onStop() {
                    switchAction(ACTION.AUDIO_REVIEW_COMPLETE)
                }
            })
        }
    }

    /**
     * Only the MP3 temp name is supplied and the other formats return null; each call creates the
     * record directory if needed and builds a fresh UUID name, so earlier recordings are not
     * overwritten.
     */
    class RecordFileProvider : cn.qssq666.voiceutil.utils.MediaDirectoryUtils.MediaManagerProvider {
        override fun getTempMp3FileName(): File {
            return File(StoragePaths.getRecordAudiosDir().apply {
                FileUtils.createOrExistsDir(this)
            }, UUID.randomUUID().toString() + ".mp3")
        }

        override fun getTempAACFileName(): File? {
            return null
        }

        override fun productFileName(ext: String?): String? {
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

        override fun getCachePath(): File = File(StoragePaths.getCacheAudiosDir())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar and a full-width style; onStart then sizes the window itself.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogFullWidthStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_home_work_comment, container, false)
    }

    /**
     * Pins the window to the bottom with the display's full pixel width and a wrap-content height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val wlp = it.attributes
            wlp.gravity = Gravity.BOTTOM
            it.attributes = wlp
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            it.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val commentData = GsonUtil.fromJson(arguments?.getString("HOME_WORK_COMMENT_BEAN"), HomeWorkCommentBean::class.java)
        commentData ?: return
        val target = arguments?.getString("HOME_WORK_COMMENT_TARGET") ?: TARGET_VOICE
        //--------------------初始化点击事件--------------------//
        requireView().apply {
            findViewById<TextView>(R.id.tv_audio_prepare_cancel).setOnClickListener(this@CommentDialog)
            findViewById<TextView>(R.id.tv_cur_word_comment).setOnClickListener(this@CommentDialog)
            findViewById<ImageView>(R.id.iv_audio_start).setOnClickListener(this@CommentDialog)
            findViewById<TextView>(R.id.tv_cur_fast_comment).setOnClickListener(this@CommentDialog)
            findViewById<ImageView>(R.id.iv_audio_finish_record).setOnClickListener(this@CommentDialog)
            findViewById<CircleProgressView>(R.id.cpv_audio_finish_record).max = MAX_RECORD_SECONDS
            findViewById<TextView>(R.id.tv_audio_confirm).setOnClickListener(this@CommentDialog)
            findViewById<TextView>(R.id.tv_audio_delete).setOnClickListener(this@CommentDialog)
            findViewById<TextView>(R.id.tv_word_cancel).setOnClickListener(this@CommentDialog)
            findViewById<TextView>(R.id.tv_word_confirm).setOnClickListener(this@CommentDialog)

            findViewById<ImageView>(R.id.iv_to_audio).setOnClickListener(this@CommentDialog)
            findViewById<EditText>(R.id.edt_comment_input).apply {
                // Caps input at 500 typed characters and filters emoji; the limit applies before
                // encoding, so the string handed to the listener can be longer.
                filters = arrayOf<InputFilter>(TextInputFilters.MaxLengthInputFilter(500), TextInputFilters.EmojiInputFilter())
            }
        }
        //初始化录制管理
        initRecordManager()
        // Order matters: an existing word comment wins over an existing voice, and only a bean
        // with neither falls back to the target, where TARGET_AUDIO opens text input and anything
        // else opens audio preparation.
        val initAction = when {
            commentData.isWord -> ACTION.WORD_INPUT
            commentData.isVoice -> ACTION.AUDIO_REVIEW_AGAIN
            target == TARGET_AUDIO -> ACTION.WORD_INPUT
            else -> ACTION.AUDIO_PREPARE
        }
        //初始化状态
        switchAction(initAction, commentData)
    }

    @SuppressLint("SetTextI18n")
    private fun switchAction(action: ACTION, commentData: HomeWorkCommentBean? = null) {
        // Returns when the view is gone, for example when a recorder callback arrives after the
        // view was destroyed, so the requireView calls below cannot throw.
        view?.findViewById<View>(R.id.layout_word_input) ?: return
        curAction = action
        // All four panels are hidden first so that exactly one is visible after the when block.
        requireView().findViewById<View>(R.id.layout_word_input).setGone()
        requireView().findViewById<View>(R.id.layout_audio_prepare).setGone()
        requireView().findViewById<View>(R.id.layout_audio_record).setGone()
        requireView().findViewById<View>(R.id.layout_audio_complete).setGone()
        when (action) {
            ACTION.WORD_INPUT -> {
                requireView().findViewById<View>(R.id.layout_word_input).setVisible()
                // Cleared before the optional prefill, so re-entering word input without bean
                // words shows an empty field.
                requireView().findViewById<EditText>(R.id.edt_comment_input).setText("")
                commentData?.words?.let {
                    //先Base64解码再URL解码，失败时保留原文
                    val urlDecodeStr = try {
                        URLDecoder.decode(String(Base64.decode(it, Base64.DEFAULT)), "UTF-8")
                    } catch (ex: Exception) {
                        it
                    }
                    requireView().findViewById<EditText>(R.id.edt_comment_input).apply {
                        setText(urlDecodeStr)
                        this.setSelection(text.length)
                    }
                }
                SupportHelper.showSoftInput(requireView().findViewById<EditText>(R.id.edt_comment_input))
                // Non-cancelable while typing, so a back press or outside tap cannot discard the
                // text.
                isCancelable = false
            }

            ACTION.AUDIO_PREPARE -> {
                //如果正在播放 停止
                AudioPlayer.getInstance().stop()
                requireView().findViewById<View>(R.id.layout_audio_prepare).setVisible()
                isCancelable = true
            }

            ACTION.AUDIO_RECORDING -> {
                requireView().findViewById<View>(R.id.layout_audio_record).setVisible()
                // Resets the label and ring before the recorder's first tick updates them.
                requireView().findViewById<TextView>(R.id.tv_audio_record_time).text = "0'00''"
                requireView().findViewById<CircleProgressView>(R.id.cpv_audio_finish_record).progress = 0
                isCancelable = false
            }

            ACTION.AUDIO_REVIEW_COMPLETE -> {
                requireView().findViewById<View>(R.id.layout_audio_complete).setVisible()
                requireView().findViewById<TextView>(R.id.tv_audio_confirm)
                    .text = Utils.getApp().getString(R.string.home_work_comment_add)
                requireView().findViewById<CircleAudioPlayView>(R.id.mCircleAudioPlayView)
                    .setData(recordManager.currenttime, recordManager.file.absolutePath)
                isCancelable = false
            }

            ACTION.AUDIO_REVIEW_AGAIN -> {
                requireView().findViewById<View>(R.id.layout_audio_complete).setVisible()
                requireView().findViewById<CircleAudioPlayView>(R.id.mCircleAudioPlayView)
                    .setData(commentData?.voice?.duration ?: 0, commentData?.voice?.realPath())
                requireView().findViewById<TextView>(R.id.tv_audio_confirm)
                    .text = Utils.getApp().getString(R.string.home_work_comment_review_complete)
                isCancelable = true
            }
        }
    }

    private fun toAudioPrepare() {
        // Switching to audio is allowed only when the field is empty after trimming;
        // whitespace-only text counts as empty.
        if (requireView().findViewById<EditText>(R.id.edt_comment_input).text.toString().trim().isEmpty()) {
            SupportHelper.hideSoftInput(requireView().findViewById<EditText>(R.id.edt_comment_input))
            switchAction(ACTION.AUDIO_PREPARE)
        } else {
            ToastUtils.showMessage("当前已有评语，请清空后切换")
        }
    }

    /**
     * Runs for every way the dialog closes, so playback never outlives it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //关闭弹窗时停止音频
        AudioPlayer.getInstance().stop()
    }

    private fun toFastComment() {
        // The fast-comment screen returns text under KEY_FAST_COMMENT; a null result or empty text
        // leaves the dialog unchanged.
        ActivityLauncher.init(this)
            .startActivityForResult(Intent(requireContext(), HwFastCommentActivity::class.java),
                object : ActivityLauncher.ActivityResultCallback {
                    override fun onActivityResult(resultCode: Int, result: Intent?) {
                        result?.getStringExtra(HwCorrectConstants.KEY_FAST_COMMENT)?.let { words ->
                            if (words.isNotEmpty()) {
                                // toWordComment clears the field, so setText must follow it; the
                                // picked text replaces anything already typed.
                                toWordComment()
                                requireView().findViewById<EditText>(R.id.edt_comment_input).apply {
                                    setText(words)
                                    setSelection(text.length)
                                }
                                // The PointNormal event is saved only when a fast comment was
                                // actually applied.
                                PointNormal.save("0194")
                            }
                        }
                    }
                })
    }

    private fun toWordComment() {
        switchAction(ACTION.WORD_INPUT)
        PointNormal.save("0107")
    }

    private fun onAudioRecordStart() {
        // Starts recording only after the permissions are granted; startRecord runs before the
        // state switch, so an IOException is printed and the dialog stays in preparation.
        PermissionUtils.request({
            try {
                //开始录音
                recordManager.startRecord(MAX_RECORD_SECONDS)
                switchAction(ACTION.AUDIO_RECORDING)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }, null, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE")
    }

    private fun onFinishRecord() {
        //没有录制
        if (!recordManager.isRecordIng) {
            return
        }
        // A current time below 1 keeps recording and shows a toast instead of stopping.
        if (recordManager.currenttime < 1) {
            ToastUtils.showMessage("录制时间过短")
        } else {
            recordManager.stopRecord()
            switchAction(ACTION.AUDIO_REVIEW_COMPLETE)
        }
    }

    /**
     * Called from outside the dialog; it stops and dismisses only while recording and visible, and
     * otherwise does nothing.
     */
    fun onPhoneChange() {
        //如果正在录制 结束并关闭
        if (curAction == ACTION.AUDIO_RECORDING && isVisible) {
            recordManager.stopRecord()
            dismiss()
        }
    }

    private fun onAudioConfirm() {
        // Only a freshly recorded clip is reported; in AUDIO_REVIEW_AGAIN the confirm button just
        // dismisses.
        if (curAction == ACTION.AUDIO_REVIEW_COMPLETE) {
            var duration = recordManager.currenttime
            //时长不超过最大录制时间
            if (duration > MAX_RECORD_SECONDS) {
                duration = MAX_RECORD_SECONDS
            }
            listener?.onAudioComplete(recordManager.file.absolutePath, duration)
            // Released after the path has been handed to the listener, since the file itself is
            // what the caller keeps.
            RecordFactory.release(recordManager)
        }
        dismiss()
    }

    private fun onWordConfirm() {
        val words = requireView().findViewById<EditText>(R.id.edt_comment_input).text.toString().trim()
        if (words.isEmpty()) {
            ToastUtils.showMessage("请输入评语")
        } else {
            SupportHelper.hideSoftInput(requireView().findViewById<EditText>(R.id.edt_comment_input))
            // For example, "好 a" URL-encodes to "%E5%A5%BD+a", which is then Base64-encoded with
            // NO_WRAP so the result has no line breaks.
            val urlEncodeStr = URLEncoder.encode(words, "UTF-8")
            val base64Str = Base64.encodeToString(urlEncodeStr.toByteArray(), Base64.NO_WRAP)
            listener?.onWordComplete(base64Str)
            dismiss()
        }
    }

    private fun onAudioDelete() {
        // The dialog stays open and returns to preparation so a new clip can be recorded right
        // away.
        listener?.onDelete()
        switchAction(ACTION.AUDIO_PREPARE)
    }

    private fun onWorkCancel() {
        // Hides the keyboard before dismissing so it does not stay on screen after the dialog
        // closes.
        SupportHelper.hideSoftInput(requireView().findViewById<EditText>(R.id.edt_comment_input))
        dismiss()
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnFinishListener(listener: CommentFinishListener): CommentDialog {
        this.listener = listener
        return this
    }

    /**
     * Every clickable view wired in initView is dispatched here by its id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_audio_prepare_cancel -> dismiss()
            R.id.tv_audio_delete -> onAudioDelete()
            R.id.tv_word_cancel -> onWorkCancel()
            R.id.tv_audio_confirm -> onAudioConfirm()
            R.id.tv_word_confirm -> onWordConfirm()
            R.id.tv_cur_word_comment -> toWordComment()
            R.id.tv_cur_fast_comment -> toFastComment()
            R.id.iv_to_audio -> toAudioPrepare()
            R.id.iv_audio_start -> onAudioRecordStart()
            R.id.iv_audio_finish_record -> onFinishRecord()
        }
    }
}

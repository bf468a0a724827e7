/*
 * Binds chat messages to per-type row layouts and animates the play icon of the voice message that
 * is playing. convert fills each row by itemType, and convertPayloads refreshes only the upload
 * progress circle. Playback runs through the isPlaying flag on the models: play sets the flag and
 * starts AudioPlayer with this adapter as listener, onStart starts audioTask, and
 * stopAudioAnimator clears the flag and resets the icon. The audio callbacks for completion, focus
 * loss and error all end in stopAudioAnimator. Multi-select mode shows a selection mark on each
 * row, and leaving the mode clears every select flag.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.media.AudioManager
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.view.CircleProgressView

// Item types: 1-4 left text/image/audio/video, 5-8 right text/image/audio/video, 9 prohibit notice,
// 0 falls back to the right text layout.
class MessageChatAdapter(data: MutableList<MessageItemModel>, private var stuName: String) :
    BaseMultiItemQuickAdapter<MessageItemModel, BaseViewHolder>(data),
    AudioPlayer.PlayerListener {

    private var multiMode = false
    /**
     * Handler() binds to the looper of the constructing thread, so audioTask runs there, normally
     * on the main thread where views may be touched.
     */
    private val audioHandler = Handler()
    /**
     * Grows on every animation tick and is never reset, so a new playback starts on whichever of
     * the three frames comes next.
     */
    private var frameIndex = 0
    // Cycles the play icon of the playing message every 300ms
    private val audioTask = object : Runnable {
        override fun run() {
            // Reposts itself before the early returns, so the loop keeps ticking even when nothing
            // is playing or the row is off screen, until removeCallbacks stops it.
            audioHandler.postDelayed(this, 300)
            val playModel = findPlayModel() ?: return
            val tvAudio = findSuperTextView(playModel) ?: return
            // frameIndex % 3 cycles 0, 1, 2, giving a three-frame animation. Type 7 (right audio)
            // uses white icons, and the left audio rows use the plain ones.
            when (frameIndex++ % 3) {
                0 -> tvAudio.setDrawable(
                    if (playModel.itemType == 7) {
                        R.mipmap.message_icon_play_white_1
                    } else {
                        R.mipmap.message_icon_play_1
                    }
                )
                1 -> tvAudio.setDrawable(
                    if (playModel.itemType == 7) {
                        R.mipmap.message_icon_play_white_2
                    } else {
                        R.mipmap.message_icon_play_2
                    }
                )
                2 -> tvAudio.setDrawable(
                    if (playModel.itemType == 7) {
                        R.mipmap.message_icon_play_white_3
                    } else {
                        R.mipmap.message_icon_play_3
                    }
                )
            }
        }
    }
    /**
     * With the value below, sets the width range of voice bubbles: at least this minimum, and at
     * most 67% of the screen width for 60 seconds.
     */
    private val mAudioMinWidth = CommonUtils.dimenToPixelSize(R.dimen.dp_80)
    private val mAudioMaxWidth =
        (ScreenUtils.getScreenWidth() * 0.67f).toInt() - mAudioMinWidth

    init {
        addItemType(0, R.layout.item_interactive_right_text)
        addItemType(5, R.layout.item_interactive_right_text)
        addItemType(7, R.layout.item_interactive_right_audio)
        addItemType(6, R.layout.item_interactive_right_image)
        addItemType(8, R.layout.item_interactive_right_video)
        addItemType(1, R.layout.item_interactive_left_text)
        addItemType(3, R.layout.item_interactive_left_audio)
        addItemType(2, R.layout.item_interactive_left_image)
        addItemType(4, R.layout.item_interactive_left_video)
        addItemType(9, R.layout.item_interactive_prohibit)
    }

    fun isMultiMode(): Boolean {
        return multiMode
    }

    fun getStuName(): String {
        return stuName
    }

    fun setStuName(stuName: String) {
        this.stuName = stuName
    }

    /**
     * Returns the first model with isPlaying set, or null, so the code assumes at most one message
     * plays at a time.
     */
    private fun findPlayModel(): MessageItemModel? {
        for (messageItemModel in data) {
            if (messageItemModel.isPlaying) {
                return messageItemModel
            }
        }
        return null
    }

    private fun findSuperTextView(model: MessageItemModel): SuperTextView? {
        // Returns null when the row is not laid out (scrolled away) or the model is not in data
        // (indexOf gives -1), so icon updates are skipped for such rows.
        val holder = recyclerView.findViewHolderForAdapterPosition(data.indexOf(model)) as BaseViewHolder?
        return holder?.getView<SuperTextView>(R.id.tv_audio)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: MessageItemModel, payloads: MutableList<Any>) {
        // Only a "progress" string payload is handled. Any other payload changes nothing, and the
        // row is not fully rebound either.
        when (payloads.getOrNull(0) as? String) {
            "progress" -> {
                helper.getView<CircleProgressView>(R.id.cp_loading)?.setProgress(item.progress)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageItemModel) {
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets a 10dp bottom margin, so the final message does not touch the
        // list edge.
        layoutParams.bottomMargin =
            if (helper.adapterPosition == data.size - 1) CommonUtils.dimenToPixelSize(R.dimen.dp_10) else 0
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.timeStamp, "MM-dd HH:mm"))
            .setGone(
                R.id.tv_time,
                helper.adapterPosition == 0 || item.timeStamp - getItem(helper.adapterPosition - 1)!!.timeStamp > 5 * 60 * 1000
            )
        if (item.itemType != 9) {
            val imgTeaAvatar = helper.getView<ImageView>(R.id.img_tea_avatar)
            Glide.with(mContext)
                .load(if (item.sendRole == 1) UserSession.getAvatar() else item.avatar)
                .apply(RequestOptions().circleCrop().error(R.mipmap.home_avatar_login))
                .into(imgTeaAvatar)
            if (item.sendRole == 1) {
                // Clicks on img_error are reported only for sendRole 1 rows. Other rows register
                // no handler for it.
                helper.addOnClickListener(R.id.img_error)
            }
            helper.setGone(R.id.iv_select, multiMode).getView<View>(R.id.iv_select).isSelected =
                item.select
        }
        when (item.itemType) {
            1, 5 -> {
                helper.setText(R.id.tv_msg_text, item.content)
                    .addOnLongClickListener(R.id.tv_msg_text)
                    .addOnClickListener(R.id.tv_msg_text)
            }
            2, 6 -> {
                val imgContent = helper.addOnClickListener(R.id.img_content)
                    .addOnLongClickListener(R.id.img_content)
                    .getView<ImageView>(R.id.img_content)
                GlideLoader.loadUrlRounded(imgContent, item.imagePath, CommonUtils.dimenToPixelSize(R.dimen.dp_5))
                if (item.itemType == 6) {
                    val cpLoading = helper.getView<CircleProgressView>(R.id.cp_loading)
                    // The progress circle stays visible after a failed upload, still showing the
                    // last progress value.
                    if (item.state == MessageItemModel.State.file_uploading || item.state == MessageItemModel.State.file_fail) {
                        cpLoading.visibility = View.VISIBLE
                        cpLoading.setProgress(item.progress)
                    } else {
                        cpLoading.visibility = View.GONE
                    }
                    // The error mark shows for a failed upload and for a failed HTTP send alike.
                    helper.setVisible(
                        R.id.img_error,
                        item.state == MessageItemModel.State.file_fail || item.state == MessageItemModel.State.http_fail
                    )
                }
            }
            4, 8 -> {
                helper.addOnClickListener(R.id.img_video)
                    .addOnLongClickListener(R.id.img_video)
                if (item.itemType == 8) {
                    val cpLoading = helper.getView<CircleProgressView>(R.id.cp_loading)
                    if (item.state == MessageItemModel.State.file_uploading || item.state == MessageItemModel.State.file_fail) {
                        cpLoading.visibility = View.VISIBLE
                        cpLoading.setProgress(item.progress)
                    } else {
                        cpLoading.visibility = View.GONE
                    }
                    helper.setVisible(
                        R.id.img_error,
                        item.state == MessageItemModel.State.file_fail || item.state == MessageItemModel.State.http_fail
                    )
                }
            }
            3, 7 -> {
                helper.setText(R.id.tv_audio, "%s''".format(item.timeLength))
                    .addOnClickListener(R.id.tv_audio)
                    .addOnLongClickListener(R.id.tv_audio)
                val tvAudio = helper.getView<SuperTextView>(R.id.tv_audio)
                // Width grows linearly with the length in seconds. With a 1080px screen and a
                // 200px minimum, mAudioMaxWidth is 723 - 200 = 523, so a 30-second clip gets 200 +
                // 523/60*30 ≈ 461px. Clips over 60 seconds grow past the 67% cap.
                val audioWidth = mAudioMinWidth + mAudioMaxWidth / 60f * item.timeLength
                tvAudio.layoutParams.width = audioWidth.toInt()
                // A rebound row always shows the still third frame. audioTask replaces it on the
                // next tick if this message is playing.
                tvAudio.setDrawable(if (item.itemType == 7) R.mipmap.message_icon_play_white_3 else R.mipmap.message_icon_play_3)

                if (item.itemType == 7) {
                    helper.setVisible(
                        R.id.img_error,
                        item.state == MessageItemModel.State.file_fail || item.state == MessageItemModel.State.http_fail
                    )
                }
            }
            9 -> {
                // Builds "you have prohibited/allowed <stuName> to send messages". content must
                // parse as an integer: 1 means prohibited, and any other number means allowed.
                // Text that is not a number makes toInt throw.
                SpanUtils.with(helper.getView<TextView>(R.id.tv_prohibit_content))
                    .append("你已").append(if (item.content.toInt() == 1) "禁止" else "允许")
                    .append(" $stuName ").append("发消息").create()
            }
            else -> {
                // Type 0 has a layout but no case here, so it gets only the common bindings and
                // lands in this log.
                LogUtils.w(
                    "InteractiveChatAdapter",
                    "error!!! type=${item.type} sendRole=${item.sendRole}"
                )
            }
        }
    }

    fun stopAudioAnimator() {
        // Removes the pending tick first, so the loop cannot set an animation frame again after
        // the icon is reset below.
        audioHandler.removeCallbacks(audioTask)
        val model = findPlayModel()
        if (model != null) {
            model.isPlaying = false
            val tvAudio = findSuperTextView(model)
            if (tvAudio != null) {
                tvAudio.setDrawable(
                    if (model.itemType == 7) {
                        R.mipmap.message_icon_play_white_3
                    } else {
                        R.mipmap.message_icon_play_3
                    }
                )
            }
        }
    }

    fun play(model: MessageItemModel) {
        // The flag is set before playback starts, so findPlayModel can find this model as soon as
        // onStart schedules the animation.
        model.isPlaying = true
        AudioPlayer.getInstance().play(model.audioPath, this)
    }

    fun selectModels(): List<MessageItemModel> {
        // Keeps the order of data, not the order in which rows were selected.
        val list = arrayListOf<MessageItemModel>()
        for (model in data) {
            if (model.select) {
                list.add(model)
            }
        }
        return list
    }

    fun setMultiMode(multiMode: Boolean) {
        this.multiMode = multiMode
        if (!multiMode) {
            for (model in data) {
                model.select = false
            }
        }
        // Rebinds every row so each selection mark shows or hides at once.
        notifyDataSetChanged()
    }

    override fun onCompletion() {
        // Resets the icon before stopping the player, the same order used by the focus-loss and
        // error paths.
        stopAudioAnimator()
        AudioPlayer.getInstance().stop()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Any kind of focus loss, even a short loss where ducking is allowed, stops playback
            // fully instead of pausing or lowering the volume.
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                stopAudioAnimator()
                AudioPlayer.getInstance().stop()
            }
        }
    }

    override fun onPrepared(duration: Int) {
    }

    override fun onFileReady(path: String) {
    }

    override fun onReleased() {
        stopAudioAnimator()
    }

    override fun onStart() {
        // Removing first keeps only one tick loop running when onStart fires again for a new clip.
        audioHandler.removeCallbacks(audioTask)
        audioHandler.postDelayed(audioTask, 300)
    }

    override fun onError() {
        // Shows "playback failed" before clearing the playing state.
        ToastUtils.showMessage("播放失败")
        stopAudioAnimator()
        AudioPlayer.getInstance().stop()
    }

    override fun onStopped() {
    }
}

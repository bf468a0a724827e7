/*
 * Renders a chat conversation in a RecyclerView, where each message's itemType selects one of the
 * layouts registered in init: 0 and 5–8 use right-side layouts, 1–4 use left-side ones, and 9 is a
 * notice saying whether the student may send messages. The adapter is also the audio listener.
 * play flags a model and hands its audioPath to AudioPlayManager, and onStart then starts a
 * repeating handler task that animates the playing bubble's icon. stopAudioAnimator, reached on
 * completion, error, release or focus loss, cancels that task and clears the flag. Playing state
 * lives only in each model's isPlaying flag, and selection lives in each model's select field.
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
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.utils.audio.AudioPlayManager
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.interactive.message.model.InteractiveItemModel
import com.brasavia.pptAssistant.interactive.view.CircleProgressView

/**
 * 互动
 */
class InteractiveChatAdapter(data: List<InteractiveItemModel>, var stuName: String) :
        BaseMultiItemQuickAdapter<InteractiveItemModel, BaseViewHolder>(data),
        AudioPlayManager.OnAudioPlayListener {

    /**
     * When true, convert shows the selection marker on every non-notice row; it is changed only
     * through setMultiMode.
     */
    private var multiMode = false
    /**
     * Created with no looper argument, so it binds to the thread that constructs the adapter, and
     * audioTask runs on that thread.
     */
    private val handler = Handler()
    /**
     * 每 300ms 切换一次正在播放语音的图标帧
     */
    private val audioTask: Runnable = object : Runnable {
        // Reposts itself before drawing, so it keeps ticking every 300 ms until removeCallbacks.
        // frameIndex++ % 3 cycles the frames 0, 1, 2, 0, so frameIndex 4 draws frame 1. If nothing
        // is playing or the row is off screen, nothing is drawn but the task still reschedules.
        override fun run() {
            handler.postDelayed(this, 300)
            val model = playingModel
            model?.let {
                findSuperTextView(it)?.let {
                    when (frameIndex++ % 3) {
                        0 -> it.setDrawable(if (model.itemType == 7) R.mipmap.message_icon_play_white_1 else R.mipmap.message_icon_play_1)
                        1 -> it.setDrawable(if (model.itemType == 7) R.mipmap.message_icon_play_white_2 else R.mipmap.message_icon_play_2)
                        2 -> it.setDrawable(if (model.itemType == 7) R.mipmap.message_icon_play_white_3 else R.mipmap.message_icon_play_3)
                    }
                }
            }
        }
    }
    /**
     * Never reset, so a new playback starts on whichever frame the previous one reached.
     */
    private var frameIndex = 0

    /**
     * Minimum width of an audio bubble in px (dp_80).
     */
    private val baseWidth: Int
    /**
     * Extra width that the longest (60 s) audio bubble adds on top of baseWidth.
     */
    private val widthRange: Int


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

        baseWidth = DimenUtils.dimen2Px(Utils.getContext(), R.dimen.dp_80)
        // For example, on a 1080 px screen with dp_80 = 240 px: 1080 * 0.67 = 723.6, truncated to
        // 723, minus 240 gives 483.
        widthRange = (DeviceUtils.getScreenWidth() * 0.67f).toInt() - baseWidth
    }

    /**
     * Builds a new list on each call, in data order, so changing the returned list does not change
     * the adapter.
     */
    val selectModels: MutableList<InteractiveItemModel>
        get() {
            val result = mutableListOf<InteractiveItemModel>()
            for (t in data) {
                if (t.select) {
                    result.add(t)
                }
            }
            return result
        }

    val isMultiMode: Boolean
        get() = multiMode

    /**
     * Returns the first flagged model in data order, or null. This is a linear scan on every call,
     * including every animation tick.
     */
    private val playingModel: InteractiveItemModel?
        get() {
            for (t in data) {
                if (t.isPlaying) {
                    return t
                }
            }
            return null
        }

    /**
     * Any kind of focus loss, including transient and duckable loss, stops playback entirely;
     * focus gain is ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                stopAudioAnimator()
                AudioPlayManager.getInstance().stop()
            }
        }
    }

    override fun onStart() {
        // Removing first leaves only one pending audioTask, so repeated onStart calls do not speed
        // up the animation.
        handler.removeCallbacks(audioTask)
        handler.postDelayed(audioTask, 300)
    }

    override fun onCompletion() {
        stopAudioAnimator()
    }

    override fun onPrepared(duration: Int) {}

    override fun onDownLoadSuccess(path: String) {}

    override fun onError() {
        // Shows "播放失败" (playback failed), then resets the icon and stops the player.
        ToastUtils.show("播放失败")
        stopAudioAnimator()
        AudioPlayManager.getInstance().stop()
    }

    override fun onReStart() {}

    override fun onRelease() {
        stopAudioAnimator()
        AudioPlayManager.getInstance().stop()
    }

    /**
     * 停止声音动画
     */
    fun stopAudioAnimator() {
        // Cancelled before the reset below so that a pending tick cannot overwrite the static
        // icon.
        handler.removeCallbacks(audioTask)
        playingModel?.let {
            it.isPlaying = false
            // Frame 3 is the same static icon that convert draws for idle audio rows.
            findSuperTextView(it)?.setDrawable(if (it.itemType == 7) R.mipmap.message_icon_play_white_3 else R.mipmap.message_icon_play_3)
        }
    }

    private fun findSuperTextView(model: InteractiveItemModel): SuperTextView? {
        // indexOf compares with equals. If the model is missing (-1) or its row is not laid out,
        // no holder is found and null is returned, so callers skip drawing.
        val adapterPosition = data.indexOf(model)
        (recyclerView.findViewHolderForAdapterPosition(adapterPosition) as BaseViewHolder?)?.run {
            return getView<SuperTextView>(R.id.tv_audio)
        }
        return null
    }

    /**
     * Only this model is flagged, and playingModel returns the first flagged model in data order.
     * The icon animation begins only once AudioPlayManager calls onStart.
     */
    fun play(model: InteractiveItemModel) {
        model.isPlaying = true
        AudioPlayManager.getInstance().play(model.audioPath, this)
    }

    /**
     * Leaving multi mode clears every selection, while entering it keeps existing ones. A full
     * rebind shows or hides the markers.
     */
    fun setMultiMode(g: Boolean) {
        multiMode = g
        if (!g) {
            for (t in data) {
                t.select = false
            }
        }
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, item: InteractiveItemModel) {
        (helper.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin = if (helper.adapterPosition == data.size - 1) DimenUtils.dimen2Px(mContext, R.dimen.dp_10) else 0

        // The time label shows on the first row, or when more than 300000 ms have passed since the
        // previous message. For example, 10:00 then 10:06 shows the label, while 10:00 then 10:04
        // hides it.
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.timeStamp, "MM-dd HH:mm"))
                .setGone(R.id.tv_time, helper.adapterPosition == 0 || item.timeStamp - getItem(helper.adapterPosition - 1)!!.timeStamp > 5 * 60 * 1000)
        // The notice layout (type 9) has no avatar or selection marker.
        if (item.itemType != 9) {
            helper.getView<ImageView>(R.id.img_tea_avatar).let {
                // sendRole 1 shows the current session's avatar and anything else shows the
                // model's avatar, cropped to a circle with a fallback image on error.
                Glide.with(mContext).load(if (item.sendRole == 1) UserSession.getAvatar() else item.avatar)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.home_avatar_login)).into(it)
            }
            if (item.sendRole == 1) {
                // Only messages with sendRole 1 report clicks on their error marker.
                helper.addOnClickListener(*intArrayOf(R.id.img_error))
            }
            helper.setGone(R.id.iv_select, multiMode).getView<View>(R.id.iv_select).isSelected = item.select
        }
        when (item.itemType) {
            1, 5 -> {
                helper.setText(R.id.tv_msg_text, item.content).addOnLongClickListener(*intArrayOf(R.id.tv_msg_text)).addOnClickListener(*intArrayOf(R.id.tv_msg_text))
            }
            3, 7 -> {
                // Shows the duration followed by two apostrophes, for example "12''".
                helper.setText(R.id.tv_audio, String.format("%s''", item.timeLength)).addOnClickListener(*intArrayOf(R.id.tv_audio)).addOnLongClickListener(*intArrayOf(R.id.tv_audio))
                helper.getView<SuperTextView>(R.id.tv_audio).let {
                    // Width grows linearly with timeLength and reaches the full range at 60. For
                    // example, 240 + 483 / 60 * 30 = 481.5, truncated to 481. Values above 60 are
                    // not clamped.
                    it.layoutParams.width = (baseWidth + widthRange / 60f * item.timeLength).toInt()
                    // Every bind resets the icon to the static frame; if this row is playing, the
                    // next tick overwrites it.
                    it.setDrawable(if (item.itemType == 7) R.mipmap.message_icon_play_white_3 else R.mipmap.message_icon_play_3)
                }
                if (item.itemType == 7) {
                    // The error marker shows for file_fail or http_fail. setVisible only hides it,
                    // so its space stays in the layout.
                    helper.setVisible(R.id.img_error, item.state == InteractiveItemModel.State.file_fail || item.state == InteractiveItemModel.State.http_fail)
                }
            }
            2, 6 -> {
                // Registers click and long-click on the image, then loads imagePath with corners
                // rounded by dp_5.
                GlideLoader.loadImage(helper.addOnClickListener(*intArrayOf(R.id.img_content)).addOnLongClickListener(*intArrayOf(R.id.img_content)).getView<ImageView>(R.id.img_content), item.imagePath, DimenUtils.dimen2Int(R.dimen.dp_5))
                if (item.itemType == 6) {
                    helper.getView<CircleProgressView>(R.id.cp_loading).let {
                        // The ring also stays up on file_fail, showing the progress reached before
                        // the failure.
                        if (item.state == InteractiveItemModel.State.file_uploading || item.state == InteractiveItemModel.State.file_fail) {
                            it.visibility = View.VISIBLE
                            it.setProgress(item.progress)
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    helper.setVisible(R.id.img_error, item.state == InteractiveItemModel.State.file_fail || item.state == InteractiveItemModel.State.http_fail)
                }
            }
            9 -> {
                // A content of "1" reads as forbidden, while any other number or a null content
                // reads as allowed; non-numeric content makes toInt throw.
                SpanUtils.with(helper.getView<TextView>(R.id.tv_prohibit_content))
                        .append("你已")
                        .append(if (item.content?.toInt() == 1) "禁止" else "允许")
                        .append(" $stuName ")
                        .append("发消息")
                        .create()
            }
            4, 8 -> {
                // Video rows only register listeners here; nothing is loaded into img_video.
                helper.addOnClickListener(*intArrayOf(R.id.img_video)).addOnLongClickListener(*intArrayOf(R.id.img_video))
                if (item.itemType == 8) {
                    helper.getView<CircleProgressView>(R.id.cp_loading).let {
                        if (item.state == InteractiveItemModel.State.file_uploading || item.state == InteractiveItemModel.State.file_fail) {
                            it.visibility = View.VISIBLE
                            it.setProgress(item.progress)
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    helper.setVisible(R.id.img_error, item.state == InteractiveItemModel.State.file_fail || item.state == InteractiveItemModel.State.http_fail)
                }
            }
            else -> {
                // Types without a branch, including 0, are only logged, so their row keeps its
                // layout's default contents.
                LogUtils.d("InteractiveChatAdapter", "error!!! type=${item.type} sendRole=${item.sendRole}")
            }
        }
    }
}

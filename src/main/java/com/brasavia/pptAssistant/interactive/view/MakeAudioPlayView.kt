/*
 * A white audio tile that plays or pauses a recorded file through the shared AudioPlayer and shows
 * progress on a circular view. Player callbacks drive the UI: onPrepared sets the ring's maximum
 * and starts a 100 ms polling loop on the handler. Completion, release, focus loss and setData
 * stop that loop and clear the ring.
 */
package com.brasavia.pptAssistant.interactive.view

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer

class MakeAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    AudioPlayer.PlayerListener {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_audio_play_view, this)
        setBackgroundColor(Color.WHITE)
        setOnClickListener { playOrPauseAudio() }
        switchPlayState(false)
    }

    /**
     * Carries the repeating progress runnable, so every path that stops playback must call
     * removeCallbacks on it, or polling goes on.
     */
    private val handler = Handler()

    private var audioPath: String? = null

    /**
     * Asks the shared player, not this view, whether audio is playing. When it is not, it plays
     * audioPath with this view as listener, and the icons change only once onPrepared arrives.
     */
    private fun playOrPauseAudio() {
        AudioPlayer.getInstance().run {
            if (isPlaying()) {
                pause()
                switchPlayState(false)
                handler.removeCallbacks(onCompletion)
            } else {
                play(audioPath, this@MakeAudioPlayView)
            }
        }
    }

    /**
     * Removing before posting keeps a single pending runnable, so a second call such as onStopped
     * after onPrepared does not stack parallel loops.
     */
    private fun startProgress() {
        switchPlayState(true)
        handler.removeCallbacks(onCompletion)
        handler.postDelayed(onCompletion, 100)
    }

    private fun switchPlayState(play: Boolean) {
        findViewById<ImageView>(R.id.img_audio_play).visibility =
            if (play) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.img_audio_stop).visibility =
            if (play) View.VISIBLE else View.GONE
    }

    // 每100ms刷新一次播放进度
    private val onCompletion = object : Runnable {
        // Progress and max both come from the same player, position and duration, so the ring
        // fills in proportion; reposting itself keeps it running until removed.
        override fun run() {
            findViewById<CircleProgressView>(R.id.cp_playing).progress =
                AudioPlayer.getInstance().currentPosition
            handler.postDelayed(this, 100)
        }
    }

    override fun onStart() {
    }

    override fun onStopped() {
        startProgress()
    }

    override fun onReleased() {
        reset()
    }

    override fun onError() {
    }

    override fun onCompletion() {
        reset()
    }

    override fun onPrepared(duration: Int) {
        findViewById<CircleProgressView>(R.id.cp_playing).max = duration
        startProgress()
    }

    override fun onFileReady(path: String) {
    }

    fun reset() {
        switchPlayState(false)
        handler.removeCallbacks(onCompletion)
        findViewById<CircleProgressView>(R.id.cp_playing).progress = 0
    }

    /**
     * Any kind of focus loss, transient or duck included, resets only this view's UI here.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> reset()
        }
    }

    fun setData(seconds: Int, filePath: String?) {
        audioPath = filePath
        reset()
    }
}

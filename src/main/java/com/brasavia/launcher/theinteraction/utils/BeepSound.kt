/*
 * Plays a raw sound once. The player is released when playback completes or when the owner is
 * destroyed.
 */
package com.brasavia.launcher.theinteraction.utils

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brasavia.common.utils.Utils

/**
 * 播放一次提示音；页面销毁时释放播放器
 */
object BeepSound {

    fun play(owner: LifecycleOwner, rawRes: Int) {
        // MediaPlayer.create returns null when the sound cannot be prepared; then nothing plays.
        val player = MediaPlayer.create(Utils.getApp(), rawRes) ?: return
        player.setOnCompletionListener { it.release() }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) player.release()
        })
        player.start()
    }
}

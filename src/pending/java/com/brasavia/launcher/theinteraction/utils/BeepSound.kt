package com.brasavia.launcher.theinteraction.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 播放一次提示音；页面销毁时释放播放器
 */
object BeepSound {

    fun play(owner: LifecycleOwner, rawRes: Int) {
        val context = when (owner) {
            is Context -> owner
            is androidx.fragment.app.Fragment -> owner.requireContext()
            else -> return
        }
        val player = MediaPlayer.create(context, rawRes) ?: return
        player.setOnCompletionListener { it.release() }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                player.release()
            }
        })
        player.start()
    }
}

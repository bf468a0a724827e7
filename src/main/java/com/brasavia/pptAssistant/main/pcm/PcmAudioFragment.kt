/*
 * Drives PCM audio recording and playback from three buttons: one toggles recording, and two start
 * playback with different arguments. A single PcmAudioManager, created in initView, holds the
 * recording and playing state. Every click handler checks that state before acting, so these
 * buttons never start recording during playback or playback during recording or playback.
 * onDestroyView releases the manager when the view goes away.
 */
package com.brasavia.pptAssistant.main.pcm

import android.widget.Button
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import org.webrtc.pcm.PcmAudioManager

class PcmAudioFragment : BaseFragment() {
    /**
     * initView must run before onDestroyView, because release() reads this property and an
     * unassigned lateinit throws.
     */
    private lateinit var pcmAudioManager: PcmAudioManager
    override fun getLayoutId(): Int {
        return R.layout.fragment_pcm_audio
    }

    override fun initView() {
        pcmAudioManager = PcmAudioManager(context);
        requireView().findViewById<Button>(R.id.btn_start)
            .setOnClickListener {
                // isPlaying() 为播放中，isRecording() 为录制中
                if (pcmAudioManager.isPlaying()) {
                    ToastUtils.showMessage("正在播放中。。。")
                    return@setOnClickListener
                }
                // 录制中则停止录制，否则开始录制
                if (pcmAudioManager.isRecording()) {
                    pcmAudioManager.stopRecord()
                } else {
                    pcmAudioManager.startRecord()
                }
                // The label is read after the toggle, so it names what the next click will do:
                // while recording it shows "stopRecord".
                requireView().findViewById<Button>(R.id.btn_start)
                    .text = if (pcmAudioManager.isRecording()) "stopRecord" else "startRecord"
            }
        requireView().findViewById<Button>(R.id.btn_play)
            .setOnClickListener {
                // Playback is refused while either check holds. btn_play2 repeats the same guard
                // order and differs only in the argument passed to play().
                if (pcmAudioManager.isRecording()) {
                    ToastUtils.showMessage("正在录制中。。。")
                    return@setOnClickListener
                }
                if (pcmAudioManager.isPlaying()) {
                    ToastUtils.showMessage("正在播放中。。。")
                    return@setOnClickListener
                }
                // Same guards as btn_play2; only the constant handed to play() differs.
                pcmAudioManager.play(PcmAudioManager.RECORD_PCM)
            }
        requireView().findViewById<Button>(R.id.btn_play2)
            .setOnClickListener {
                if (pcmAudioManager.isRecording()) {
                    ToastUtils.showMessage("正在录制中。。。")
                    return@setOnClickListener
                }
                if (pcmAudioManager.isPlaying()) {
                    ToastUtils.showMessage("正在播放中。。。")
                    return@setOnClickListener
                }
                pcmAudioManager.play(PcmAudioManager.PREVIOUS_PCM)
            }
    }

    /**
     * Each view gets its own manager from initView, and release() is called once per view teardown to
     * match it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pcmAudioManager.release()
    }

}

/*
 * Plays one audio clip at a time through a single shared MediaPlayer. The source is either a local
 * file path or an http(s) URL, which is downloaded into a cache directory first and reused if it
 * is already there. play() stops or resumes earlier playback and resolves the source;
 * requestFocusAndPlay() then gets audio focus, and playFile() prepares and starts the player, with
 * each stage reporting to the current PlayerListener. The player, paused flag, currentUrl and
 * focus request are shared across calls, and stop() tears them down so the next play builds them
 * fresh.
 */
package com.brasavia.pptAssistant.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.brasavia.common.api.StoragePaths;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放类
 */
public class AudioPlayer {
    /**
     * 单例模式
     */
    private static AudioPlayer instance;
    /**
     * 音频播放实例
     */
    private MediaPlayer mediaPlayer;
    /**
     * 播放监听
     */
    private PlayerListener listener;
    /**
     * 音频链接
     */
    private String currentUrl;
    /**
     * 媒体音频总时长
     */
    private int duration;
    /**
     * 音频播放音轴控制
     */
    private AudioManager audioManager;
    /**
     * 标识播放器是否暂停
     */
    private boolean paused;

    /**
     * 空的 PlayerListener, 防止 listener 未设置时空指针
     */
    private PlayerListener noOpListener = new PlayerListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onPrepared(int duration) {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onFileReady(String filePath) {

        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    private AudioAttributes audioAttributes;
    /**
     * Non-null from the first focus request on Android O and later until stop() abandons it and
     * clears it.
     */
    private AudioFocusRequest focusRequest;

    /**
     * 关闭扬声器
     */
    public void disableSpeaker() {
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 调用此种方式时，扬声器声音基本无法听到，全部切到听筒模式
     */
    public void enableEarpiece() {
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
        // Communication mode with the speaker off routes playback to the earpiece;
        // ProximityAudioSwitcher calls this when something is near the sensor.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // 通话音量调到最大
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // Flag 0 raises the voice-call stream to its maximum without showing the system volume
        // panel.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
    }

    /**
     * 恢复普通模式并打开扬声器
     */
    public void resetAudioMode() {
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 私有构造方法，单利模式
     */
    private AudioPlayer() {
        initAudioManager();
    }

    /**
     * 获取单例对象
     *
     * @return AudioPlayer
     */
    public static AudioPlayer getInstance() {
        // The instance is created on first use; the lock is only taken while it is still null, and
        // the second check keeps two racing callers from each building one.
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化音轴控制类
     * 设置为通话模式
     * 扬声器播放
     */
    private void initAudioManager() {
        // Uses the application context from Utils, and starts in in-call mode with the speaker on
        // until resetAudioMode() or enableEarpiece() changes the routing.
        audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 播放文件
     *
     * @param filePath 文件路径
     */
    private void playFile(String filePath) {
        // A missing file is reported as onError and nothing is played.
        if (!FileUtils.isFileExists(filePath)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The error and prepared callbacks are attached only when the player is created; they read
        // the listener field when they fire, so they follow whichever listener is current.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Returning false makes MediaPlayer also invoke the completion listener, so an error
            // reaches the listener as onError followed by onCompletion.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                if (listener != null) {
                    listener.onError();
                }
                return false;
            });
            mediaPlayer.setOnPreparedListener(mediaPlayerL -> {
                //缓冲成功后调用
                duration = mediaPlayer.getDuration();
                if (listener != null) {
                    listener.onPrepared(duration);
                }
            });
        } else {
            // A reused player must be reset to the idle state, because setDataSource() is only
            // allowed there.
            mediaPlayer.reset();
        }
        try {
            //正常播放
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(mediaPlayerL -> {
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            mediaPlayer.setDataSource(filePath);
            // prepare() is synchronous, so start() runs only after the source is loaded; an
            // IOException from any of these steps becomes onError.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (listener != null) {
                listener.onStarted();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    private void requestFocusAndPlay(String filePath) {
        // O and later request focus with an AudioFocusRequest object, while older versions pass
        // the listener with the music stream; both branches report a failed or delayed result as
        // onError and do not play.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is built once and kept until stop() abandons it, so its focus-change
            // callback stays bound to the listener that was current when it was built.
            if (focusRequest == null) {
                if (audioAttributes == null) {
                    audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                }
                focusRequest = new AudioFocusRequest
                        .Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(listener)
                        .build();
            }
            int requestResult = audioManager.requestAudioFocus(focusRequest);
            switch (requestResult) {
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                case AudioManager.AUDIOFOCUS_REQUEST_DELAYED: {
                    if (listener != null) {
                        listener.onError();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED: {
                    playFile(filePath);
                }
                break;
            }
        } else {
            int requestResult = audioManager.requestAudioFocus(
                    listener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            );
            switch (requestResult) {
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                case AudioManager.AUDIOFOCUS_REQUEST_DELAYED: {
                    if (listener != null) {
                        listener.onError();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED: {
                    playFile(filePath);
                }
                break;
            }
        }
    }

    /**
     * 获取当前播放位置
     *
     * @return 位置
     */
    public int getCurrentPosition() {
        // Position comes from the player; with no player, for example after stop(), it is 0.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取当前播放时长
     *
     * @return 时长
     */
    public int getDuration() {
        // Holds the value from the last prepared callback; stop() does not clear it, so it keeps
        // the previous clip's length until another clip is prepared.
        return duration;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 获取音频是否暂停
     *
     * @return 是否暂停
     */
    public boolean isPaused() {
        if (mediaPlayer == null) {
            return false;
        }
        return paused;
    }

    /**
     * 音频是否正在播放
     *
     * @return 是否正在播放
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 音频是否结束播放
     *
     * @return 是否已停止
     */
    public boolean isStopped() {
        // Stopped means there is no player, or the player is neither playing nor paused, as after
        // a clip reaches its end.
        return mediaPlayer == null || (!mediaPlayer.isPlaying() && !paused);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        // paused is set only when playback was actually running, so pausing a finished clip leaves
        // it false and resume() will not restart it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    /**
     * 在暂停状态下，跳转到指定位置（仅在 paused 状态下有效）
     */
    public void seekWhilePaused(int position) {
        // Only the paused flag is checked; the new position takes effect when resume() restarts
        // playback.
        if (paused) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * 播放
     *
     * @param url 音频地址
     */
    public void play(String url) {
        // noOpListener lets later steps call listener methods without null checks; because it
        // differs from any caller-supplied listener, this call stops playback that another
        // listener started.
        play(url, noOpListener);
    }

    /**
     * 播放
     *
     * @param url            音频地址
     * @param playerListener 播放监听
     */
    public void play(String url, PlayerListener playerListener) {
        // Switching listeners first stops the old playback, and the old listener hears onReleased.
        if (listener != playerListener) {
            stop();
        }
        listener = playerListener;
        // With the same listener and a paused clip, the call resumes that clip whatever url is,
        // reports onStopped and returns without loading anything.
        if (paused) {
            resume();
            playerListener.onStopped();
            return;
        }
        if (isPlaying()) {
            stop();
        }
        // Downloads are tagged with their URL, so this cancels any download still running for the
        // previous one.
        OkGo.getInstance().cancelTag(currentUrl);
        // An empty or null url reports onError and leaves currentUrl unchanged.
        if (TextUtils.isEmpty(url)) {
            listener.onError();
            return;
        }
        currentUrl = url;
        listener.onStart();
        // The prefix also matches https. A remote clip is cached in the play-audios directory
        // under its file name, so a second play of .../intro.mp3 finds intro.mp3 there and skips
        // the download.
        if (url.startsWith("http")) {
            //网络播放
            String filePath = StoragePaths.getPlayAudiosDir() + FileUtils.getFileName(url);
            if (FileUtils.isFileExists(filePath)) {
                //读取本地文件播放
                requestFocusAndPlay(filePath);
            } else {
                // The directory is created first so FileCallback has a place to write the file.
                FileUtils.createOrExistsDir(StoragePaths.getPlayAudiosDir());
                OkGo.<File>get(url)
                        .tag(url)
                        .execute(new FileCallback(StoragePaths.getPlayAudiosDir(), FileUtils.getFileName(url)) {
                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                if (listener != null) {
                                    listener.onError();
                                }
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                // onFileReady receives the cached path before focus is requested
                                // and playback begins.
                                if (listener != null) {
                                    listener.onFileReady(response.body().getAbsolutePath());
                                }
                                requestFocusAndPlay(response.body().getAbsolutePath());
                            }
                        });
            }
        } else {
            // Anything not starting with http is treated as a local path, and playFile() reports
            // onError if that file does not exist.
            String filePath = url;
            requestFocusAndPlay(filePath);
        }
    }

    /**
     * Extends the focus-change listener, so the object passed to play() also gets audio focus
     * changes; onStarted has an empty default body, so implementers can leave it out.
     */
    public interface PlayerListener extends AudioManager.OnAudioFocusChangeListener {
        /**
         * 开始播放
         */
        void onStart();

        /**
         * 媒体准备好，播放开始前回调
         */
        void onPrepared(int duration);

        /**
         * Playback has begun (after prepare, or on resume).
         */
        default void onStarted() {
        }

        /**
         * 播放结束
         */
        void onCompletion();

        /**
         * 播放错误
         */
        void onError();

        /**
         * 文件已准备好
         */
        void onFileReady(String filePath);

        /**
         * 播放器实例被销毁
         */
        void onReleased();

        /**
         * 从暂停状态继续播放时回调
         */
        void onStopped();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // The current listener hears onReleased before teardown; listener and currentUrl stay set,
        // and play() compares against them later.
        if (listener != null) {
            listener.onReleased();
        }
        // Focus is abandoned the same way it was requested: with the request object on O and
        // later, or with the listener before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
                focusRequest = null;
            }
        } else if (listener != null) {
            audioManager.abandonAudioFocus(listener);
        }
        if (mediaPlayer != null) {
            // Once released, the player cannot be reused, so the field is cleared and playFile()
            // will build a new player with fresh callbacks.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        OkGo.getInstance().cancelTag(currentUrl);
        // Clearing paused makes the next play() load a clip instead of resuming.
        paused = false;
    }

    /**
     * 定位到某一处并播放
     *
     * @param progress 播放进度
     */
    public void seekTo(int progress) {
        if (mediaPlayer == null) {
            return;
        }
        // If the clip was not playing, pause() leaves paused false, resume() then does nothing,
        // and only the position changes.
        pause();
        mediaPlayer.seekTo(progress);
        resume();
    }

    /**
     * 继续播放
     */
    public void resume() {
        if (mediaPlayer == null) {
            return;
        }
        if (paused) {
            mediaPlayer.start();
            paused = false;
        }
    }
}

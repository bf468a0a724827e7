/*
 * A compound view (play button, seek bar, loading spinner, time label) that drives the shared
 * AudioPlayer singleton for one audio URL held in audioKey. setAudioInfo binds the URL and, if the
 * player is already on it, restores the bar from the player; togglePlay pauses, or starts playback
 * with this view registered as the player listener. The player callbacks switch the UI: onStart
 * shows the spinner, onPrepared sets up the bar for the duration, and stop, release, error,
 * completion or focus loss reset it. While audio plays, progressRunnable polls the player every 30
 * ms and resets the view once the player is on another URL or stopped, which is how this view
 * notices another view took over the player.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.audio.AudioPlayer;

public class AudioPlayView extends ConstraintLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AudioPlayer.PlayerListener {
    private ImageButton playButton;
    private SeekBar seekBar;
    private ProgressBar progressBar;
    private TextView timeView;

    /**
     * Bar maximum and label total, in the same units as the player's positions.
     */
    private int duration;//总时长
    /**
     * URL this view stands for; matching it against the player's current URL decides whether this
     * view owns playback.
     */
    private String audioKey;

    private Handler handler = new Handler();
    private Drawable thumbDrawable;
    /**
     * Polling period for the bar in milliseconds, as used by postDelayed.
     */
    private static final int UPDATE_INTERVAL = 30;

    public AudioPlayView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked before rescheduling, so polling ends as soon as the player switches URL or
            // stops.
            if (!TextUtils.equals(audioKey, AudioPlayer.getInstance().getCurrentUrl())
                    || AudioPlayer.getInstance().isStopped()) {
                resetView();
                return;
            }
            // Rescheduled before the drag check, so polling keeps going while the user holds the
            // thumb.
            handler.postDelayed(this, UPDATE_INTERVAL);
            if (seekBar.isPressed()) {
                return;
            }
            if (AudioPlayer.getInstance().isPlaying()) {
                int curProgress = AudioPlayer.getInstance().getCurrentPosition();
                // Only moves the bar forward: if it shows 5000 and the player reports 4980, the
                // bar and label stay as they are.
                if (curProgress > seekBar.getProgress()) {
                    seekBar.setProgress(curProgress);
                    timeView.setText(formatTime(curProgress, duration));
                }
            }
        }
    };

    private String formatTime(int start, int end) {
        // Current and total time, each split into minutes and seconds by TimeUtils, joined as "m:s
        // / m:s".
        return String.format("%s:%s / %s:%s",
                TimeUtils.formatMinutes(start),
                TimeUtils.formatSeconds(start),
                TimeUtils.formatMinutes(end),
                TimeUtils.formatSeconds(end));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_audio_single_view, this);
        setMinHeight(CommonUtils.dimenToPixelSize(R.dimen.dp_40));
        setBackgroundResource(R.drawable.common_item_bg);
        playButton = findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        seekBar = findViewById(R.id.audio_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        progressBar = findViewById(R.id.progress_bar);
        timeView = findViewById(R.id.audio_play_time);
        //seekbar的thumb drawable需要宽高
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) seekBar.getLayoutParams();
            lp.height = CommonUtils.dimenToPixelSize(R.dimen.dp_25);
            thumbDrawable = getResources().getDrawable(R.mipmap.icon_huadong);
            thumbDrawable.setBounds(CommonUtils.dimenToPixelSize(R.dimen.dp_4), 0,
                    CommonUtils.dimenToPixelSize(R.dimen.dp_14), CommonUtils.dimenToPixelSize(R.dimen.dp_25));
        }
    }

    /**
     * Idle state: button shows play, bar disabled at 0, polling stopped, label "0 / total".
     */
    private void resetView() {
        playButton.setSelected(false);
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            seekBar.setThumb(null);
        }
        playButton.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        handler.removeCallbacks(progressRunnable);
        timeView.setText(formatTime(0, duration));
    }

    @Override
    public void onFileReady(String url) {
    }

    @Override
    public void onStarted() {
        playButton.setSelected(true);
        // Removing first keeps a single runnable queued; a second one would reschedule itself too
        // and poll twice as often.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, UPDATE_INTERVAL);
    }

    @Override
    public void onStopped() {
        resetView();
    }

    @Override
    public void onReleased() {
        resetView();
    }

    @Override
    public void onError() {
        resetView();
    }

    @Override
    public void onCompletion() {
        resetView();
    }

    @Override
    public void onPrepared(int duration) {
        // Playback is ready: the spinner from onStart gives way to the button, and the reported
        // duration replaces any value given to setAudioInfo.
        playButton.setVisibility(VISIBLE);
        playButton.setSelected(true);
        progressBar.setVisibility(GONE);
        this.duration = duration;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            seekBar.setThumb(thumbDrawable);
        }
        seekBar.setMax(duration);
        seekBar.setProgress(0);
        timeView.setText(formatTime(0, duration));
        seekBar.setEnabled(true);
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, UPDATE_INTERVAL);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any loss of focus, including transient and ducking, resets the UI here; the player
        // itself is not touched by this view.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        ) {
            resetView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_btn) {
            togglePlay();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once when the finger lifts; if the player is neither playing nor paused, only the
        // label changes.
        int seekTime = seekBar.getProgress();
        timeView.setText(formatTime(seekTime, duration));
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().seekTo(seekTime);
        } else if (AudioPlayer.getInstance().isPaused()) {
            AudioPlayer.getInstance().seekWhilePaused(seekTime);
        }
    }

    @Override
    public void onStart() {
        // Loading state between play request and onPrepared: spinner shown, button hidden but
        // still taking space.
        playButton.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void setAudioInfo(String url, int duration) {
        audioKey = url;
        this.duration = duration;

        // When the player is already on this URL and not stopped, the bar is restored from the
        // player's position and duration, which replace the passed duration; polling resumes only
        // if it is playing.
        if (TextUtils.equals(audioKey, AudioPlayer.getInstance().getCurrentUrl())) {
            int curProgress = AudioPlayer.getInstance().getCurrentPosition();
            this.duration = AudioPlayer.getInstance().getDuration();
            boolean isPlaying = AudioPlayer.getInstance().isPlaying();
            if (!AudioPlayer.getInstance().isStopped()) {
                seekBar.setEnabled(true);
                playButton.setSelected(isPlaying);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    seekBar.setThumb(thumbDrawable);
                }
                seekBar.setMax(this.duration);
                seekBar.setProgress(curProgress);
                timeView.setText(formatTime(curProgress, this.duration));

                if (isPlaying) {
                    handler.removeCallbacks(progressRunnable);
                    handler.postDelayed(progressRunnable, UPDATE_INTERVAL);
                }
            } else {
                resetView();
            }
        } else {
            timeView.setText(formatTime(0, duration));
            resetView();
        }
    }

    public void togglePlay() {
        // Without a network nothing is started or paused; only a toast is shown.
        if (!NetworkUtils.isNetworkAvailabe(getContext())) {
            ToastUtils.showShort("请检查网络");
            return;
        }
        // A different URL stops the current playback first, so isPlaying is false below and this
        // URL is played.
        if (!TextUtils.equals(audioKey, AudioPlayer.getInstance().getCurrentUrl())) {
            AudioPlayer.getInstance().stop();
        }
        if (AudioPlayer.getInstance().isPlaying()) {
            // Pausing stops polling; resuming goes through play with this view as listener.
            AudioPlayer.getInstance().pause();
            playButton.setSelected(false);
            handler.removeCallbacks(progressRunnable);
        } else {
            AudioPlayer.getInstance().play(audioKey, this);
        }
    }
}

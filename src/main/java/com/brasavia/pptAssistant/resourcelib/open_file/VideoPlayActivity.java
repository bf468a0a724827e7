/*
 * Full-screen video screen: start puts the path and display name into the intent, and initView
 * reads them back and hands them to the CustomJZVideoPlayerStandard view with SystemMediaEngine.
 * The player's back control finishes the activity. onResume and onPause write Jzvd's static
 * orientation fields, and onPause also releases all playing videos.
 */
package com.brasavia.pptAssistant.resourcelib.open_file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import cn.jzvd.Jzvd;

import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;

import tv.danmaku.ijk.media.player_armv7a.CustomJZVideoPlayerStandard;
import tv.danmaku.ijk.media.player_armv7a.SystemMediaEngine;

public class VideoPlayActivity extends BaseActivity {


    /**
     * Extra keys shared by start and initView; the two must use the same constants.
     */
    public final static String EXTRA_VIDEO_NAME = "VIDEO_NAME";
    public final static String EXTRA_VIDEO_PATH = "VIDEO_PATH";
    private String videoName;
    private String videoPath;

    /**
     * Passes the path and name through unchecked, so a null path reaches the player as is.
     */
    public static void start(Context context, String videoPath, String videoName) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(EXTRA_VIDEO_NAME, videoName);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        // Without an intent only a toast is shown; the player stays unset and the screen remains
        // open until the user leaves.
        if (getIntent() != null) {
            videoName = getIntent().getStringExtra(EXTRA_VIDEO_NAME);
            videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
            LogUtils.v(VideoPlayActivity.class.getSimpleName(), "视频播放地址 " + videoPath);
            CustomJZVideoPlayerStandard play = findViewById(R.id.videoplayer);
            // SCREEN_FULLSCREEN starts the player in its full-screen layout, matching isFullScreen
            // returning true for this activity.
            play.setUp(videoPath, videoName, Jzvd.SCREEN_FULLSCREEN, SystemMediaEngine.class);
            // The player's own back control closes the whole screen instead of leaving full-screen
            // mode.
            play.setOnVideoControlListener(new CustomJZVideoPlayerStandard.OnVideoControlListener() {
                @Override
                public void onBack() {
                    finish();
                }
            });
        } else {
            ToastUtils.showMessage("视频信息错误");
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * FULLSCREEN_ORIENTATION and NORMAL_ORIENTATION are static, so values set here carry over to
     * other Jzvd players after this screen.
     */
    @Override
    protected void onPause() {
        // Playback is stopped before the orientation fields are changed, so no player keeps
        // running after the screen loses focus.
        Jzvd.releaseAllVideos();
        // 6: sensor landscape, 1: portrait
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets both fields to 6 while this screen is visible; onPause puts NORMAL_ORIENTATION back
        // to 1.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }
}

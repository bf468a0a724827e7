/*
 * Hosts the mirroring fragment while a large display is connected, and reacts to EventBus events
 * between onCreate and onDestroy. When no fragment was restored, initView loads
 * LauncherSameScreenFragment only in launcher mode with an active ConnectManager connection, and
 * finishes the activity otherwise. An end-class event closes the screen and toasts its reason. A
 * type 2 push message with changeState finishes every activity. A RealCastEvent asks the fragment
 * to request permissions and open the cast, and losing Wi-Fi stops the cast push.
 */
package com.brasavia.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brasavia.common.utils.ActivityUtils;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.wifi.WifiStateEvent;
import com.brasavia.launcher.auto_connect.LauncherSameScreenFragment;
import com.brasavia.launcher.auto_connect.RealCastEvent;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.connect.msg.EndClassEvent;
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.service.RealCastService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：连接大屏后承载同屏界面
 */
public class ConnectActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView() {
        // A restored fragment skips the launcher-mode and connection check, so a recreated
        // activity is not finished here even if the connection dropped meanwhile.
        if (findFragment(LauncherSameScreenFragment.class) == null) {
            if (!DeviceUtils.isLauncherMode() || !ConnectManager.getInstance().isConnected()) {
                finish();
            } else {
                loadRootFragment(R.id.fl_container, LauncherSameScreenFragment.newInstance());
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeEndCLassEvent(EndClassEvent event) {
        finish();
        ToastUtils.showLong(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePushEvent(MessageEvent event) {
        // Only message type 2 with changeState set finishes the app's activities; other types and
        // type 2 without the flag are ignored here.
        if (event.message == 2) {
            if (event.changeState) {
                ActivityUtils.finishAll(ConnectActivity.this, true);
            }
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The fragment posts this
     * event from its own initView, and nothing happens unless findFragment already returns it.
     */
    @Subscribe
    public void subscribeStartRealCastEvent(RealCastEvent event) {
        if (DeviceUtils.isLauncherMode()) {
            LauncherSameScreenFragment controlRealCastFragment = findFragment(LauncherSameScreenFragment.class);
            if (controlRealCastFragment != null) {
                controlRealCastFragment.requestPermissionsAndOpen();
            }
        }
    }

    @Subscribe
    public void subscribeWiFiStatusChange(WifiStateEvent event) {
        if (!event.isConnected()) {
            // A Wi-Fi drop while MicroRecordActivity is on top leaves the push running.
            if (ActivityUtils.isActivityTop(MicroRecordActivity.class)) {
                return;
            }
            RealCastService.closePush();
        }
    }
}

/*
 * A started service that keeps the floating control window in step with connection and classroom
 * state. EventBus handlers for connection results, push messages, student commands and student
 * counts write into the shared FloatViewController, then call updateFloatView, which shows the
 * full view after a successful real cast and the mini view otherwise, then refreshes. A Timer
 * checks every 500 ms and, through a main-thread Handler, shows the mini view or hides the window
 * when the controller's connection and visibility disagree. The Timer is created on the first
 * start command and cancelled in onDestroy.
 */
package com.brasavia.launcher.floatViewNew;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.brasavia.common.utils.ServiceUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.launcher.LauncherConstants;
import com.brasavia.launcher.auto_connect.LauncherSameScreenFragment;
import com.brasavia.launcher.floatView.StudentCommandEvent;
import com.brasavia.pptAssistant.connect.SessionManager;
import com.brasavia.pptAssistant.connect.msg.ConnectNsMsgEvent;
import com.brasavia.pptAssistant.connect.msg.StudentCountEvent;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.service.RealCastService;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowService extends Service {
    private static final String TAG = "FloatWindowService";
    private Timer timer;
    /**
     * Created while the service is built on the main thread, so it posts to the main looper. The
     * timer thread uses it for every view change.
     */
    private Handler handler = new Handler();

    /**
     * The view is chosen from connectState alone: only STATE_REAL_CAST_SUCCESS gives the full
     * view.
     */
    private void updateFloatView(boolean connectedStateChange) {
        if (TextUtils.equals(FloatViewController.getInstance().connectState, LauncherConstants.STATE_REAL_CAST_SUCCESS)) {
            FloatViewController.getInstance().showNormalView(this);
        } else {
            FloatViewController.getInstance().showMiniView(this);
        }
        // 刷新状态显示
        FloatViewController.getInstance().refresh();
    }

    public static void start(Context context) {
        Intent startIntent = new Intent(context, FloatWindowService.class);
        ServiceUtils.startService(context, startIntent);
    }

    public void setConnectState(String connectState) {
        // True only when the state really changes and one side of the change is the real-cast
        // success state. For example, STATE_CONNECT_FAIL to STATE_REAL_CAST_SUCCESS gives true,
        // while STATE_REAL_CAST_SUCCESS to itself gives false.
        boolean isConnectedStateChange = !TextUtils.equals(FloatViewController.getInstance().connectState, connectState) &&
                (TextUtils.equals(FloatViewController.getInstance().connectState, LauncherConstants.STATE_REAL_CAST_SUCCESS)
                        || TextUtils.equals(connectState, LauncherConstants.STATE_REAL_CAST_SUCCESS));
        // Written only after the comparison above, which needs the previous value.
        FloatViewController.getInstance().connectState = connectState;

        LogUtils.info(TAG, "连接状态改变，mConnectState = " + connectState + " mStudentCount = " + FloatViewController.getInstance().studentCount);
        updateFloatView(isConnectedStateChange);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Seeds the count from the session so the first views drawn need not wait for a
        // StudentCountEvent.
        FloatViewController.getInstance().studentCount = SessionManager.getInstance().getStudentCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        timer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands can repeat; the null check keeps one timer, so the check is never
        // scheduled twice.
        if (timer == null) {
            timer = new Timer();
            // 执行定时任务，第二个参数延时0，第三个参数循环时间
            timer.scheduleAtFixedRate(new StateCheckTask(), 0, 500);
        }
        // If the system kills the service, it is restarted and the last intent is delivered again.
        return START_REDELIVER_INTENT;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeConnectNsMsg(ConnectNsMsgEvent msgEvent) {
        switch (msgEvent.status) {
            // Success counts as a real cast only while RealCastService is running; otherwise the
            // state stays as it was and no redraw happens.
            case "success":
                if (ServiceUtils.isRunning(RealCastService.class)) {
                    setConnectState(LauncherConstants.STATE_REAL_CAST_SUCCESS);
                }
                break;
            case "fail":
                // Both flags are cleared before setConnectState so the redraw it triggers already
                // shows them off.
                FloatViewController.getInstance().autoJoin = false;
                FloatViewController.getInstance().broadcasting = false;
                setConnectState(LauncherConstants.STATE_CONNECT_FAIL);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePushEvent(MessageEvent messageEvent) {
        LogUtils.warn(TAG, "subscribePushEvent type= " + messageEvent.message + " ,data=" + messageEvent.data);
        switch (messageEvent.message) {
            case 4:
                // Acted on only for the cast the same-screen page starts (its tag) with changeState
                // set.
                if (TextUtils.equals(messageEvent.data, LauncherSameScreenFragment.TAG_CONTROL_FLOAT_VIEW)) {
                    if (messageEvent.changeState) {
                        setConnectState(LauncherConstants.STATE_REAL_CAST_SUCCESS);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the posting thread. Null or empty commands are dropped; unknown ones change no state
     * but still trigger a redraw.
     */
    @Subscribe
    public void subscribeStudentCommand(StudentCommandEvent command) {
        String cmd = command.command;

        if (TextUtils.isEmpty(cmd)) {
            return;
        }

        switch (cmd) {
            case LauncherConstants.COMMAND_AUTO_JOIN:
                FloatViewController.getInstance().autoJoin = true;
                break;
            case LauncherConstants.COMMAND_NO_AUTO_JOIN:
                FloatViewController.getInstance().autoJoin = false;
                break;
            case LauncherConstants.COMMAND_START_BROADCAST:
                FloatViewController.getInstance().broadcasting = true;
                break;
            case LauncherConstants.COMMAND_STOP_BROADCAST:
                FloatViewController.getInstance().broadcasting = false;
                break;
            case LauncherConstants.COMMAND_LOCK:
                FloatViewController.getInstance().lockState = LockState.STATE_LOCK;
                break;
            case LauncherConstants.COMMAND_UNLOCK:
                FloatViewController.getInstance().lockState = LockState.STATE_UNLOCK;
                break;
            default:
                break;
        }
        updateFloatView(false);
    }

    /**
     * MAIN: the count also changes from the display's session list, answered on an I/O thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeStudentCountChange(StudentCountEvent studentCountEvent) {
        FloatViewController.getInstance().studentCount = studentCountEvent.count;
        LogUtils.warn(TAG, "subscribeStudentCountChange mStudentCount= " + FloatViewController.getInstance().studentCount);
        updateFloatView(false);
    }

    /**
     * Runs on the Timer's own thread, so it only posts to the handler and never touches views
     * here. When connection and visibility already agree it does nothing. It can only bring up the
     * mini view, never the full one.
     */
    class StateCheckTask extends TimerTask {
        @Override
        public void run() {
            if (FloatViewController.getInstance().isConnected() && !FloatViewController.getInstance().isFloatViewShowing()) {
                handler.post(() -> FloatViewController.getInstance().showMiniView(FloatWindowService.this));
            } else if (!FloatViewController.getInstance().isConnected() && FloatViewController.getInstance().isFloatViewShowing()) {
                handler.post(() -> FloatViewController.getInstance().hideFloatView(FloatWindowService.this));
            }
        }
    }

}

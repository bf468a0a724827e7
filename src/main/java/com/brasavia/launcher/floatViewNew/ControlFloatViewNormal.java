/*
 * The expanded floating control panel sends classroom commands (lock, unlock, broadcast, shut
 * down, class, auto join) and shows their state. A click reads the student count, auto-join,
 * broadcast and lock state from the FloatViewController singleton and may write some of it back.
 * It then passes a command string to sendCommand, which forwards it to ConnectManager, and redraws
 * the icons with updateViews. Commands also arrive as FloatViewClickEvent on the EventBus, which
 * this view receives only while attached to a window. Touches are shared with a
 * FloatViewDragHelper so the panel window can be dragged.
 */
package com.brasavia.launcher.floatViewNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.launcher.FloatViewActions;
import com.brasavia.launcher.message.LaunchOperationLogger;
import com.brasavia.launcher.floatView.FloatViewClickEvent;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.widget.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ControlFloatViewNormal extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "ControlFloatViewNormal";
    private Context context;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private FloatViewDragHelper dragHelper;

    private View rootLayout;
    private TextView broadcastLabel;
    private View lockScreenLayout;
    private View unlockScreenLayout;
    private View startBroadcastLayout;
    private View shutDownLayout;
    private View classLayout;
    private View autoJoinLayout;
    private View switcherLayout;

    private ImageView lockScreenIcon;
    private ImageView unlockScreenIcon;
    private ImageView startBroadcastIcon;
    private ImageView shutDownIcon;
    private ImageView classIcon;
    private ImageView autoJoinIcon;
    private ImageView switcherIcon;

    /**
     * The start/stop broadcast button uses this listener instead of onClick, so its taps arrive
     * through onDebouncedClick. The controller's broadcasting flag chooses the command: true sends
     * STOP and false sends START. Nothing happens while the student count is zero.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            if (v == startBroadcastLayout) {
                int studentCount = FloatViewController.getInstance().studentCount;
                boolean autoJoin = FloatViewController.getInstance().autoJoin;
                boolean isStartBroadcasting = FloatViewController.getInstance().broadcasting;
                LockState lockState = FloatViewController.getInstance().lockState;

                if (studentCount == 0) {
                    return;
                }

                if (isStartBroadcasting) {
                    sendCommand("TYPE_COMMAND_STOP_BROADCAST");
                } else {
                    sendCommand("TYPE_COMMAND_START_BROADCAST");
                }
                // This listener does not change the broadcasting flag itself. FloatWindowService
                // sets it from incoming StudentCommandEvent or on connection failure, so this
                // redraw uses the value read before the command.
                updateViews(autoJoin, isStartBroadcasting, studentCount, lockState);
            }
        }
    };

    /**
     * The layoutParams belong to this panel's window and are kept for the drag helper. Inflating
     * into this view makes the layout its children before initViews looks them up.
     */
    public ControlFloatViewNormal(Context context, WindowManager.LayoutParams layoutParams) {
        super(context);
        this.context = context;
        this.layoutParams = layoutParams;
        LayoutInflater.from(context).inflate(R.layout.layout_control_float_view_normal, this);
        initViews();
    }

    /**
     * Each button except start-broadcast is wired to this view's onClick. The window manager
     * fetched here is the one the drag helper uses to move the window.
     */
    private void initViews() {
        lockScreenLayout = findViewById(R.id.ll_lock_screen);
        unlockScreenLayout = findViewById(R.id.ll_unlock_screen);
        startBroadcastLayout = findViewById(R.id.ll_start_broadcast);
        shutDownLayout = findViewById(R.id.ll_shut_down);
        switcherLayout = findViewById(R.id.ll_switcher);
        autoJoinLayout = findViewById(R.id.ll_auto_join);
        classLayout = findViewById(R.id.ll_class);

        lockScreenIcon = findViewById(R.id.iv_lock_screen);
        unlockScreenIcon = findViewById(R.id.iv_unlock_screen);
        startBroadcastIcon = findViewById(R.id.iv_start_broadcast);
        shutDownIcon = findViewById(R.id.iv_shut_down);
        switcherIcon = findViewById(R.id.iv_switcher);
        autoJoinIcon = findViewById(R.id.iv_auto_join);
        classIcon = findViewById(R.id.iv_class);
        rootLayout = findViewById(R.id.fl_root);
        broadcastLabel = findViewById(R.id.tv_start_broadcast);

        lockScreenLayout.setOnClickListener(this);
        unlockScreenLayout.setOnClickListener(this);
        startBroadcastLayout.setOnClickListener(clickListener);
        shutDownLayout.setOnClickListener(this);
        switcherLayout.setOnClickListener(this);
        autoJoinLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dragHelper = new FloatViewDragHelper();
    }

    /**
     * Nothing is sent unless ConnectManager reports a connection; otherwise a toast is shown and
     * the method returns. Each known type string maps to one ConnectManager call. Lock, unlock and
     * start broadcast also record an operation code with LaunchOperationLogger first. Unknown
     * strings fall to default and are ignored. A null type throws NullPointerException, because a
     * switch on a null String does.
     */
    public void sendCommand(String type) {
        if (!ConnectManager.getInstance().isConnected()) {
            ToastUtils.show("请先连接教室");
            return;
        }
        switch (type) {
            case "TYPE_COMMAND_LOCK_SCREEN":
                LaunchOperationLogger.recordOperation("0021");
                ConnectManager.getInstance().sendLockScreen();
                break;
            case "TYPE_COMMAND_UNLOCK_SCREEN":
                LaunchOperationLogger.recordOperation("0022");
                ConnectManager.getInstance().sendUnlockScreen();
                break;
            case "TYPE_COMMAND_START_BROADCAST":
                LaunchOperationLogger.recordOperation("0020");
                ConnectManager.getInstance().startBroadcast();
                break;
            case "TYPE_COMMAND_STOP_BROADCAST":
                ConnectManager.getInstance().stopBroadcast();
                break;
            case "TYPE_COMMAND_SHUT_DOWN_STUDENT":
                ConnectManager.getInstance().sendStudentShutDown();
                break;
            case "TYPE_COMMAND_AUTO_JOIN_CLASS":
                ConnectManager.getInstance().sendAutoEnter(true);
                break;
            case "TYPE_COMMAND_NO_AUTO_JOIN_CLASS":
                ConnectManager.getInstance().sendAutoEnter(false);
                break;
            default:
                break;
        }
    }

    /**
     * Draws from the arguments, not from the controller's fields. The switcher always gets its
     * active look. With zero students every action icon takes its disabled variant, and the
     * broadcast label keeps whatever text it had. Otherwise lock and unlock highlight whichever
     * matches lockState (STATE_NONE highlights neither), and the broadcast label and icon show the
     * action a tap will take: while broadcasting they show the stop text. Auto join is drawn from
     * autoJoin whatever the student count.
     */
    public void updateViews(boolean autoJoin, boolean isStartBroadcasting, int studentCount, LockState lockState) {

        switcherLayout.setBackgroundResource(R.drawable.float_view_switcher_btn_bg);
        switcherIcon.setImageResource(R.mipmap.desk_control_on);

        if (studentCount == 0) {
            lockScreenIcon.setImageResource(R.mipmap.icon_lock_no);
            unlockScreenIcon.setImageResource(R.mipmap.icon_onlock_no);
            startBroadcastIcon.setImageResource(R.mipmap.icon_radioon_no);
            shutDownIcon.setImageResource(R.mipmap.icon_close_no);
            classIcon.setImageResource(R.mipmap.icon_down_class_no);
        } else {
            if (lockState == LockState.STATE_LOCK) {
                lockScreenIcon.setImageResource(R.mipmap.icon_lock_click);
                unlockScreenIcon.setImageResource(R.mipmap.icon_onlock);
            } else if (lockState == LockState.STATE_UNLOCK) {
                lockScreenIcon.setImageResource(R.mipmap.icon_lock);
                unlockScreenIcon.setImageResource(R.mipmap.icon_onlock_click);
            } else {
                lockScreenIcon.setImageResource(R.mipmap.icon_lock);
                unlockScreenIcon.setImageResource(R.mipmap.icon_onlock);
            }

            if (isStartBroadcasting) {
                broadcastLabel.setText("关闭广播");
                startBroadcastIcon.setImageResource(R.mipmap.icon_radiooff);
            } else {
                broadcastLabel.setText("开启广播");
                startBroadcastIcon.setImageResource(R.mipmap.icon_radioon);
            }
            shutDownIcon.setImageResource(R.mipmap.icon_float_close);
            classIcon.setImageResource(R.mipmap.icon_down_class_normal);
        }

        // 自动入班状态
        if (autoJoin) {
            autoJoinIcon.setImageResource(R.mipmap.icon_down_join_hover);
        } else {
            autoJoinIcon.setImageResource(R.mipmap.icon_down_join_normal);
        }
    }

    /**
     * Paired with unregister in onDetachedFromWindow, so the bus holds this view only while it is
     * in a window. EventBus throws if the same subscriber registers twice without unregistering in
     * between.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * State is read from the controller once at the start. Branches that change a field therefore
     * pass the new value to updateViews directly instead of the stale local.
     */
    @Override
    public void onClick(View v) {

        int studentCount = FloatViewController.getInstance().studentCount;
        boolean autoJoin = FloatViewController.getInstance().autoJoin;
        boolean isStartBroadcasting = FloatViewController.getInstance().broadcasting;
        LockState lockState = FloatViewController.getInstance().lockState;

        if (v == switcherLayout) {
            FloatViewController.getInstance().showMiniView(context);
        } else if (v == lockScreenLayout) {
            if (FloatViewController.getInstance().studentCount == 0) {
                return;
            }
            // Storing the lock state on the controller lets later clicks and service redraws read
            // it back.
            FloatViewController.getInstance().lockState = LockState.STATE_LOCK;
            sendCommand("TYPE_COMMAND_LOCK_SCREEN");
            updateViews(autoJoin, isStartBroadcasting, studentCount, LockState.STATE_LOCK);
        } else if (v == unlockScreenLayout) {
            if (studentCount == 0) {
                return;
            }
            FloatViewController.getInstance().lockState = LockState.STATE_UNLOCK;
            sendCommand("TYPE_COMMAND_UNLOCK_SCREEN");
            updateViews(autoJoin, isStartBroadcasting, studentCount, LockState.STATE_UNLOCK);
        } else if (v == startBroadcastLayout) {
            if (studentCount == 0) {
                return;
            }
            if (isStartBroadcasting) {
                sendCommand("TYPE_COMMAND_STOP_BROADCAST");
            } else {
                sendCommand("TYPE_COMMAND_START_BROADCAST");
            }
            updateViews(autoJoin, isStartBroadcasting, studentCount, lockState);
        } else if (v == shutDownLayout) {
            if (studentCount == 0) {
                return;
            }
            // Shut down and open class both call prepareAction before their action, and both are
            // refused while no students are present.
            FloatViewActions.prepareAction();
            FloatViewActions.shutDown(context);
        } else if (v == autoJoinLayout) {
            // Auto join is the one action allowed with zero students. It flips the controller's
            // flag; for example, false becomes true, which sends the auto-join command and redraws
            // with the new value.
            boolean newAutoJoinState = !autoJoin;
            if (newAutoJoinState) {
                sendCommand("TYPE_COMMAND_AUTO_JOIN_CLASS");
            } else {
                sendCommand("TYPE_COMMAND_NO_AUTO_JOIN_CLASS");
            }
            FloatViewController.getInstance().autoJoin = newAutoJoinState;
            updateViews(newAutoJoinState, isStartBroadcasting, studentCount, lockState);
        } else if (v == classLayout) {
            if (studentCount == 0) {
                return;
            }
            FloatViewActions.prepareAction();
            FloatViewActions.openClass(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The same helper and window params serve both the intercept and the touch path, so a drag
     * that starts on a child button can still move the window.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.handleTouch(this, ev, layoutParams, windowManager);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragHelper.handleTouch(this, event, layoutParams, windowManager);
    }

    /**
     * Uses the default thread mode, so the command is sent on whichever thread posted the event.
     */
    @Subscribe
    public void subscribeOnFloatViewClickEvent(FloatViewClickEvent event) {
        sendCommand(event.command);
    }

}

/*
 * Draws a floating control bar, placed through EasyFloat under the tag "ControlFloatView", for
 * locking or unlocking student screens, starting or stopping a broadcast, shutting students down,
 * toggling auto-join and opening the class-member list. The state held in connectState, lockState,
 * isBroadcasting and isAutoJoin, plus the shared student count in FloatViewActions, is changed by
 * clicks and by EventBus events. Each of these changes ends in refreshButtons, which redraws the
 * icons from that state. refreshPosition and the two ValueAnimators resize the float window
 * between the handle width and handle plus content width, copying the current width into the
 * parent view's tag. Commands from clicks and from FloatViewClickEvent go through sendCommand,
 * which maps command strings to ConnectManager calls.
 */
package com.brasavia.launcher.floatView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ServiceUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.launcher.FloatViewActions;
import com.brasavia.launcher.stat.StatLogger;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.connect.SessionManager;
import com.brasavia.pptAssistant.connect.msg.ConnectNsMsgEvent;
import com.brasavia.pptAssistant.connect.msg.StudentCountEvent;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.service.RealCastService;
import com.lzf.easyfloat.EasyFloat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating control bar made of a fixed handle and a content area that slides out to the left. Its
 * actions are usable only in real-cast with at least one student. It listens to EventBus only
 * while attached.
 */
public class ControlFloatView extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "ControlFloatView";

    // 屏锁状态
    private enum LockState {
        /**
         * Decides which of the lock and unlock icons shows its pressed image. STATE_NONE, the
         * starting value, shows neither as pressed.
         */
        STATE_LOCK,
        STATE_UNLOCK,
        STATE_NONE
    }

    private int orientation; // 横竖屏状态
    /**
     * Set only from student command events and cleared on connection failure. Clicks send commands
     * but never set it.
     */
    private boolean isBroadcasting = false; // 是否正在广播
    /**
     * Flipped on each auto-join click, set or cleared by student commands, and cleared when the
     * connection fails.
     */
    private boolean isAutoJoin = false; // 是否自动加入班级
    /**
     * Only "STATE_CONNECT_FAIL" and "STATE_REAL_CAST_SUCCESS" are compared against. Starting in
     * the failure state keeps the bar collapsed and the switchers grey.
     */
    private String connectState = "STATE_CONNECT_FAIL"; // 连接状态
    private LockState lockState = LockState.STATE_NONE; // 锁屏状态
    /**
     * True while the content area is shown. It picks the direction in refreshPosition and in the
     * switcher click.
     */
    private boolean isShowLeft = false; // 是否向左展开

    private View lockScreenLayout; // 锁屏布局
    private View unlockScreenLayout; // 解锁布局
    private View startBroadcastLayout; // 开始广播布局
    private View shutDownLayout; // 关机布局
    private View switcherLayout; // 切换器布局
    private View switcher2Layout; // 切换器2布局
    private View autoJoinLayout; // 自动加入布局
    private View classLayout; // 班级布局
    private View floatContentLayout; // 浮窗内容布局
    private ImageView lockScreenIcon; // 锁屏图标
    private ImageView unlockScreenIcon; // 解锁图标
    private ImageView startBroadcastIcon; // 开始广播图标
    private ImageView shutDownIcon; // 关机图标
    private ImageView switcherIcon; // 切换器图标
    private ImageView switcher2Icon; // 切换器2图标
    private ImageView autoJoinIcon; // 自动加入图标
    private ImageView classIcon; // 班级图标
    private View rootLayout; // 根布局
    private TextView startBroadcastText; // 开始广播文本

    /**
     * Pixel width of the sliding content, taken from a dp_ dimension chosen by
     * FloatViewActions.dpBase. The window width is handleWidth plus some part of this.
     */
    private int contentWidth; // 内容宽度
    private int handleWidth; // 手柄宽度
    /**
     * Both animators are null until setupAnimators runs at the end of initViews, so nothing before
     * that may start an animation.
     */
    private ValueAnimator collapseAnimator; // 收起动画
    private ValueAnimator expandAnimator; // 展开动画

    private Context context;

    public ControlFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_float_view, this);
        // The layout must be inflated into this view before initViews looks its children up by id.
        initViews();
    }

    /**
     * Each frame sets the float width to handleWidth plus the animated value. For example, with a
     * handleWidth of 64 and a contentWidth of 400, collapsing goes from 464 down to 64 and
     * expanding goes from 64 up to 464. The same width is written into the parent view's tag.
     */
    private void setupAnimators() {
        // 收起动画：从完全展开到仅显示手柄宽度
        collapseAnimator = ValueAnimator.ofInt(contentWidth, 0);
        collapseAnimator.setDuration(200);
        collapseAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        collapseAnimator.addUpdateListener(
                animation -> {
                    int value = (int) animation.getAnimatedValue();
                    EasyFloat.updateFloat(
                            "ControlFloatView",
                            -1, -1,
                            handleWidth + value
                    );
                    // Before the view is attached there is no parent, so only the float width is
                    // updated.
                    if (getParent() == null) return;
                    ((View) getParent()).setTag(handleWidth + value);
                }
        );
        collapseAnimator.addListener(
                new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) { }

                    // The content is hidden only when the collapse ends, so it stays visible while
                    // shrinking. The expand animator does the opposite and shows it when it
                    // starts.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        switcher2Layout.setVisibility(View.VISIBLE);
                        rootLayout.setBackgroundResource(R.drawable.float_view_root_white_bg);
                        // The auto-join button is shown or hidden only when the feature is on.
                        // Otherwise it stays GONE, as initViews left it.
                        if (FloatViewActions.autoJoinEnabled) {
                            autoJoinLayout.setVisibility(View.INVISIBLE);
                        }
                        floatContentLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) { }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                }
        );

        // 展开动画：从0到完全宽度
        expandAnimator = ValueAnimator.ofInt(0, contentWidth);
        expandAnimator.setDuration(200);
        expandAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        expandAnimator.addUpdateListener(
                animation -> {
                    int value = (int) animation.getAnimatedValue();
                    EasyFloat.updateFloat(
                            "ControlFloatView",
                            -1, -1,
                            handleWidth + value
                    );
                    if (getParent() == null) return;
                    ((View) getParent()).setTag(handleWidth + value);
                }
        );
        expandAnimator.addListener(
                new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The second switcher is removed while the content is shown and restored
                        // once a collapse ends.
                        switcher2Layout.setVisibility(View.GONE);
                        rootLayout.setBackgroundResource(R.drawable.float_view_root_green_bg);
                        if (FloatViewActions.autoJoinEnabled) {
                            autoJoinLayout.setVisibility(View.VISIBLE);
                        }
                        floatContentLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) { }

                    @Override
                    public void onAnimationCancel(Animator animation) { }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                }
        );
    }

    /**
     * Order matters here: look up views and listeners, resolve widths, size the root, do a first
     * non-animated refresh, and only then build the animators.
     */
    private void initViews() {
        // 初始化视图
        lockScreenLayout = findViewById(R.id.ll_lock_screen);
        unlockScreenLayout = findViewById(R.id.ll_unlock_screen);
        startBroadcastLayout = findViewById(R.id.ll_start_broadcast);
        shutDownLayout = findViewById(R.id.ll_shut_down);
        switcherLayout = findViewById(R.id.ll_switcher);
        switcher2Layout = findViewById(R.id.ll_switcher2);
        autoJoinLayout = findViewById(R.id.ll_auto_join);
        classLayout = findViewById(R.id.ll_class);
        floatContentLayout = findViewById(R.id.ll_float_content);
        lockScreenIcon = findViewById(R.id.iv_lock_screen);
        unlockScreenIcon = findViewById(R.id.iv_unlock_screen);
        startBroadcastIcon = findViewById(R.id.iv_start_broadcast);
        shutDownIcon = findViewById(R.id.iv_shut_down);
        switcherIcon = findViewById(R.id.iv_switcher);
        switcher2Icon = findViewById(R.id.iv_switcher2);
        autoJoinIcon = findViewById(R.id.iv_auto_join);
        classIcon = findViewById(R.id.iv_class);
        rootLayout = findViewById(R.id.fl_root);
        startBroadcastText = findViewById(R.id.tv_start_broadcast);

        // 设置点击监听器
        lockScreenLayout.setOnClickListener(this);
        unlockScreenLayout.setOnClickListener(this);
        startBroadcastLayout.setOnClickListener(this);
        shutDownLayout.setOnClickListener(this);
        switcherLayout.setOnClickListener(this);
        switcher2Layout.setOnClickListener(this);
        autoJoinLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);

        // 计算内容宽度，找不到对应尺寸资源时使用dp_400
        int contentWidthInt = 14 + FloatViewActions.dpBase * 64;
        String contentWidthStr = "dp_" + contentWidthInt;
        int widthId = getResources()
                .getIdentifier(
                        contentWidthStr,
                        "dimen",
                        AppUtils.getPackageName()
                );
        // getIdentifier returns 0 when no resource of that name and type exists.
        if (widthId == 0) {
            widthId = R.dimen.dp_400;
        }
        // The animators capture contentWidth when they are created, so it must be set before
        // setupAnimators runs.
        contentWidth = DimenUtils.getDimenPx(context, widthId);
        // 手柄宽度
        handleWidth = DimenUtils.getDimenPx(context, R.dimen.dp_64);

        // 根据配置显示班级按钮和自动加入按钮
        if (FloatViewActions.classEnabled) {
            classLayout.setVisibility(View.VISIBLE);
        } else {
            classLayout.setVisibility(View.GONE);
        }
        if (FloatViewActions.autoJoinEnabled) {
            autoJoinLayout.setVisibility(View.VISIBLE);
        } else {
            autoJoinLayout.setVisibility(View.GONE);
        }

        // 更新根布局初始宽度
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // The root is sized for the fully expanded bar. The visible part changes only through the
        // float width set in refreshPosition and the animators.
        layoutParams.width = contentWidth + handleWidth;
        rootLayout.setLayoutParams(layoutParams);

        // 初始化学生人数
        FloatViewActions.getState().studentCount = SessionManager.getInstance().getStudentCount();

        // This runs before setupAnimators, so it must not start an animation. With the initial
        // failure state it collapses the bar without animation. While still unattached, that
        // collapse sets no parent tag.
        refreshButtons(false);

        // 初始化动画
        setupAnimators();
    }

    /**
     * Redraws in two layers. Outside real-cast it forces the bar closed and greys both switchers,
     * leaving the other icons as they are. In real-cast it picks every icon from studentCount,
     * lockState, isBroadcasting and isAutoJoin.
     */
    private void refreshButtons(boolean withAnim) {
        // 状态重置
        if (!TextUtils.equals(connectState, "STATE_REAL_CAST_SUCCESS")) {
            // Leaving real-cast always closes the bar at once, so it has to be expanded again by a
            // switcher tap.
            isShowLeft = false;
            refreshPosition(false);
        }

        if (!TextUtils.equals(connectState, "STATE_REAL_CAST_SUCCESS")) {
            // 不可操作
            switcherLayout.setBackgroundResource(R.drawable.float_view_switcher_btn_gray_bg);
            switcher2Layout.setBackgroundResource(R.drawable.float_view_switcher_btn_gray_bg);
            switcherIcon.setImageResource(R.mipmap.desk_control);
            switcher2Icon.setImageResource(R.mipmap.desk_control);
        } else {
            // 可操作
            switcherLayout.setBackgroundResource(R.drawable.float_view_switcher_btn_bg);
            switcher2Layout.setBackgroundResource(R.drawable.float_view_switcher_btn_bg);
            switcherIcon.setImageResource(R.mipmap.desk_control_on);
            switcher2Icon.setImageResource(R.mipmap.desk_control_on);
            // With zero students every action icon shows its unavailable variant. The auto-join
            // icon below is updated regardless of the count.
            if (FloatViewActions.getState().studentCount == 0) {
                // 没连接上任何学生，其他操作不可用
                lockScreenIcon.setImageResource(R.mipmap.icon_lock_no);
                unlockScreenIcon.setImageResource(R.mipmap.icon_onlock_no);
                startBroadcastIcon.setImageResource(R.mipmap.icon_radioon_no);
                shutDownIcon.setImageResource(R.mipmap.icon_close_no);
                classIcon.setImageResource(R.mipmap.icon_down_class_no);
            } else {
                // 连接上至少1个学生，其他操作可用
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

                // The label and icon follow isBroadcasting, which also decides in onClick whether
                // a tap sends start or stop.
                if (isBroadcasting) {
                    startBroadcastText.setText("\u5173\u95ed\u5e7f\u64ad");
                    startBroadcastIcon.setImageResource(R.mipmap.icon_radiooff);
                } else {
                    startBroadcastText.setText("\u5f00\u542f\u5e7f\u64ad");
                    startBroadcastIcon.setImageResource(R.mipmap.icon_radioon);
                }
                shutDownIcon.setImageResource(R.mipmap.icon_float_close);
                classIcon.setImageResource(R.mipmap.icon_down_class_normal);
            }

            if (isAutoJoin) {
                autoJoinIcon.setImageResource(R.mipmap.icon_down_join_hover);
            } else {
                autoJoinIcon.setImageResource(R.mipmap.icon_down_join_normal);
            }
        }
    }

    /**
     * Moves the bar to the side named by isShowLeft, either by starting the matching animator or
     * by setting the final width and views at once. The animators update the parent tag on each
     * frame; the direct path sets it once at the end.
     */
    private void refreshPosition(boolean withAnim) {
        Log.i(TAG, "refreshPosition isShowLeft " + isShowLeft + " withAnim " + withAnim);
        if (isShowLeft) {
            // 向左展开动画
            if (withAnim) {
                expandAnimator.start();
            } else {
                // 直接布局到左侧
                EasyFloat.updateFloat(
                        "ControlFloatView",
                        -1, -1,
                        handleWidth + contentWidth
                );
                // Applied 10 ms after the rest of this branch, while the other view changes happen
                // immediately.
                postDelayed(() -> switcher2Layout.setVisibility(View.GONE), 10);
                rootLayout.setBackgroundResource(R.drawable.float_view_root_green_bg);
                floatContentLayout.setVisibility(View.VISIBLE);
                if (FloatViewActions.autoJoinEnabled) {
                    autoJoinLayout.setVisibility(View.VISIBLE);
                }
                if (getParent() == null) return;
                ((View) getParent()).setTag(handleWidth + contentWidth);
            }
        } else {
            // 向右收起动画
            if (withAnim) {
                collapseAnimator.start();
            } else {
                // 直接布局到右侧
                EasyFloat.updateFloat("ControlFloatView", -1, -1, handleWidth);
                postDelayed(() -> switcher2Layout.setVisibility(View.VISIBLE), 10);
                rootLayout.setBackgroundResource(R.drawable.float_view_root_white_bg);
                floatContentLayout.setVisibility(View.INVISIBLE);
                if (FloatViewActions.autoJoinEnabled) {
                    autoJoinLayout.setVisibility(View.INVISIBLE);
                }
                if (getParent() == null) return;
                ((View) getParent()).setTag(handleWidth);
            }
        }
    }

    private void updateStudentCount(int count) {
        // The count view is looked up on every call instead of being kept in a field.
        TextView studentCountText = findViewById(R.id.tv_student_count);
        studentCountText.setText(String.valueOf(count));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so no events are delivered while the
        // view is detached.
        EventBus.getDefault().register(this);
        // Reapplies the current position without animation. The parent tag can only be set once a
        // parent exists.
        refreshPosition(false);
    }

    @Override
    public void onClick(View v) {
        // 处理点击事件
        int id = v.getId();
        // Taps are ignored while the animator for the same direction runs. isShowLeft flips only
        // when an animation is actually started. Expanding is refused only in the failure state;
        // collapsing is always allowed.
        if (id == R.id.ll_switcher || id == R.id.ll_switcher2) {
            // 点击切换器：展开或收起
            if (isShowLeft) {
                if (collapseAnimator.isRunning()) {
                    return;
                } else {
                    collapseAnimator.start();
                }
                isShowLeft = !isShowLeft;
            } else {
                if (!TextUtils.equals(connectState, "STATE_CONNECT_FAIL")) {
                    if (expandAnimator.isRunning()) {
                        return;
                    } else {
                        expandAnimator.start();
                    }
                    isShowLeft = !isShowLeft;
                } else {
                    ToastUtils.show("\u8bf7\u5148\u4e00\u952e\u540c\u5c4f");
                }
            }
        } else if (id == R.id.ll_lock_screen) {
            // 锁屏操作
            if (FloatViewActions.getState().studentCount == 0) return;
            // The icon state changes right away, and the matching student command event sets the
            // same value.
            lockState = LockState.STATE_LOCK;
            sendCommand("TYPE_COMMAND_LOCK_SCREEN");
            refreshButtons(false);
        } else if (id == R.id.ll_unlock_screen) {
            // 解锁操作
            if (FloatViewActions.getState().studentCount == 0) return;
            lockState = LockState.STATE_UNLOCK;
            sendCommand("TYPE_COMMAND_UNLOCK_SCREEN");
            refreshButtons(false);
        } else if (id == R.id.ll_shut_down) {
            // 关机
            if (FloatViewActions.getState().studentCount == 0) return;
            // Shut-down goes through FloatViewActions rather than sendCommand.
            FloatViewActions.shutDown(context);
        } else if (id == R.id.ll_auto_join) {
            // Auto-join has no student-count check, so it can be toggled with no students
            // connected.
            isAutoJoin = !isAutoJoin;
            if (isAutoJoin) {
                sendCommand("TYPE_COMMAND_AUTO_JOIN_CLASS");
            } else {
                sendCommand("TYPE_COMMAND_NO_AUTO_JOIN_CLASS");
            }
            refreshButtons(false);
        } else if (id == R.id.ll_class) {
            if (FloatViewActions.getState().studentCount == 0) return;
            // Opens the member list only when at least one student is connected.
            FloatViewActions.showClassMember(context);
        } else if (id == R.id.ll_start_broadcast) {
            // Fast double taps are dropped before the student count check.
            if (DimenUtils.isFastDoubleClick()) {
                return;
            }
            if (FloatViewActions.getState().studentCount == 0) return;
            // isBroadcasting is not flipped here. It changes only when a broadcast student command
            // arrives or the connection fails, and refreshButtons then redraws.
            if (isBroadcasting) {
                // 关闭
                sendCommand("TYPE_COMMAND_STOP_BROADCAST");
            } else {
                // 开始广播
                sendCommand("TYPE_COMMAND_START_BROADCAST");
            }
            refreshButtons(false);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation field starts at 0, so the first change to a defined orientation
        // refreshes the position.
        int newOrientation = newConfig.orientation;
        if (orientation != newOrientation) {
            orientation = newOrientation;
            refreshPosition(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the new state and redraws, passing isChangedToReal to refreshButtons as its withAnim
     * argument.
     */
    public void setConnectState(String state) {
        // True when the state changes into or out of real-cast; e.g. fail to real-cast gives true,
        // and real-cast to real-cast gives false.
        boolean isChangedToReal =
                !TextUtils.equals(connectState, state) &&
                        (TextUtils.equals(connectState, "STATE_REAL_CAST_SUCCESS") ||
                        TextUtils.equals(state, "STATE_REAL_CAST_SUCCESS"));
        connectState = state;
        LogUtils.info(
                "ControlFloatView",
                "\u8fde\u63a5\u72b6\u6001\u6539\u53d8\uff0cmConnectState = " +
                state +
                " mStudentCount = " +
                FloatViewActions.getState().studentCount
        );
        refreshButtons(isChangedToReal);
    }

    /**
     * Lock, unlock and start broadcast each log a stat code before calling ConnectManager; the
     * other commands call it directly.
     */
    public void sendCommand(String command) {
        // When disconnected, a toast is shown and nothing is sent. Unknown command strings fall
        // through the switch silently.
        if (!ConnectManager.getInstance().isConnected()) {
            ToastUtils.show("\u8bf7\u5148\u8fde\u63a5\u6559\u5ba4");
            return;
        }

        switch (command) {
            case "TYPE_COMMAND_LOCK_SCREEN":
                StatLogger.getInstance().log("0021");
                ConnectManager.getInstance().lockScreen();
                break;
            case "TYPE_COMMAND_UNLOCK_SCREEN":
                StatLogger.getInstance().log("0022");
                ConnectManager.getInstance().unlockScreen();
                break;
            case "TYPE_COMMAND_START_BROADCAST":
                StatLogger.getInstance().log("0020");
                ConnectManager.getInstance().startBroadcast();
                break;
            case "TYPE_COMMAND_STOP_BROADCAST":
                ConnectManager.getInstance().stopBroadcast();
                break;
            // No click in this class sends this string. It can come from a FloatViewClickEvent or
            // from another caller of sendCommand.
            case "TYPE_COMMAND_SHUT_DOWN_STUDENT":
                ConnectManager.getInstance().shutDownStudents();
                break;
            case "TYPE_COMMAND_AUTO_JOIN_CLASS":
                ConnectManager.getInstance().setAutoJoin(true);
                break;
            case "TYPE_COMMAND_NO_AUTO_JOIN_CLASS":
                ConnectManager.getInstance().setAutoJoin(false);
                break;
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void subscribeConnectNsMsg(ConnectNsMsgEvent event) {
        // 处理连接切换事件
        switch (event.status) {
            case "success":
                // "success" moves to real-cast only while RealCastService runs; otherwise the
                // state is left unchanged.
                if (ServiceUtils
                        .isRunning(
                                RealCastService.class
                        )) {
                    setConnectState("STATE_REAL_CAST_SUCCESS");
                }
                break;
            case "fail":
                // The flags are cleared before setConnectState so its redraw uses the cleared
                // values.
                isAutoJoin = false;
                isBroadcasting = false;
                setConnectState("STATE_CONNECT_FAIL");
                break;
        }
    }

    /**
     * No threadMode is set, so this runs on the posting thread, as in EventBus by default.
     */
    @Subscribe
    public void subscribeOnFloatViewClickEvent(FloatViewClickEvent event) {
        // Lets other components fire the same commands, with the same connection check and toast.
        sendCommand(event.command);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void subscribePushEvent(MessageEvent event) {
        LogUtils.warn("ControlFloatView", "subscribePushEvent type= " + event.message + " ,data=" + event.data);
        // Only message 4 addressed to "ControlFloatView" with changeState set switches to
        // real-cast.
        if (event.message == 4 && TextUtils.equals(event.data, "ControlFloatView")) {
            if (!event.changeState) {
                return;
            }
            setConnectState("STATE_REAL_CAST_SUCCESS");
        }
    }

    /**
     * Student commands update only the local flags and redraw; nothing is sent back from here.
     */
    @Subscribe
    public void subscribeStudentCommand(StudentCommandEvent event) {
        // 处理学生命令事件
        String command = event.command;
        // Null or empty commands are dropped. Unknown commands still trigger a redraw.
        if (TextUtils.isEmpty(command)) {
            return;
        }
        switch (command) {
            case "COMMAND_LOCK":
                lockState = LockState.STATE_LOCK;
                break;
            case "COMMAND_UNLOCK":
                lockState = LockState.STATE_UNLOCK;
                break;
            case "COMMAND_START_BROADCAST":
                isBroadcasting = true;
                break;
            case "COMMAND_STOP_BROADCAST":
                isBroadcasting = false;
                break;
            case "COMMAND_AUTO_JOIN":
                isAutoJoin = true;
                break;
            case "COMMAND_NO_AUTO_JOIN":
                isAutoJoin = false;
                break;
        }
        refreshButtons(false);
    }

    @Subscribe
    public void subscribeStudentCountChange(StudentCountEvent event) {
        // 处理学生数量变化事件
        FloatViewActions.getState().studentCount = event.count;
        LogUtils.warn("ControlFloatView", "subscribeStudentCountChange mStudentCount= " + event.count);
        refreshButtons(false);
        updateStudentCount(event.count);
    }
}

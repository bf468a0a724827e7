package com.brasavia.launcher;

import android.app.Activity;
import android.content.Context;

import com.brasavia.common.user.UserBean;
import com.brasavia.common.user.UserSession;
import com.brasavia.launcher.auto_connect.ShowDialogActivity;
import com.brasavia.launcher.floatViewNew.FloatWindowService;

/**
 * 电脑端模式悬浮控制栏的动作：关机确认、班级成员，以及随连接显示的控制栏
 */
public class FloatViewActions {
    private static final FloatViewActions instance = new FloatViewActions();

    /**
     * The teacher the desktop signed in (BaseLauncherActivity stores it in UserSession).
     */
    public UserBean userInfo;

    public static FloatViewActions getInstance() {
        instance.userInfo = UserSession.getCurrentUser();
        return instance;
    }

    /**
     * Starts the service that shows the floating panel while the display is connected.
     */
    public static void register(Activity activity) {
        FloatWindowService.start(activity);
    }

    /**
     * A dialog is about to open. The panel stays open: its ControlFloatViewNormal, subscribed while
     * attached, sends what the dialog confirms (FloatViewClickEvent).
     */
    public static void prepareAction() {
    }

    public static void shutDown(Context context) {
        ShowDialogActivity.start(context, ShowDialogActivity.TYPE_SHUT_DOWN);
    }

    public static void openClass(Context context) {
        ShowDialogActivity.start(context, ShowDialogActivity.TYPE_CLASS_MEMBER);
    }
}

/*
 * Keeps the classroom state shown on the floating panel and owns its two overlay views, a full one
 * and a mini one. At most one of them is added to the window manager at a time. Callers set the
 * public fields and then call refresh, while show and hideFloatView swap the views through
 * shownView. Both views are built once on the application context and share one LayoutParams, so a
 * moved window keeps its place when the views switch.
 */
package com.brasavia.launcher.floatViewNew;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brasavia.launcher.LauncherConstants;
import com.brasavia.pptAssistant.connect.ConnectManager;

/**
 * 电脑端模式的悬浮控制栏：课堂状态（连接、学生数、锁屏、广播、自动进班）和展开/收起两种视图
 */
public class FloatViewController {
    private static FloatViewController instance;

    public String connectState = LauncherConstants.STATE_CONNECT_FAIL;
    public int studentCount = 0;
    public boolean autoJoin = false;
    public boolean broadcasting = false;
    public LockState lockState = LockState.STATE_NONE;

    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private ControlFloatViewNormal normalView;
    private ControlFloatViewMini miniView;
    private View shownView;

    public static synchronized FloatViewController getInstance() {
        if (instance == null) {
            instance = new FloatViewController();
        }
        return instance;
    }

    private FloatViewController() {
        // Overlay windows need the draw-over-apps permission; TYPE_APPLICATION_OVERLAY is the type
        // allowed from Android 8 on.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The panel never takes key focus, and touches outside it reach the app below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public boolean isConnected() {
        return ConnectManager.getInstance().isConnected();
    }

    public boolean isFloatViewShowing() {
        return shownView != null;
    }

    public void showNormalView(Context context) {
        if (normalView == null) {
            normalView = new ControlFloatViewNormal(context.getApplicationContext(), layoutParams);
        }
        show(context, normalView);
    }

    public void showMiniView(Context context) {
        if (miniView == null) {
            miniView = new ControlFloatViewMini(context.getApplicationContext(), layoutParams);
        }
        show(context, miniView);
    }

    public void hideFloatView(Context context) {
        if (shownView != null) {
            // The view is removed at once, so show can add the next view right away.
            windowManager(context).removeViewImmediate(shownView);
            shownView = null;
        }
    }

    /**
     * Redraws the shown view from the state above.
     */
    public void refresh() {
        if (shownView == normalView && normalView != null) {
            normalView.updateViews(autoJoin, broadcasting, studentCount, lockState);
        } else if (shownView == miniView && miniView != null) {
            miniView.updateSwitcherState(connectState);
        }
    }

    private void show(Context context, View view) {
        // Avoids adding a view that is already in the window.
        if (shownView == view) {
            return;
        }
        hideFloatView(context);
        windowManager(context).addView(view, layoutParams);
        shownView = view;
        // Fills the newly added view with the current state.
        refresh();
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}

/*
 * A small floating window with one switcher button that can be dragged around the screen.
 * updateSwitcherState sets the button's look from a connect state. A click opens the full control
 * view through the FloatViewController singleton, unless that controller holds the
 * connection-failed state. Touches go to a FloatViewDragHelper together with the window params
 * given at construction.
 */
package com.brasavia.launcher.floatViewNew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.launcher.LauncherConstants;
import com.brasavia.pptAssistant.R;

@SuppressLint("ViewConstructor")
public class ControlFloatViewMini extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "ControlFloatViewMini";
    private Context context;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private FloatViewDragHelper dragHelper;
    private View switcherLayout;
    private ImageView switcherIcon;

    /**
     * The layoutParams belong to this view's window and are kept so the drag helper can move it.
     * Inflating into this view makes the layout its children before initViews looks them up.
     */
    public ControlFloatViewMini(Context context, WindowManager.LayoutParams layoutParams) {
        super(context);
        this.context = context;
        this.layoutParams = layoutParams;
        LayoutInflater.from(context).inflate(R.layout.layout_control_float_view_mini, this);
        initViews();
    }

    private void initViews() {
        switcherLayout = findViewById(R.id.ll_switcher);
        switcherIcon = findViewById(R.id.iv_switcher);
        switcherLayout.setOnClickListener(this);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dragHelper = new FloatViewDragHelper();
    }

    public void updateSwitcherState(String connectState) {
        // Only STATE_REAL_CAST_SUCCESS lights the button; any other value, null included, gives
        // the gray background and plain icon.
        if (!TextUtils.equals(connectState, LauncherConstants.STATE_REAL_CAST_SUCCESS)) {
            switcherLayout.setBackgroundResource(R.drawable.float_view_switcher_btn_gray_bg);
            switcherIcon.setImageResource(R.mipmap.desk_control);
        } else {
            switcherLayout.setBackgroundResource(R.drawable.float_view_switcher_btn_bg);
            switcherIcon.setImageResource(R.mipmap.desk_control_on);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == switcherLayout) {
            // Any state except STATE_CONNECT_FAIL, null included, opens the full view; the failed
            // state shows a toast instead.
            if (!TextUtils.equals(FloatViewController.getInstance().connectState, LauncherConstants.STATE_CONNECT_FAIL)) {
                FloatViewController.getInstance().showNormalView(context);
            } else {
                ToastUtils.show("请先一键同屏");
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this returns true, Android sends the rest of the gesture to onTouchEvent and the
        // switcher child gets no click.
        return dragHelper.handleTouch(this, ev, layoutParams, windowManager);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragHelper.handleTouch(this, event, layoutParams, windowManager);
    }

}

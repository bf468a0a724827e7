/*
 * A title bar that inflates its own children and configures them once from XML attributes. The
 * children are a title, a back icon, an optional left text, a right text, a right icon and a
 * bottom line. After construction, the public setters look the children up by id to change text,
 * visibility and a shared click listener.
 */
package com.brasavia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.brasavia.common.R;

/**
 * 类描述：公用HeadView
 */

public class CommonHeadView extends RelativeLayout {

    public CommonHeadView(Context context) {
        this(context, null);
    }

    public CommonHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The fourth argument passes R.style.ToolBar as the default style resource. The children
        // are inflated and set up before the constructor returns.
        super(context, attrs, defStyleAttr, R.style.ToolBar);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_head_view, this);
        // Both branches yield a TypedArray that must be recycled, which happens once all values
        // have been copied out.
        TypedArray typedArray = attrs == null
                ? context.obtainStyledAttributes(null, R.styleable.CommonHeadView, 0, 0)
                : context.getResources().obtainAttributes(attrs, R.styleable.CommonHeadView);
        // The back icon, bottom line and right text all default to shown when the attribute is
        // absent.
        boolean showBack = typedArray.getBoolean(R.styleable.CommonHeadView_headView_showBack, true);
        boolean showLine = typedArray.getBoolean(R.styleable.CommonHeadView_headView_showLine, true);
        boolean showRight = typedArray.getBoolean(R.styleable.CommonHeadView_headView_showRightTitle, true);
        String title = typedArray.getString(R.styleable.CommonHeadView_headView_title);
        String leftTitle = typedArray.getString(R.styleable.CommonHeadView_headView_leftTitle);
        String rightTitle = typedArray.getString(R.styleable.CommonHeadView_headView_rightTitle);
        int resourceId = typedArray.getResourceId(R.styleable.CommonHeadView_headView_rightIcon, 0);
        // Recycled before any view is touched; every value needed afterwards already sits in a
        // local.
        typedArray.recycle();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.view_bottom).setVisibility(showLine ? VISIBLE : GONE);
        View backView = findViewById(R.id.iv_back);
        setBackVisible(showBack);
        TextView leftTitleView = findViewById(R.id.tv_left);
        leftTitleView.setText(leftTitle);
        leftTitleView.setVisibility(TextUtils.isEmpty(leftTitle) ? GONE : VISIBLE);
        // A left text overrides showBack. The back icon is set INVISIBLE after setBackVisible has
        // run, so it keeps its space but stays hidden.
        if (!TextUtils.isEmpty(leftTitle)) {
            backView.setVisibility(INVISIBLE);//同时存在 返回按钮一直隐藏
        }

        TextView rightTitleView = findViewById(R.id.tv_right);
        rightTitleView.setText(rightTitle);
        // Visibility follows the showRightTitle flag only, so with no right title the view is
        // still VISIBLE, just empty.
        rightTitleView.setVisibility(showRight ? VISIBLE : GONE);
        ImageView rightIconView = findViewById(R.id.iv_right);
        rightIconView.setImageResource(resourceId);
        // A missing icon reads as 0, which hides the view; setImageResource(0) leaves it without
        // an image.
        rightIconView.setVisibility(resourceId == 0 ? GONE : VISIBLE);
    }

    public void setBackVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the back icon's space in the layout.
        findViewById(R.id.iv_back).setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    public void setRightVisible(boolean visible) {
        findViewById(R.id.tv_right).setVisibility(visible ? VISIBLE : GONE);
    }


    public void setListener(View.OnClickListener listener) {
        // One listener serves all four views; the caller tells them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_left).setOnClickListener(listener);
        findViewById(R.id.tv_right).setOnClickListener(listener);
        findViewById(R.id.iv_right).setOnClickListener(listener);
    }

    public void setRightTitle(String string) {
        ((TextView) findViewById(R.id.tv_right)).setText(string);
    }

    public void setTitle(@StringRes int resourceId) {
        ((TextView) findViewById(R.id.tv_title)).setText(resourceId);
    }

    public void setTitle(String str) {
        ((TextView) findViewById(R.id.tv_title)).setText(str);
    }
}

/*
 * Placeholder view for empty or failed content. It inflates item_empty_view and switches the
 * background image and message between an empty state and a network-error state.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.pptAssistant.R;

public class CommonEmptyView extends ConstraintLayout {
    private View bgView;
    private TextView tipTextView;
    /**
     * Keeps the last custom tip, so switching back to EMPTY after NET_ERROR restores it even
     * though NET_ERROR overwrites the shown text with a fixed message.
     */
    private String tipText = "";

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonEmptyView(Context context, String tipText) {
        super(context);
        // initView must run before setTipText, which writes to tipTextView.
        initView(context);
        setTipText(tipText);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_empty_view, this);
        bgView = findViewById(R.id.bg);
        tipTextView = findViewById(R.id.tv_empty_title);
    }

    public void setTipText(String tipText) {
        this.tipTextView.setText(tipText);
        this.tipText = tipText;
    }

    public void setTypeValue(TypeValue typeValue) {
        // Each of the two enum values sets both the background image and the displayed text.
        switch (typeValue) {
            case EMPTY:
                bgView.setBackgroundResource(R.mipmap.common_default);
                this.tipTextView.setText(tipText);
                break;
            case NET_ERROR:
                bgView.setBackgroundResource(R.mipmap.default_fail);
                this.tipTextView.setText("网络异常，请检查网络后重试！");
                break;
        }
    }


    public enum TypeValue {
        EMPTY,
        NET_ERROR
    }
}

/*
 * FrameLayout that passes each size change reported by the framework to one optional listener,
 * after the superclass has handled it.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * description ：通过重写onSizeChanged()方法监听到布局发生变化
 */
public class SizeChangeFrameLayout extends FrameLayout {

    private OnSizeChangedListener listener;

    public SizeChangeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SizeChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The framework calls this during layout whenever the size differs from the previous one,
        // and oldw and oldh are 0 on the first layout. With no listener set, the change is
        // ignored.
        if (listener != null) {
            listener.onSizeChanged2(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged2(int width, int height, int oldwidth, int oldheight);
    }
}

/*
 * Inflates a three-button eraser toolbar into itself and forwards taps on the eraser, undo and
 * clear images to a single EraserModeListener. Every constructor calls initView, so the layout and
 * click wiring exist however the view is created.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.pptAssistant.R;

public class EraserModeSelectorView extends ConstraintLayout implements View.OnClickListener {
    private EraserModeListener listener;

    public interface EraserModeListener {
        void onUndo();

        void onClear();

        void onEraser();
    }

    public EraserModeSelectorView(Context context) {
        super(context);
        initView(context);
    }

    public EraserModeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EraserModeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout as its children, which is why
        // findViewById on this view finds the three images.
        LayoutInflater.from(context).inflate(R.layout.view_eraser_mode_selector, this);
        findViewById(R.id.img_eraser).setOnClickListener(this);
        findViewById(R.id.img_undo).setOnClickListener(this);
        findViewById(R.id.img_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before setListener is called, or after it is set to null, are ignored.
        if (listener == null) {
            return;
        }
        // Clicks are routed by view id; any id other than the three wired images does nothing.
        int id = v.getId();
        if (id == R.id.img_eraser) {
            listener.onEraser();
        } else if (id == R.id.img_undo) {
            listener.onUndo();
        } else if (id == R.id.img_clear) {
            listener.onClear();
        }
    }

    public void setListener(EraserModeListener listener) {
        this.listener = listener;
    }
}

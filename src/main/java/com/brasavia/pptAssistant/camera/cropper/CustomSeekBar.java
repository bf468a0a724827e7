/*
 * Inflates the custom_seek_bar layout as its own children and adds no behaviour of its own.
 */
package com.brasavia.pptAssistant.camera.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brasavia.pptAssistant.R;

/**
 * The cropper's side bar holding the vertical brightness bar (bright_sbar).
 */
public class CustomSeekBar extends RelativeLayout {
    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated views to this layout, so callers find them with
        // findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.custom_seek_bar, this, true);
    }
}

/*
 * Despite its name, picks a pen size from three images (small 4, middle 8, large 12); the color
 * only decides which tinted drawable set they show. colorMode and sizeMode are shared by the click
 * handler, the setter and updateSelection, which redraws both from them. A click sets the size,
 * tells the listener, then refreshes the images.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasavia.pptAssistant.R;

public class PenColorSelectorView extends LinearLayout implements View.OnClickListener {
    private ImageView large, middle, small;
    /**
     * Matched against three exact, case-sensitive strings in updateSelection; any other value
     * leaves the drawables as they are.
     */
    private String colorMode = "#FF5c5c";
    /**
     * One of 4, 8 or 12; any other value leaves the selected states unchanged.
     */
    private int sizeMode = 8;

    public interface OnPenSizeSelectedListener {
        void onPenSizeSelected(int size);
    }

    private OnPenSizeSelectedListener listener;

    public PenColorSelectorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pen_color_selector_layout, this);
        small = findViewById(R.id.small);
        middle = findViewById(R.id.middle);
        large = findViewById(R.id.large);
        // Must follow the lookups above, as it writes to all three images.
        updateSelection();
        large.setOnClickListener(this);
        middle.setOnClickListener(this);
        small.setOnClickListener(this);
    }

    private void updateSelection() {
        switch (colorMode) {
            case "#FF5c5c":
                small.setImageResource(R.drawable.pen_bar_red_selector);
                middle.setImageResource(R.drawable.pen_bar_red_selector);
                large.setImageResource(R.drawable.pen_bar_red_selector);
                break;
            case "#4683ff":
                small.setImageResource(R.drawable.pen_bar_blue_selector);
                middle.setImageResource(R.drawable.pen_bar_blue_selector);
                large.setImageResource(R.drawable.pen_bar_blue_selector);
                break;
            case "#ffb128":
                small.setImageResource(R.drawable.pen_bar_yellow_selector);
                middle.setImageResource(R.drawable.pen_bar_yellow_selector);
                large.setImageResource(R.drawable.pen_bar_yellow_selector);
                break;
        }

        // Exactly one image ends up in the selected state.
        switch (sizeMode) {
            case 4:
                large.setSelected(false);
                middle.setSelected(false);
                small.setSelected(true);
                break;
            case 8:
                large.setSelected(false);
                middle.setSelected(true);
                small.setSelected(false);
                break;
            case 12:
                large.setSelected(true);
                middle.setSelected(false);
                small.setSelected(false);
                break;
        }
    }

    public String getColorMode() {
        return colorMode;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.large) {
            sizeMode = 12;
        } else if (id == R.id.middle) {
            sizeMode = 8;
        } else if (id == R.id.small) {
            sizeMode = 4;
        }
        // The listener hears the size before the images are refreshed, and hears it even when the
        // already chosen size is clicked again.
        if (null != listener) {
            listener.onPenSizeSelected(sizeMode);
        }
        updateSelection();
    }

    /**
     * Lets the owner sync this view with the current pen; the listener is not called here.
     */
    public void setColorAndSizeMode(String colorMode, int sizeMode) {
        this.colorMode = colorMode;
        this.sizeMode = sizeMode;
        updateSelection();
    }

    public void setPenColorSelectorListener(OnPenSizeSelectedListener listener) {
        this.listener = listener;
    }


}

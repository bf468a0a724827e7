/*
 * Lets the user pick a pen size (4, 8 or 12) and one of six colors, held as sizeMode and a hex
 * string colorMode that start at 8 and "#FF5c5c". Each click changes only the matching field, then
 * updateSelection redraws both choices and the listener gets both values. The chosen size shows a
 * highlight background and the chosen color swatch a marker image, with the others cleared. State
 * changes only through clicks here; the getters expose it.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.pptAssistant.R;

import java.util.ArrayList;
import java.util.List;

public class PenModeSelectorView extends ConstraintLayout implements View.OnClickListener {
    private ImageView large, middle, small;
    private ImageView black, red, blue, green, yellow, white;
    /**
     * The six swatches in a fixed order, so selectColorView can clear them all before marking one.
     */
    private List<ImageView> colorViews = new ArrayList<>();
    private String colorMode = "#FF5c5c";
    private int sizeMode = 8;

    public interface OnPenModeChangedListener {
        void onModeChanged(int sizeMode, String colorMode);
    }

    private OnPenModeChangedListener listener;

    public PenModeSelectorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_pen_mode_selector, this);
        small = findViewById(R.id.small);
        middle = findViewById(R.id.middle);
        large = findViewById(R.id.large);

        black = findViewById(R.id.black);
        red = findViewById(R.id.red);
        blue = findViewById(R.id.blue);
        green = findViewById(R.id.green);
        yellow = findViewById(R.id.yellow);
        white = findViewById(R.id.white);

        colorViews.add(black);
        colorViews.add(red);
        colorViews.add(blue);
        colorViews.add(green);
        colorViews.add(yellow);
        colorViews.add(white);
        // Runs after every lookup and list add, so the default red and size 8 show at once.
        updateSelection();
        large.setOnClickListener(this);
        middle.setOnClickListener(this);
        small.setOnClickListener(this);

        black.setOnClickListener(this);
        red.setOnClickListener(this);
        blue.setOnClickListener(this);
        green.setOnClickListener(this);
        yellow.setOnClickListener(this);
        white.setOnClickListener(this);
    }

    private void updateSelection() {
        // The string switch is exact and case-sensitive; a color outside these six leaves the
        // marker where it was.
        switch (colorMode) {
            case "#000000":
                selectColorView(black);
                break;
            case "#FF5c5c":
                selectColorView(red);
                break;
            case "#4683ff":
                selectColorView(blue);
                break;
            case "#00CAAF":
                selectColorView(green);
                break;
            case "#ffffff":
                selectColorView(white);
                break;
            case "#ffb128":
                selectColorView(yellow);
                break;
        }

        switch (sizeMode) {
            case 4:
                // Resource id 0 removes the background, so only the chosen size keeps the
                // highlight.
                large.setBackgroundResource(0);
                middle.setBackgroundResource(0);
                small.setBackgroundResource(R.drawable.item_pen_size_select);
                break;
            case 8:
                large.setBackgroundResource(0);
                middle.setBackgroundResource(R.drawable.item_pen_size_select);
                small.setBackgroundResource(0);
                break;
            case 12:
                large.setBackgroundResource(R.drawable.item_pen_size_select);
                middle.setBackgroundResource(0);
                small.setBackgroundResource(0);
                break;
        }
    }

    private void selectColorView(ImageView select){
        for (ImageView iv:colorViews
             ) {
            // Clearing every swatch first keeps exactly one marker on screen; moving from red to
            // blue leaves red blank.
            iv.setImageResource(0);
        }
        select.setImageResource(R.mipmap.weike_color_pre);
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
        } else if(id == R.id.black){
            colorMode = "#000000";
        }else if(id == R.id.red){
            colorMode = "#FF5c5c";
        }else if(id == R.id.blue){
            colorMode = "#4683ff";
        }else if(id == R.id.green){
            colorMode = "#00CAAF";
        }else if(id == R.id.yellow){
            colorMode = "#ffb128";
        }else if(id == R.id.white){
            colorMode = "#ffffff";
        }
        // The view is refreshed before the listener runs, and the listener gets both values on
        // every click, even when only one changed or neither did.
        updateSelection();
        if (null != listener) {
            listener.onModeChanged(sizeMode,colorMode);
        }
    }

    public void setListener(OnPenModeChangedListener listener) {
        this.listener = listener;
    }
}

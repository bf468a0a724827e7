/*
 * Lets the user pick one of three pen sizes from three image buttons, and gives all three buttons
 * the images that match the current color string. A click on a button sets sizeMode to 4, 8 or 12,
 * reports it to the registered SizeModeListener, then redraws through updateButtons. The color
 * only changes through setColorAndSizeMode, which also sets the size and redraws but does not
 * notify the listener.
 */
package com.brasavia.pptAssistant.widget.pentool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasavia.pptAssistant.R;

public class PenColorSelectorView extends LinearLayout implements View.OnClickListener {

    private ImageView smallButton;
    private ImageView middleButton;
    private ImageView largeButton;

    /**
     * Must equal one of the case labels in updateButtons for the buttons to get images.
     */
    private String colorMode = "#FF5c5c";

    /**
     * The default of 8 selects the middle button on the first draw.
     */
    private int sizeMode = 8;

    private SizeModeListener listener;

    public PenColorSelectorView(Context context) {
        super(context);

        // Inflating with this view as the root attaches the layout's children here, which lets the
        // findViewById calls below find the three buttons.
        LayoutInflater.from(context).inflate(R.layout.pen_color_selector_layout, this);

        smallButton = findViewById(R.id.small);
        middleButton = findViewById(R.id.middle);
        largeButton = findViewById(R.id.large);

        updateButtons();

        largeButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        smallButton.setOnClickListener(this);
    }

    /**
     * The first switch puts the same drawable on all three buttons; a color string that matches no
     * case leaves the images as they were. The second switch marks at most one button as selected,
     * so sizeMode 12 selects only the large one; any size other than 4, 8 or 12 leaves the
     * selected states unchanged.
     */
    private void updateButtons() {
        // A string switch compares with equals, so the match is case-sensitive, and a null
        // colorMode throws NullPointerException.
        switch (colorMode) {
            case "#FF5c5c":
                smallButton.setImageResource(R.drawable.pen_bar_red_selector);
                middleButton.setImageResource(R.drawable.pen_bar_red_selector);
                largeButton.setImageResource(R.drawable.pen_bar_red_selector);
                break;
            case "#4683ff":
                smallButton.setImageResource(R.drawable.pen_bar_blue_selector);
                middleButton.setImageResource(R.drawable.pen_bar_blue_selector);
                largeButton.setImageResource(R.drawable.pen_bar_blue_selector);
                break;
            case "#ffb128":
                smallButton.setImageResource(R.drawable.pen_bar_yellow_selector);
                middleButton.setImageResource(R.drawable.pen_bar_yellow_selector);
                largeButton.setImageResource(R.drawable.pen_bar_yellow_selector);
                break;
        }
        switch (sizeMode) {
            case 4:
                smallButton.setSelected(true);
                middleButton.setSelected(false);
                largeButton.setSelected(false);
                break;
            case 8:
                smallButton.setSelected(false);
                middleButton.setSelected(true);
                largeButton.setSelected(false);
                break;
            case 12:
                smallButton.setSelected(false);
                middleButton.setSelected(false);
                largeButton.setSelected(true);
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
        // A click from a view with none of the three ids leaves sizeMode unchanged, but the
        // listener is still called and the buttons are still redrawn.
        int id = v.getId();
        if (id == R.id.large) {
            sizeMode = 12;
        } else if (id == R.id.middle) {
            sizeMode = 8;
        } else if (id == R.id.small) {
            sizeMode = 4;
        }
        // The listener fires on every click, even when the size did not change, and it runs before
        // the buttons are redrawn.
        if (listener != null) {
            listener.onSizeSelected(sizeMode);
        }
        updateButtons();
    }


    /**
     * Neither value is checked here, so unknown values leave the earlier images or selection in
     * place, as described for updateButtons.
     */
    public void setColorAndSizeMode(String colorMode, int sizeMode) {
        this.colorMode = colorMode;
        this.sizeMode = sizeMode;
        updateButtons();
    }

    public interface SizeModeListener {
        void onSizeSelected(int sizeMode);
    }

    public void setPenColorSelectorListener(SizeModeListener listener) {
        this.listener = listener;
    }
}

// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): Description, the small text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

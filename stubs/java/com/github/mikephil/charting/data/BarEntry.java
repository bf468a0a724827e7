// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): BarEntry, one bar (x position, height).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}

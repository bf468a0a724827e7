// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): BarDataSet, the bars of a BarChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}

// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): PieData, the one data set of a PieChart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new java.util.ArrayList<>(Collections.singletonList(dataSet)));
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    /** The sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : getDataSet().getEntries()) sum += e.getY();
        return sum;
    }
}

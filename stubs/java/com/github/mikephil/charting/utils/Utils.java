// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): Utils, dp to pixel conversion (sizes are given in dp, like the library's).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

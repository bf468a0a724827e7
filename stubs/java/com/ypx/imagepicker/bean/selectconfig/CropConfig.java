// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): CropConfig, how a picture is cropped (ratio,
// circle, fill or gap style with its background colour, where the result is saved).
package com.ypx.imagepicker.bean.selectconfig;

import java.io.Serializable;

public class CropConfig implements Serializable {
    public static final int STYLE_FILL = 1;
    public static final int STYLE_GAP = 2;

    int cropRatioX = 1;
    int cropRatioY = 1;
    int cropRectMargin;
    boolean saveInDCIM;
    boolean circle;
    int cropStyle = STYLE_FILL;
    int cropGapBackgroundColor;

    public void setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
    }

    public void setCropRectMargin(int margin) {
        cropRectMargin = margin;
    }

    public void saveInDCIM(boolean saveInDCIM) {
        this.saveInDCIM = saveInDCIM;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setCropStyle(int cropStyle) {
        this.cropStyle = cropStyle;
    }

    public void setCropGapBackgroundColor(int color) {
        cropGapBackgroundColor = color;
    }
}

// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): MultiSelectConfig, everything a picker was
// set up with (count, columns, types, camera, preselected and blocked items, crop options).
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MultiSelectConfig extends CropConfig {
    public static final int MODE_PICK = 0, MODE_CROP = 1, MODE_TAKE_PHOTO = 2;

    public int selectMode = MODE_PICK;
    public int maxCount = 1;
    public int columnCount = 4;
    public Set<MimeType> mimeTypes = new HashSet<>(MimeType.ofAll());
    public boolean showCamera;
    public boolean preview = true;
    public boolean singlePickAutoComplete;
    public boolean videoSinglePick;
    public boolean landscape;
    public boolean crop;
    public long maxVideoDuration = Long.MAX_VALUE;
    public ArrayList<ImageItem> lastImageList = new ArrayList<>();
    public ArrayList<ImageItem> shieldImageList = new ArrayList<>();

    public int getCropRatioX() {
        return cropRatioX;
    }

    public int getCropRatioY() {
        return cropRatioY;
    }

    public boolean isSaveInDCIM() {
        return saveInDCIM;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getCropStyle() {
        return cropStyle;
    }

    public int getCropGapBackgroundColor() {
        return cropGapBackgroundColor;
    }

    /** Copies the crop settings of [config] into this one. */
    public void setCropConfig(CropConfig config) {
        setCropRatio(config.cropRatioX, config.cropRatioY);
        setCropRectMargin(config.cropRectMargin);
        saveInDCIM(config.saveInDCIM);
        setCircle(config.circle);
        setCropStyle(config.cropStyle);
        setCropGapBackgroundColor(config.cropGapBackgroundColor);
        crop = true;
    }
}

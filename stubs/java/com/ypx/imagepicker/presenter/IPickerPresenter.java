// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): IPickerPresenter, the app's part of a picker:
// how thumbnails are loaded and how tips are shown.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    void tip(Context context, String msg);

    void overMaxCountTip(Context context, int maxCount);
}

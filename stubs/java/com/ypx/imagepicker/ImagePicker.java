// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): ImagePicker, the entry points: the
// multi-picture picker over MediaStore, taking a photo, taking a photo and cropping it.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Opens the camera; the photo comes back as one item (also kept in the gallery when isCopyInDCIM). */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        MultiSelectConfig config = new MultiSelectConfig();
        config.selectMode = MultiSelectConfig.MODE_TAKE_PHOTO;
        config.saveInDCIM(isCopyInDCIM);
        MultiImagePickerActivity.intent(activity, config, null, listener);
    }

    /** Opens the camera, then crops the photo as [cropConfig] says; the item's getCropUrl() is the result. */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        MultiSelectConfig config = new MultiSelectConfig();
        config.selectMode = MultiSelectConfig.MODE_TAKE_PHOTO;
        config.setCropConfig(cropConfig);
        MultiImagePickerActivity.intent(activity, config, presenter, listener);
    }
}

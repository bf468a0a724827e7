// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): MultiPickerBuilder, the chain that sets up
// the multi-picture picker and starts it for picking (pick) or for one picture to crop (crop).
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MultiPickerBuilder {
    private final MultiSelectConfig selectConfig = new MultiSelectConfig();
    private final IPickerPresenter presenter;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int selectLimit) {
        selectConfig.maxCount = selectLimit;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        selectConfig.columnCount = columnCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        if (mimeTypes != null && !mimeTypes.isEmpty()) selectConfig.mimeTypes = new HashSet<>(mimeTypes);
        return this;
    }

    public MultiPickerBuilder mimeTypes(MimeType... mimeTypes) {
        return mimeTypes(new HashSet<>(Arrays.asList(mimeTypes)));
    }

    public MultiPickerBuilder filterMimeTypes(Set<MimeType> mimeTypes) {
        if (mimeTypes != null) selectConfig.mimeTypes.removeAll(mimeTypes);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... mimeTypes) {
        return filterMimeTypes(new HashSet<>(Arrays.asList(mimeTypes)));
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        selectConfig.showCamera = showCamera;
        return this;
    }

    /** Long-pressing a picture opens it full size. */
    public MultiPickerBuilder setPreview(boolean isPreview) {
        selectConfig.preview = isPreview;
        return this;
    }

    /** With a count of one, a tap finishes the pick at once. */
    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean isAutoComplete) {
        selectConfig.singlePickAutoComplete = isAutoComplete;
        return this;
    }

    /** A tapped video is returned alone, at once. */
    public MultiPickerBuilder setVideoSinglePick(boolean isVideoSinglePick) {
        selectConfig.videoSinglePick = isVideoSinglePick;
        return this;
    }

    /** Opens the picker in landscape. */
    public MultiPickerBuilder setLandscape(boolean landscape) {
        selectConfig.landscape = landscape;
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        selectConfig.maxVideoDuration = duration;
        return this;
    }

    /** Items (paths or ImageItems) that start selected. */
    public <T> MultiPickerBuilder setLastImageList(ArrayList<T> imageList) {
        if (imageList != null) selectConfig.lastImageList = transitArray(imageList);
        return this;
    }

    /** Items (paths or ImageItems) that cannot be selected. */
    public <T> MultiPickerBuilder setShieldList(ArrayList<T> imageList) {
        if (imageList != null) selectConfig.shieldImageList = transitArray(imageList);
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        selectConfig.setCropRatio(x, y);
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        selectConfig.setCropRectMargin(margin);
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        selectConfig.setCropStyle(style);
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        selectConfig.setCropGapBackgroundColor(color);
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean isSaveInDCIM) {
        selectConfig.saveInDCIM(isSaveInDCIM);
        return this;
    }

    public void pick(Activity context, OnImagePickCompleteListener listener) {
        if (selectConfig.mimeTypes.isEmpty()) {
            presenter.tip(context, "没有可选择的文件类型");
            return;
        }
        MultiImagePickerActivity.intent(context, selectConfig, presenter, listener);
    }

    /** Picks one picture and crops it; the result's getCropUrl() is the cropped file. */
    public void crop(Activity context, OnImagePickCompleteListener listener) {
        selectConfig.maxCount = 1;
        selectConfig.selectMode = MultiSelectConfig.MODE_CROP;
        selectConfig.crop = true;
        filterMimeTypes(MimeType.ofVideo());
        pick(context, listener);
    }

    private static <T> ArrayList<ImageItem> transitArray(ArrayList<T> imageList) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (T t : imageList) {
            if (t instanceof ImageItem) {
                items.add((ImageItem) t);
            } else if (t instanceof String) {
                ImageItem item = new ImageItem();
                item.path = (String) t;
                items.add(item);
            } else {
                throw new RuntimeException("ImageList item must be instanceof String or ImageItem");
            }
        }
        return items;
    }
}

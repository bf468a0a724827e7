// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): receives the picked (or taken, or cropped)
// items on the main thread.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}

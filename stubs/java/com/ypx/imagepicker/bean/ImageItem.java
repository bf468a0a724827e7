// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): ImageItem, one picked picture or video
// (its path or content URI, and the file written by a crop).
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
    public long duration;
    private String cropUrl;

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}

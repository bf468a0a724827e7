// Stand-in for TakePhoto 4.x (org.devio.takephoto): TImage, one result picture (original path, and the
// compressed copy when compression is on).
package org.devio.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    private String compressPath;
    private boolean cropped;
    private boolean compressed;
    private FromType fromType;

    public static TImage of(String path, FromType fromType) {
        TImage image = new TImage();
        image.originalPath = path;
        image.fromType = fromType;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        // The stub derives the compressed flag from whether a path was given; the library sets it
        // separately through setCompressed.
        this.compressed = compressPath != null;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public FromType getFromType() {
        return fromType;
    }
}

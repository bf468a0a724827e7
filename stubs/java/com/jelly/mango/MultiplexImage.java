// Stand-in for Mango (jelly-cai, com.jelly.mango): MultiplexImage, one picture for the viewer (thumbnail or
// only path, optional original, type NORMAL or GIF); Parcelable so beans can carry lists of them.
package com.jelly.mango;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiplexImage implements Parcelable {

    public static final class ImageType {
        public static final int NORMAL = 1;
        public static final int GIF = 2;
    }

    private String OPath;
    private String TPath;
    private int type;

    public MultiplexImage(String TPath, String OPath, int type) {
        this.TPath = TPath;
        this.OPath = OPath;
        this.type = type;
    }

    public MultiplexImage(String TPath, int type) {
        this(TPath, null, type);
    }

    protected MultiplexImage(Parcel in) {
        OPath = in.readString();
        TPath = in.readString();
        type = in.readInt();
    }

    public String getOPath() {
        return OPath;
    }

    public String getTPath() {
        return TPath;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OPath);
        dest.writeString(TPath);
        dest.writeInt(type);
    }

    public static final Creator<MultiplexImage> CREATOR = new Creator<MultiplexImage>() {
        @Override
        public MultiplexImage createFromParcel(Parcel source) {
            return new MultiplexImage(source);
        }

        @Override
        public MultiplexImage[] newArray(int size) {
            return new MultiplexImage[size];
        }
    };
}

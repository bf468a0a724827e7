/*
 * Describes one document, combining fields that mirror a server record with local-only ones, and
 * moves it between components as a Parcelable. Code creates it with the String constructor, fills
 * it through the setters (two of which return this for chaining) and reads it back through the
 * getters. writeToParcel flattens every field in a fixed order, and CREATOR hands the parcel to
 * the protected constructor, which reads the fields back in that same order. LocalCacheModel
 * parcels lists of these beans with writeList, so each element there is preceded by its class name
 * and restored through DocBean's class loader.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jelly.mango.MultiplexImage;

import java.util.List;

/**
 * Parcelable document entry. It also carries localPath, cachePath, isQuestion, imageList and
 * sortNum, so these survive a parcel round trip along with the server fields.
 */
public class DocBean implements Parcelable {

    /**
     * Written first to the parcel, so any change to its type also changes what the first read in
     * DocBean(Parcel) must be.
     */
    private String localPath;
    private int time_length;
    private String file_url;
    private String result_url;
    private int img_count;
    private String create_time;
    private String title;
    private int file_size;
    private int convert_count;
    private int rtype;
    private String file_ext;
    private String img_url;
    private int convert_state;
    private String file_md5;
    private int file_type;
    private int iscloud;
    private String id;
    private int isdelete;
    private String cachePath;

    private boolean isQuestion;

    /**
     * Null until setImageList is called. The bean keeps the caller's list reference, so later
     * changes to that list show up here and in the next parcel.
     */
    private List<MultiplexImage> imageList;

    /**
     * Defaults to 0 and is written right after imageList, so a mismatch in how that list is read
     * would shift both this field and cachePath.
     */
    private int sortNum;

    /**
     * This is the only public constructor. Every field except file_url starts as null, 0 or false.
     */
    public DocBean(String fileUrl) {
        // Stores the argument as given. A null URL is accepted and parcels as null.
        this.file_url = fileUrl;
    }

    /**
     * Returns this so calls can be chained after the constructor, e.g. new
     * DocBean(url).setLocalPath(path).setQuestion(true).
     */
    public DocBean setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    /**
     * Also returns this for chaining, unlike the other setters, which return void.
     */
    public DocBean setQuestion(boolean question) {
        this.isQuestion = question;
        return this;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getConvert_count() {
        return convert_count;
    }

    public int getConvert_state() {
        return convert_state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public int getFile_size() {
        return file_size;
    }

    public int getFile_type() {
        return file_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getId() {
        return id;
    }

    public List<MultiplexImage> getImageList() {
        // Returns the stored list itself, which is null unless setImageList was called, so callers
        // need to check for null before iterating.
        return imageList;
    }

    public int getImg_count() {
        return img_count;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIscloud() {
        return iscloud;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getResult_url() {
        return result_url;
    }

    public int getRtype() {
        return rtype;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getTime_length() {
        return time_length;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setConvert_count(int convert_count) {
        this.convert_count = convert_count;
    }

    public void setConvert_state(int convert_state) {
        this.convert_state = convert_state;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFile_ext(String file_ext) {
        this.file_ext = file_ext;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<MultiplexImage> imageList) {
        this.imageList = imageList;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIscloud(int iscloud) {
        this.iscloud = iscloud;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0, so the CONTENTS_FILE_DESCRIPTOR bit is not reported for this bean.
        return 0;
    }

    /**
     * The field order here is the layout that DocBean(Parcel) reads back, so the two methods must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset String fields
        // survive the round trip as null rather than as empty strings.
        dest.writeString(this.localPath);
        dest.writeInt(this.time_length);
        dest.writeString(this.file_url);
        dest.writeString(this.result_url);
        dest.writeInt(this.img_count);
        dest.writeString(this.create_time);
        dest.writeString(this.title);
        dest.writeInt(this.file_size);
        dest.writeInt(this.convert_count);
        dest.writeInt(this.rtype);
        dest.writeString(this.file_ext);
        dest.writeString(this.img_url);
        dest.writeInt(this.convert_state);
        dest.writeString(this.file_md5);
        dest.writeInt(this.file_type);
        dest.writeInt(this.iscloud);
        dest.writeString(this.id);
        dest.writeInt(this.isdelete);
        // isQuestion is written as one byte. Any non-zero byte reads back as true.
        dest.writeByte(this.isQuestion ? (byte) 1 : (byte) 0);
        // imageList is written as a typed list with no class names, so reading it needs
        // MultiplexImage.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.imageList);
        // sortNum and cachePath come after the variable-length list, so their positions depend on
        // the list being read back with the same element count.
        dest.writeInt(this.sortNum);
        dest.writeString(this.cachePath);
    }

    /**
     * Called only through CREATOR. It reads fields in the same order writeToParcel wrote them.
     */
    protected DocBean(Parcel in) {
        this.localPath = in.readString();
        this.time_length = in.readInt();
        this.file_url = in.readString();
        this.result_url = in.readString();
        this.img_count = in.readInt();
        this.create_time = in.readString();
        this.title = in.readString();
        this.file_size = in.readInt();
        this.convert_count = in.readInt();
        this.rtype = in.readInt();
        this.file_ext = in.readString();
        this.img_url = in.readString();
        this.convert_state = in.readInt();
        this.file_md5 = in.readString();
        this.file_type = in.readInt();
        this.iscloud = in.readInt();
        this.id = in.readString();
        this.isdelete = in.readInt();
        this.isQuestion = in.readByte() != 0;
        // Returns null when the writer stored a null list. Otherwise it returns a new ArrayList
        // built element by element with MultiplexImage.CREATOR.
        this.imageList = in.createTypedArrayList(MultiplexImage.CREATOR);
        this.sortNum = in.readInt();
        // cachePath is the last value in the layout, so a new field added at the end of both
        // methods leaves every existing position unchanged.
        this.cachePath = in.readString();
    }

    /**
     * Android finds the creator through this public static field named CREATOR. Both
     * LocalCacheModel's readList and any createTypedArrayList of DocBean depend on it.
     */
    public static final Creator<DocBean> CREATOR = new Creator<DocBean>() {
        @Override
        public DocBean createFromParcel(Parcel source) {
            return new DocBean(source);
        }

        @Override
        public DocBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // restoring arrays of DocBean.
            return new DocBean[size];
        }
    };
}

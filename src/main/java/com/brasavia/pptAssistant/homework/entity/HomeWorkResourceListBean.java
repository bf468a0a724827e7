/*
 * Parcelable description of one homework resource file: its urls, id, title, type codes,
 * conversion state, size and image count, plus a local file path. The accessors only read and
 * write fields. writeToParcel and the Parcel constructor carry all twelve fields in declaration
 * order, and Android uses CREATOR to rebuild instances.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkResourceListBean implements Parcelable {

    private String imgUrl;
    private int workResourceType;
    /**
     * workResourceType and convertState are plain int codes; when unset they read as 0, so a 0
     * can't be told apart from a missing value.
     */
    private int convertState;
    /**
     * fileSize and imgCount are Strings, not numbers, so any arithmetic on them needs parsing and
     * must cope with null or non-numeric text.
     */
    private String fileSize;
    private String imgCount;
    private String resultUrl;
    private String fileUrl;
    private String id;
    private String title;
    private String fileExt;
    private String fileType;
    /**
     * fileLocalPath is parceled like the url fields, so a path set on the sending side survives
     * being passed through a Parcel.
     */
    private String fileLocalPath;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWorkResourceType() {
        return workResourceType;
    }

    public int getConvertState() {
        return convertState;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getImgCount() {
        return imgCount;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setConvertState(int convertState) {
        this.convertState = convertState;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkResourceType(int workResourceType) {
        this.workResourceType = workResourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, ints with writeInt and the rest with writeString;
        // this sequence is the contract that the Parcel constructor reads back.
        dest.writeString(this.imgUrl);
        dest.writeInt(this.workResourceType);
        dest.writeInt(this.convertState);
        dest.writeString(this.fileSize);
        dest.writeString(this.imgCount);
        dest.writeString(this.resultUrl);
        dest.writeString(this.fileUrl);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.fileExt);
        dest.writeString(this.fileType);
        dest.writeString(this.fileLocalPath);
    }

    /**
     * No-arg constructor for building an empty bean through setters; strings start as null and
     * ints as 0.
     */
    public HomeWorkResourceListBean() {
    }

    /**
     * Reads the twelve values in the same order and with the same types as writeToParcel;
     * reordering either side alone would misread every field after the change.
     */
    protected HomeWorkResourceListBean(Parcel in) {
        this.imgUrl = in.readString();
        this.workResourceType = in.readInt();
        this.convertState = in.readInt();
        this.fileSize = in.readString();
        this.imgCount = in.readString();
        this.resultUrl = in.readString();
        this.fileUrl = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.fileExt = in.readString();
        this.fileType = in.readString();
        this.fileLocalPath = in.readString();
    }

    public static final Parcelable.Creator<HomeWorkResourceListBean> CREATOR = new Parcelable.Creator<HomeWorkResourceListBean>() {
        @Override
        public HomeWorkResourceListBean createFromParcel(Parcel source) {
            return new HomeWorkResourceListBean(source);
        }

        @Override
        public HomeWorkResourceListBean[] newArray(int size) {
            return new HomeWorkResourceListBean[size];
        }
    };
}

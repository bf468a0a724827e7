/*
 * Parcelable holder for one answer resource. An instance is either a real resource with server
 * ids, a url, a score and counts, or a placeholder marked by isAddButton. getPathOrRealUrl picks
 * what to display and prefers a local path over the server url. writeToParcel and the Parcel
 * constructor handle the eleven fields in the same order, and Android uses CREATOR to rebuild
 * instances.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brasavia.common.api.ApiUrls;

public class HomeWorkAnswerResBean implements Parcelable {

    private String resId;
    private String url;
    private String smallId;
    private String bigId;
    private int duration;
    private float score;
    private int reviseNumber;
    private boolean isAddButton;
    private int index;
    private String path;
    private int resType;
    /**
     * Builds an entry from a local path only; every other field keeps its default of null, 0 or
     * false.
     */
    public HomeWorkAnswerResBean(String path) {
        this.path = path;
    }

    /**
     * Builds a placeholder entry flagged by isAddButton, with path and url left null.
     */
    public HomeWorkAnswerResBean(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    public String getBigId() {
        return bigId;
    }

    public int getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    /**
     * A non-empty local path wins; otherwise the stored url goes through ApiUrls.toIclassFileUrl.
     * For example, an entry made with new HomeWorkAnswerResBean(path) returns that path unchanged,
     * while an entry with an empty path and a server url returns the converted url.
     */
    public String getPathOrRealUrl(){
        if(!TextUtils.isEmpty(getPath())){
            return getPath();
        }
        return ApiUrls.toIclassFileUrl(getUrl());
    }

    public String getResId() {
        return resId;
    }

    public int getResType() {
        return resType;
    }

    public int getReviseNumber() {
        return reviseNumber;
    }

    public float getScore() {
        return score;
    }

    public String getSmallId() {
        return smallId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    public void setBigId(String bigId) {
        this.bigId = bigId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setReviseNumber(int reviseNumber) {
        this.reviseNumber = reviseNumber;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSmallId(String smallId) {
        this.smallId = smallId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resId);
        dest.writeString(this.url);
        dest.writeString(this.smallId);
        dest.writeString(this.bigId);
        dest.writeInt(this.duration);
        dest.writeFloat(this.score);
        dest.writeInt(this.reviseNumber);
        // The flag travels as a single byte, 1 for true and 0 for false, and the Parcel
        // constructor treats any non-zero byte as true.
        dest.writeByte(this.isAddButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
        dest.writeString(this.path);
        dest.writeInt(this.resType);
    }

    /**
     * Reads in exactly the order and types that writeToParcel writes; adding or moving a field in
     * one method without the other shifts every later read.
     */
    protected HomeWorkAnswerResBean(Parcel in) {
        this.resId = in.readString();
        this.url = in.readString();
        this.smallId = in.readString();
        this.bigId = in.readString();
        this.duration = in.readInt();
        this.score = in.readFloat();
        this.reviseNumber = in.readInt();
        this.isAddButton = in.readByte() != 0;
        this.index = in.readInt();
        this.path = in.readString();
        this.resType = in.readInt();
    }

    public static final Parcelable.Creator<HomeWorkAnswerResBean> CREATOR = new Parcelable.Creator<HomeWorkAnswerResBean>() {
        @Override
        public HomeWorkAnswerResBean createFromParcel(Parcel source) {
            return new HomeWorkAnswerResBean(source);
        }

        @Override
        public HomeWorkAnswerResBean[] newArray(int size) {
            return new HomeWorkAnswerResBean[size];
        }
    };
}

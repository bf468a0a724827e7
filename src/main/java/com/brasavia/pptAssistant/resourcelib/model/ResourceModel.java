/*
 * Holds one resource file's metadata (type, name, local and remote addresses, size, checksum,
 * upload progress and status, image list, user ids) and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR rebuilds instances through that constructor. Both enum fields travel as ordinals,
 * with -1 standing for null. getRealPath picks the usable address, preferring the local copy over
 * the remote one.
 */
package com.brasavia.pptAssistant.resourcelib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.jelly.mango.MultiplexImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源实体
 */

public class ResourceModel implements Parcelable {

    /**
     * 资源类型
     */
    private DocType docType;

    /**
     * 文件名
     */
    private String title;

    /**
     * 本地地址
     */
    private String localUrl;

    /**
     * 远程下载地址
     */
    private String remoteUrl;

    /**
     * 文件大小
     */
    private long size;

    /**
     * 创建时间，时间戳
     */
    private long createTime;

    /**
     * 文件md5值
     */
    private String md5;

    /**
     * 上传进度
     */
    private float progress;

    /**
     * 时长
     */
    private String timeLong;

    /**
     * 文件qid
     */
    private String qid;

    /**
     * 文件图片列表地址
     */
    private List<MultiplexImage> imgUrls = new ArrayList<>();

    /**
     * 上传状态
     */
    private UploadStatus status = UploadStatus.initial;

    /**
     * Null by default, unlike imgUrls, which starts as an empty list; it is parceled as a string
     * list.
     */
    private List<String> uploadUserIds;

    /**
     * 微课资源Id
     */
    private String microId;
    /**
     * 应用类型
     */
    private int app_type;
    private String bk_type;

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getBk_type() {
        return bk_type;
    }

    public void setBk_type(String bk_type) {
        this.bk_type = bk_type;
    }

    /**
     * Parceled by ordinal, so reordering these constants changes what older parcels decode to; new
     * models start at initial.
     */
    public enum UploadStatus {
        initial, uploading, complete
    }

    public long getCreateTime() {
        return createTime;
    }

    public DocType getDocType() {
        return docType;
    }

    public List<MultiplexImage> getImgUrls() {
        return imgUrls;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getMicroId() {
        return microId;
    }

    public float getProgress() {
        return progress;
    }

    public String getQid() {
        return qid;
    }

    /**
     * Returns localUrl when it is non-empty, otherwise remoteUrl when that is non-empty, otherwise
     * the empty string, so callers never get null. For example, an empty localUrl with a set
     * remoteUrl returns remoteUrl.
     */
    public String getRealPath() {
        if (!TextUtils.isEmpty(localUrl)) {
            return localUrl;
        } else if (!TextUtils.isEmpty(remoteUrl)) {
            return remoteUrl;
        }
        return "";
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public long getSize() {
        return size;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUploadUserIds() {
        return uploadUserIds;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    /**
     * Replaces the list reference rather than copying into the existing list.
     */
    public void setImgUrls(List<MultiplexImage> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMicroId(String microId) {
        this.microId = microId;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadUserIds(List<String> uploadUserIds) {
        this.uploadUserIds = uploadUserIds;
    }

    @Override
    public String toString() {
        return "ResourceModel{" +
                "docType=" + docType +
                ", title='" + title + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", size=" + size +
                ", createTime=" + createTime +
                ", md5='" + md5 + '\'' +
                ", progress=" + progress +
                ", timeLong='" + timeLong + '\'' +
                ", qid='" + qid + '\'' +
                ", imgUrls=" + imgUrls +
                ", status=" + status +
                ", uploadUserIds=" + uploadUserIds +
                ", microId='" + microId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null docType is written as -1 so the reader can restore null; any other value is its
        // ordinal, e.g. pdf is written as 4.
        dest.writeInt(this.docType == null ? -1 : this.docType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.localUrl);
        dest.writeString(this.remoteUrl);
        dest.writeLong(this.size);
        dest.writeLong(this.createTime);
        dest.writeString(this.md5);
        dest.writeFloat(this.progress);
        dest.writeString(this.timeLong);
        dest.writeString(this.qid);
        // Each MultiplexImage is written through its own Parcelable code; the constructor reads
        // the list back with MultiplexImage.CREATOR.
        dest.writeTypedList(this.imgUrls);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeStringList(this.uploadUserIds);
        // app_type and bk_type sit between uploadUserIds and microId here and at the same spot in
        // the constructor; moving either line without the matching read shifts every later field.
        dest.writeInt(this.app_type);
        dest.writeString(this.bk_type);
        dest.writeString(this.microId);
    }

    /**
     * Overload that turns a type string into a DocType through ResourceOpenHelper.resolveDocType,
     * so callers with only a type string can still set the type.
     */
    public void setDocType(String docType) {
        this.docType = ResourceOpenHelper.resolveDocType(docType);

    }

    public ResourceModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch makes every later
     * read return the wrong field's bytes.
     */
    protected ResourceModel(Parcel in) {
        int tmpDocType = in.readInt();
        // -1 restores null; any other value indexes DocType.values(), so an ordinal outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        this.docType = tmpDocType == -1 ? null : DocType.values()[tmpDocType];
        this.title = in.readString();
        this.localUrl = in.readString();
        this.remoteUrl = in.readString();
        this.size = in.readLong();
        this.createTime = in.readLong();
        this.md5 = in.readString();
        this.progress = in.readFloat();
        this.timeLong = in.readString();
        this.qid = in.readString();
        this.imgUrls = in.createTypedArrayList(MultiplexImage.CREATOR);
        int tmpStatus = in.readInt();
        // Decoded like docType, so a parcel written with a null status yields null here rather
        // than the initial default.
        this.status = tmpStatus == -1 ? null : UploadStatus.values()[tmpStatus];
        this.uploadUserIds = in.createStringArrayList();
        this.app_type = in.readInt();
        this.bk_type = in.readString();
        this.microId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel instances; both methods only
     * delegate to the Parcel constructor or allocate an array.
     */
    public static final Parcelable.Creator<ResourceModel> CREATOR = new Parcelable.Creator<ResourceModel>() {
        @Override
        public ResourceModel createFromParcel(Parcel source) {
            return new ResourceModel(source);
        }

        @Override
        public ResourceModel[] newArray(int size) {
            return new ResourceModel[size];
        }
    };
}

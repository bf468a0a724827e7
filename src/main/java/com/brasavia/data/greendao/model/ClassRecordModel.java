/*
 * Holds one row of the CLASS_RECORD_MODEL table as a plain mutable object, with a getter and a
 * setter per column. ClassRecordModelDao fills it from a cursor and binds its fields back into SQL
 * statements. RecordManager edits qid and uploadUserIds in place before saving it.
 */
package com.brasavia.data.greendao.model;

public class ClassRecordModel {
    /**
     * This is the primary key. It must be set before insert, because the ID column is TEXT NOT
     * NULL and the DAO never generates one.
     */
    private String id;
    /**
     * RecordManager finds, updates and deletes records by comparing this field exactly. The column
     * is not unique, so several records may share a path.
     */
    private String path;

    private String createTime;
    private String videoTotalTime;
    private String videoTitle;
    private String author;
    /**
     * Stored in an INTEGER NOT NULL column, so it is always written and, unlike the boxed fields,
     * cannot be null.
     */
    private byte type;

    private String qid;
    private String resId;
    private String uid;
    /**
     * Boxed so that a missing size can be stored as SQL NULL.
     */
    private Long size;
    private String md5;
    /**
     * Text form of a list of user ids, parsed and rewritten by RecordManager.addUploadUserId.
     */
    private String uploadUserIds;

    /**
     * Parameter order matches the DAO column ordinals 0 to 12, which readEntity relies on when it
     * passes cursor values by position.
     */
    public ClassRecordModel(String id, String path, String createTime,
                            String videoTotalTime, String videoTitle, String author, byte type,
                            String qid, String resId, String uid, Long size, String md5,
                            String uploadUserIds) {
        this.id = id;
        this.path = path;
        this.createTime = createTime;
        this.videoTotalTime = videoTotalTime;
        this.videoTitle = videoTitle;
        this.author = author;
        this.type = type;
        this.qid = qid;
        this.resId = resId;
        this.uid = uid;
        this.size = size;
        this.md5 = md5;
        this.uploadUserIds = uploadUserIds;
    }

    public ClassRecordModel() {
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getPath() {
        return this.path;
    }

    public String getQid() {
        return this.qid;
    }

    public String getResId() {
        return this.resId;
    }

    public Long getSize() {
        return this.size;
    }

    public byte getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUploadUserIds() {
        return this.uploadUserIds;
    }

    public String getVideoTitle() {
        return this.videoTitle;
    }

    public String getVideoTotalTime() {
        return this.videoTotalTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadUserIds(String uploadUserIds) {
        this.uploadUserIds = uploadUserIds;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoTotalTime(String videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }

}

/*
 * Holds a homework in the flat shape described below as a plain mutable bean: each of the 26
 * fields has a getter and setter, and no getter substitutes a default, so unset reference fields
 * read as null and primitives as 0. writeToParcel and the protected Parcel constructor move every
 * field in one fixed sequence. Parcel reads are positional, so the constructor must take values in
 * exactly the order and types that writeToParcel put them. CREATOR ties the constructor to
 * Android's unparcelling.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean.workJson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Flat form of a homework: question data, classes and students are held as single strings, and
 * sendType is a String rather than an int. Its parcel layout therefore differs from HomeWorkBean,
 * and the two CREATORs cannot read each other's parcels.
 */
public class SentHomeWorkBean implements Parcelable {
    /**
     * These five strings are declared first but go into the parcel last, after autoSubmit, in this
     * same order. The overall parcel order is the declarations from anwserType to autoSubmit,
     * followed by this group.
     */
    private String bankId;
    private String openId;
    private String queSource;
    private String remarks;
    private String xkwPaperId;


    private String anwserType;
    private String anwserdocids;
    /**
     * Primitive fields such as this one default to 0 and travel as 0 through the parcel, never as
     * null. A reader cannot tell 0 from "not set".
     */
    private long anwsertime;
    private String cardId;
    private String classes;
    private int creatType;
    private String docids;
    private long endtime;
    private String quesdatas;
    private long sendTime;
    /**
     * Here it is a String, while HomeWorkBean keeps sendType as an int. Copying an int in needs
     * String.valueOf. Reading it back as an int needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String sendType;
    private String teaId;
    private String title;
    private String uid;
    private String workId;
    private String stuList;
    private String hwTypeCode;
    private String leaderWorkId;
    private int permissionType;
    private int correctType;
    private int autoSubmit;
    public SentHomeWorkBean(){

    }
    /**
     * The spelling anwserType differs from HomeWorkBean's answerType. A name-based mapping between
     * the two beans would not match them, so they must be paired explicitly.
     */
    public String getAnwserType() {
        return anwserType;
    }

    public void setAnwserType(String anwserType) {
        this.anwserType = anwserType;
    }

    public String getAnwserdocids() {
        return anwserdocids;
    }

    public void setAnwserdocids(String anwserdocids) {
        this.anwserdocids = anwserdocids;
    }

    public long getAnwsertime() {
        return anwsertime;
    }

    public void setAnwsertime(long anwsertime) {
        this.anwsertime = anwsertime;
    }

    public int getAutoSubmit() {
        return autoSubmit;
    }

    public void setAutoSubmit(int autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public int getCorrectType() {
        return correctType;
    }

    public void setCorrectType(int correctType) {
        this.correctType = correctType;
    }

    public int getCreatType() {
        return creatType;
    }

    public void setCreatType(int creatType) {
        this.creatType = creatType;
    }

    public String getDocids() {
        return docids;
    }

    public void setDocids(String docids) {
        this.docids = docids;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getHwTypeCode() {
        return hwTypeCode;
    }

    public void setHwTypeCode(String hwTypeCode) {
        this.hwTypeCode = hwTypeCode;
    }

    public String getLeaderWorkId() {
        return leaderWorkId;
    }

    public void setLeaderWorkId(String leaderWorkId) {
        this.leaderWorkId = leaderWorkId;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    /**
     * Unlike HomeWorkBean.getQuesdatas, there is no lazy creation here: this returns null until a
     * value is set.
     */
    public String getQuesdatas() {
        return quesdatas;
    }

    public void setQuesdatas(String quesdatas) {
        this.quesdatas = quesdatas;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getStuList() {
        return stuList;
    }

    public void setStuList(String stuList) {
        this.stuList = stuList;
    }

    public String getTeaId() {
        return teaId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first write pairs with the first read in the constructor. Swapping two writes of
        // different types, such as this writeString and the writeLong below it, gives no error at
        // that point but misreads every later value.
        dest.writeString(this.anwserType);
        dest.writeString(this.anwserdocids);
        dest.writeLong(this.anwsertime);
        dest.writeString(this.cardId);
        dest.writeString(this.classes);
        dest.writeInt(this.creatType);
        dest.writeString(this.docids);
        dest.writeLong(this.endtime);
        dest.writeString(this.quesdatas);
        dest.writeLong(this.sendTime);
        dest.writeString(this.sendType);
        dest.writeString(this.teaId);
        dest.writeString(this.title);
        dest.writeString(this.uid);
        dest.writeString(this.workId);
        dest.writeString(this.stuList);
        dest.writeString(this.hwTypeCode);
        dest.writeString(this.leaderWorkId);
        // The int fields follow the strings above. Append any new field at the end on both sides to
        // keep the order aligned.
        dest.writeInt(this.permissionType);
        dest.writeInt(this.correctType);
        dest.writeInt(this.autoSubmit);
        dest.writeString(this.bankId);
        dest.writeString(this.openId);
        dest.writeString(this.queSource);
        dest.writeString(this.remarks);
        dest.writeString(this.xkwPaperId);
    }

    /**
     * Reads mirror writeToParcel one for one. A null string written with writeString comes back as
     * null, so none of these fields is guaranteed non-null.
     */
    protected SentHomeWorkBean(Parcel in) {
        this.anwserType = in.readString();
        this.anwserdocids = in.readString();
        this.anwsertime = in.readLong();
        this.cardId = in.readString();
        this.classes = in.readString();
        this.creatType = in.readInt();
        this.docids = in.readString();
        this.endtime = in.readLong();
        this.quesdatas = in.readString();
        this.sendTime = in.readLong();
        this.sendType = in.readString();
        this.teaId = in.readString();
        this.title = in.readString();
        this.uid = in.readString();
        this.workId = in.readString();
        this.stuList = in.readString();
        this.hwTypeCode = in.readString();
        this.leaderWorkId = in.readString();
        // These three ints must be read immediately after leaderWorkId, matching the writeInt
        // calls that follow it in writeToParcel.
        this.permissionType = in.readInt();
        this.correctType = in.readInt();
        this.autoSubmit = in.readInt();
        // The trailing five strings are read in the order bankId, openId, queSource, remarks,
        // xkwPaperId, which matches the writes rather than the declaration order.
        this.bankId = in.readString();
        this.openId = in.readString();
        this.queSource = in.readString();
        this.remarks = in.readString();
        this.xkwPaperId = in.readString();
    }

    /**
     * Parcel finds this public static CREATOR field by name when rebuilding the bean.
     */
    public static final Creator<SentHomeWorkBean> CREATOR = new Creator<SentHomeWorkBean>() {
        @Override
        public SentHomeWorkBean createFromParcel(Parcel source) {
            // The constructor reads from the parcel's current position. The caller must place it
            // at the start of this bean's data, so this bean's values are consumed and the
            // position ends just after them.
            return new SentHomeWorkBean(source);
        }

        @Override
        public SentHomeWorkBean[] newArray(int size) {
            // This returns an array of the requested size whose slots are all null. Parcel uses it
            // when it rebuilds arrays of this type before filling them.
            return new SentHomeWorkBean[size];
        }
    };

    /**
     * Unlike HomeWorkBean.getBankId, which turns null into an empty string, this returns null when
     * bankId was never set.
     */
    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getQueSource() {
        return queSource;
    }

    public void setQueSource(String queSource) {
        this.queSource = queSource;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getXkwPaperId() {
        return xkwPaperId;
    }

    public void setXkwPaperId(String xkwPaperId) {
        this.xkwPaperId = xkwPaperId;
    }
}

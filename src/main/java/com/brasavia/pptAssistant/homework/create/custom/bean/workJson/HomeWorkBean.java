/*
 * Holds one homework assignment as a mutable bean that can cross Android component boundaries as a
 * Parcelable. Questions are kept as a list of big questions, each holding small questions. The two
 * summing methods walk that tree through the null-safe question getter. The type predicates
 * classify the assignment from hwTypeCode. writeToParcel and the Parcel constructor must handle
 * every field in exactly the same order and with matching types, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean.workJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkBean implements Parcelable{
    /**
     * Returns 0 because none of the fields written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private String cardId;
    private String title = "";

    private String uid;
    private int sendType;
    private String docids;
    private String anwserdocids;
    private List<BigQuesBean> quesdatas;
    private long sendTime;
    private long endtime;
    private String workId;
    private int creatType;
    private long anwsertime;
    /**
     * The lists start empty so callers can add to them on a new bean; after a parcel round trip, a
     * classIds written as null comes back null, because createStringArrayList returns null for a
     * null list.
     */
    private List<String> classIds = new ArrayList<>();
    private String answerType;
    private List<CStudentEntity> stuList = new ArrayList<>();
    /**
     * Defaults to empty, which isCustomSheetType treats the same as 201, so a new bean counts as a
     * self-made sheet until a code is set.
     */
    private String hwTypeCode = "";
    private String leaderWorkId;
    private int permissionType;
    private int correctType;
    private int autoSubmit;
    private String bankId;
    private String remarks;
    private String openId;
    private String xkwPaperId;
    private String queSource;
    public HomeWorkBean(){

    }
    public String getBankId() {
        // Maps a missing bank id to an empty string so callers need no null check; the other
        // string getters return their field as is.
        return bankId == null ? "" : bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getXkwPaperId() {
        return xkwPaperId;
    }

    public void setXkwPaperId(String xkwPaperId) {
        this.xkwPaperId = xkwPaperId;
    }

    public String getQueSource() {
        return queSource;
    }

    public void setQueSource(String queSource) {
        this.queSource = queSource;
    }

    /** A self-made answer sheet (201, also when no type is set). */
    public boolean isCustomSheetType() {
        // Null, empty and 201 share this case, and none of them matches 202, 203 or 108, so at
        // most one of these four predicates is true; any other code makes all four false.
        return hwTypeCode == null || hwTypeCode.isEmpty() || "201".equals(hwTypeCode);
    }

    /** Answered by photo (202). */
    public boolean isCustomPhotoType() {
        return "202".equals(hwTypeCode);
    }

    /** A wrong-question sheet (203). */
    public boolean isCustomWrongType() {
        return "203".equals(hwTypeCode);
    }

    /** Questions from the xkw (学科网) bank (108). */
    public boolean isXkwType() {
        return "108".equals(hwTypeCode);
    }

    /** All small questions of all big questions. */
    public int getSumSmallCount() {
        // Goes through getQuesdatas, so a null question list counts as 0 instead of failing; big
        // questions holding 3 and 2 small questions give 5.
        int count = 0;
        for (BigQuesBean big : getQuesdatas()) {
            count += big.getQues().size();
        }
        return count;
    }

    public float getSumScore() {
        // Adds each small question's score as a float, so scores 2.5, 2.5 and 5 give 10.0, and an
        // assignment with no questions totals 0.
        float score = 0;
        for (BigQuesBean big : getQuesdatas()) {
            for (com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean small : big.getQues()) {
                score += small.getScore();
            }
        }
        return score;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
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

    public List<String> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<String> classIds) {
        // Stores the caller's list by reference, so later changes the caller makes to that list
        // show in this bean.
        this.classIds = classIds;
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

    public List<BigQuesBean> getQuesdatas() {
        // On first access it stores an empty list in the field, so the returned list is the field
        // itself and items added to it stay in the bean.
        if(quesdatas==null){
            quesdatas=new ArrayList<BigQuesBean>();
        }
        return quesdatas;
    }

    public void setQuesdatas(List<BigQuesBean> quesdatas) {
        this.quesdatas = quesdatas;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public List<CStudentEntity> getStuList() {
        return stuList;
    }

    public void setStuList(List<CStudentEntity> stuList) {
        this.stuList = stuList;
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
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence defines the parcel layout: each write must match the read at the
        // same position in the Parcel constructor, so any new field must be added to both at the
        // same place.
        dest.writeString(this.cardId);
        dest.writeString(this.title);
        dest.writeString(this.uid);
        dest.writeInt(this.sendType);
        dest.writeString(this.docids);
        dest.writeString(this.anwserdocids);
        // Written as a typed list, so BigQuesBean must be Parcelable and is read back with
        // BigQuesBean.CREATOR; a null list comes back as null, which getQuesdatas later replaces.
        dest.writeTypedList(this.quesdatas);
        dest.writeLong(this.sendTime);
        dest.writeLong(this.endtime);
        dest.writeString(this.workId);
        dest.writeInt(this.creatType);
        dest.writeLong(this.anwsertime);
        dest.writeStringList(this.classIds);
        dest.writeString(answerType);
        // Written with writeList, which stores each element with a type tag through writeValue,
        // unlike the typed list above.
        dest.writeList(this.stuList);
        dest.writeString(this.hwTypeCode);
        dest.writeString(this.leaderWorkId);
        dest.writeInt(this.permissionType);
        dest.writeInt(this.correctType);
        dest.writeInt(this.autoSubmit);
        dest.writeString(this.bankId);
        dest.writeString(this.remarks);
        dest.writeString(this.openId);
        dest.writeString(this.xkwPaperId);
        dest.writeString(this.queSource);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them and overwrites the field defaults,
     * so title and hwTypeCode can end up null here if null was written.
     */
    protected HomeWorkBean(Parcel in) {
        this.cardId = in.readString();
        this.title = in.readString();
        this.uid = in.readString();
        this.sendType = in.readInt();
        this.docids = in.readString();
        this.anwserdocids = in.readString();
        this.quesdatas = in.createTypedArrayList(BigQuesBean.CREATOR);
        this.sendTime = in.readLong();
        this.endtime = in.readLong();
        this.workId = in.readString();
        this.creatType = in.readInt();
        this.anwsertime = in.readLong();
        this.classIds = in.createStringArrayList();
        this.answerType = in.readString();
        // readList fills an existing list, so a fresh one is created first; CStudentEntity's class
        // loader is passed so the element class can be resolved while reading.
        this.stuList = new ArrayList<CStudentEntity>();
        in.readList(this.stuList, CStudentEntity.class.getClassLoader());
        this.hwTypeCode = in.readString();
        this.leaderWorkId = in.readString();
        this.permissionType = in.readInt();
        this.correctType = in.readInt();
        this.autoSubmit = in.readInt();
        this.bankId = in.readString();
        this.remarks = in.readString();
        this.openId = in.readString();
        this.xkwPaperId = in.readString();
        this.queSource = in.readString();
    }

    /**
     * Android looks up this static field to rebuild the bean from a parcel; newArray supports
     * reading typed arrays of beans.
     */
    public static final Creator<HomeWorkBean> CREATOR = new Creator<HomeWorkBean>() {
        @Override
        public HomeWorkBean createFromParcel(Parcel source) {
            return new HomeWorkBean(source);
        }

        @Override
        public HomeWorkBean[] newArray(int size) {
            return new HomeWorkBean[size];
        }
    };
}

/*
 * Parcelable summary of one homework: ids, title, teacher name, state codes, counts, and times
 * kept both as display strings and as long timestamps. The Chinese field notes describe most
 * fields, but hwDuration and teaName are not among them. Values are filled in one at a time
 * through setters. writeToParcel and the Parcel constructor round-trip all seventeen fields in a
 * fixed order that differs from the declaration order.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkInfoBean implements Parcelable {

    /**
     * workId : 作业ID
     * correctState : 作业状态
     * anwserTime : 答题时间
     * endTimeStamp : 作业截止时间时间戳
     * shwId : 发布作业时的ID
     * isPublishAnswer : 是否发布答案
     * endTime : 作业截止时间
     * title : 作业标题
     * anwserTimeStamp : 答题时间戳
     * submitTime : 作业提交时间
     * submitTimeStamp : 提交时间戳
     * isRevise : 是否更正
     * reviseState : 巩固状态
     * wrongCount : 做错数
     * quesCount : 试题总数
     */

    private String workId;
    /**
     * State and flag fields, including isPublishAnswer and isRevise, are plain ints rather than
     * enums or booleans, so any value supplied is kept as is and nothing here checks it.
     */
    private int correctState;
    private int hwDuration;
    /**
     * Each time is held twice, as a String and as a long timestamp (anwserTime with
     * anwserTimeStamp, endTime with endTimeStamp, submitTime with submitTimeStamp); nothing keeps
     * a pair in step, so setting one leaves the other unchanged.
     */
    private String anwserTime;
    private long endTimeStamp;
    private String shwId;
    private int isPublishAnswer;
    private String endTime;
    private String title;
    private long anwserTimeStamp;
    private String submitTime;
    private long submitTimeStamp;
    private int isRevise;
    private int reviseState;
    /**
     * wrongCount and quesCount are independent, and nothing here ensures that wrongCount stays
     * within quesCount.
     */
    private int wrongCount;
    private int quesCount;
    /**
     * Declared last but written to the Parcel second, right after workId; the read side follows
     * the same order, so both methods must change together.
     */
    private String teaName;

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getAnwserTime() {
        return anwserTime;
    }

    public long getAnwserTimeStamp() {
        return anwserTimeStamp;
    }

    public int getCorrectState() {
        return correctState;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public int getHwDuration() {
        return hwDuration;
    }

    public int getIsPublishAnswer() {
        return isPublishAnswer;
    }

    public int getIsRevise() {
        return isRevise;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public int getReviseState() {
        return reviseState;
    }

    public String getShwId() {
        return shwId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public long getSubmitTimeStamp() {
        return submitTimeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkId() {
        return workId;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setAnwserTime(String anwserTime) {
        this.anwserTime = anwserTime;
    }

    public void setAnwserTimeStamp(long anwserTimeStamp) {
        this.anwserTimeStamp = anwserTimeStamp;
    }

    public void setCorrectState(int correctState) {
        this.correctState = correctState;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setHwDuration(int hwDuration) {
        this.hwDuration = hwDuration;
    }

    public void setIsPublishAnswer(int isPublishAnswer) {
        this.isPublishAnswer = isPublishAnswer;
    }

    public void setIsRevise(int isRevise) {
        this.isRevise = isRevise;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }

    public void setReviseState(int reviseState) {
        this.reviseState = reviseState;
    }

    public void setShwId(String shwId) {
        this.shwId = shwId;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setSubmitTimeStamp(long submitTimeStamp) {
        this.submitTimeStamp = submitTimeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sets the wire order: workId, then teaName, then the remaining fields in declaration
        // order; the timestamps use writeLong so they are not cut down to int.
        dest.writeString(this.workId);
        dest.writeString(this.teaName);
        dest.writeInt(this.correctState);
        dest.writeInt(this.hwDuration);
        dest.writeString(this.anwserTime);
        dest.writeLong(this.endTimeStamp);
        dest.writeString(this.shwId);
        dest.writeInt(this.isPublishAnswer);
        dest.writeString(this.endTime);
        dest.writeString(this.title);
        dest.writeLong(this.anwserTimeStamp);
        dest.writeString(this.submitTime);
        dest.writeLong(this.submitTimeStamp);
        dest.writeInt(this.isRevise);
        dest.writeInt(this.reviseState);
        dest.writeInt(this.wrongCount);
        dest.writeInt(this.quesCount);
    }

    /**
     * No-arg constructor for an empty bean that is filled through setters; every field starts as
     * null or 0.
     */
    public HomeWorkInfoBean() {
    }

    /**
     * Must read each value with the matching type and in the same sequence writeToParcel wrote it;
     * a readInt where a long was written would misalign every later field.
     */
    protected HomeWorkInfoBean(Parcel in) {
        this.workId = in.readString();
        this.teaName = in.readString();
        this.correctState = in.readInt();
        this.hwDuration = in.readInt();
        this.anwserTime = in.readString();
        this.endTimeStamp = in.readLong();
        this.shwId = in.readString();
        this.isPublishAnswer = in.readInt();
        this.endTime = in.readString();
        this.title = in.readString();
        this.anwserTimeStamp = in.readLong();
        this.submitTime = in.readString();
        this.submitTimeStamp = in.readLong();
        this.isRevise = in.readInt();
        this.reviseState = in.readInt();
        this.wrongCount = in.readInt();
        this.quesCount = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<HomeWorkInfoBean> CREATOR = new Parcelable.Creator<HomeWorkInfoBean>() {
        @Override
        public HomeWorkInfoBean createFromParcel(Parcel source) {
            return new HomeWorkInfoBean(source);
        }

        @Override
        public HomeWorkInfoBean[] newArray(int size) {
            return new HomeWorkInfoBean[size];
        }
    };
}

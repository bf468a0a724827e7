/*
 * Carries one row of the sent-homework list. It holds the title and class names, creation kind and
 * homework type, bank and card ids, send and end times, three student counts, and flags for
 * wrong-question upload, photo answers, unified report and exam. Most fields are private and are
 * reached through getters and setters. unified_report and exam are also public, so they can be
 * read or written directly or through their accessors, and both ways touch the same field.
 */
package com.brasavia.pptAssistant.homework.entity;

/**
 * A sent homework as the teacher's homework list returns it (state 1, or 5 for the whole school).
 */
public class HomeWorkSentEntity {
    private String id;
    private String title;
    private String classnames;
    private int creattype;
    private String hwtypecode;
    private int hwtype;
    private String bankid;
    /**
     * workVersion and correctType are plain ints with no meaning given to their values inside this
     * bean.
     */
    private int workVersion;
    private int correctType;
    private int obj_or_sub;
    /**
     * Both times stay strings as received; no parsing, ordering or comparison happens in this
     * bean.
     */
    private String sendtime;
    private String endtime;
    private String cardid;
    /**
     * The three counts are stored as given. No ratio or check between them is kept here, so a
     * display showing something like 25 of 30 has to work it out itself.
     */
    private int stucount;
    private int submitcount;
    private int completecount;
    /**
     * The fields are named with an is prefix, but the accessors drop it on the setter side:
     * isUploadWrong/setUploadWrong and isPhotoAnswer/setPhotoAnswer.
     */
    private boolean isUploadWrong;
    private boolean isPhotoAnswer;
    /**
     * These two public fields are reachable directly and through
     * isUnified_report/setUnified_report and isExam/setExam. Each pair works on the same field.
     */
    public boolean unified_report;
    public boolean exam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassnames() {
        return classnames;
    }

    public void setClassnames(String classnames) {
        this.classnames = classnames;
    }

    public int getCreattype() {
        return creattype;
    }

    public void setCreattype(int creattype) {
        this.creattype = creattype;
    }

    public String getHwtypecode() {
        return hwtypecode;
    }

    public void setHwtypecode(String hwtypecode) {
        this.hwtypecode = hwtypecode;
    }

    public int getHwtype() {
        return hwtype;
    }

    public void setHwtype(int hwtype) {
        this.hwtype = hwtype;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public int getWorkVersion() {
        return workVersion;
    }

    public void setWorkVersion(int workVersion) {
        this.workVersion = workVersion;
    }

    public int getCorrectType() {
        return correctType;
    }

    public void setCorrectType(int correctType) {
        this.correctType = correctType;
    }

    public int getObj_or_sub() {
        return obj_or_sub;
    }

    public void setObj_or_sub(int obj_or_sub) {
        this.obj_or_sub = obj_or_sub;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public int getStucount() {
        return stucount;
    }

    public void setStucount(int stucount) {
        this.stucount = stucount;
    }

    public int getSubmitcount() {
        return submitcount;
    }

    public void setSubmitcount(int submitcount) {
        this.submitcount = submitcount;
    }

    public int getCompletecount() {
        return completecount;
    }

    public void setCompletecount(int completecount) {
        this.completecount = completecount;
    }

    public boolean isUploadWrong() {
        return isUploadWrong;
    }

    public void setUploadWrong(boolean isUploadWrong) {
        this.isUploadWrong = isUploadWrong;
    }

    public boolean isPhotoAnswer() {
        return isPhotoAnswer;
    }

    public void setPhotoAnswer(boolean isPhotoAnswer) {
        this.isPhotoAnswer = isPhotoAnswer;
    }

    public boolean isUnified_report() {
        return unified_report;
    }

    public void setUnified_report(boolean unified_report) {
        this.unified_report = unified_report;
    }

    public boolean isExam() {
        return exam;
    }

    public void setExam(boolean exam) {
        this.exam = exam;
    }

}

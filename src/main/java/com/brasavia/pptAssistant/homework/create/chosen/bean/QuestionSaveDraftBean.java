/*
 * Carries a homework draft as plain mutable state: its owner, question source, subject, paper,
 * type code, title, work id and serialized question data, each read and written only through its
 * own getter and setter pair.
 */
package com.brasavia.pptAssistant.homework.create.chosen.bean;

/**
 * Draft holder with no validation. quesdatas is kept as a String, so callers serialize and parse
 * it themselves. sendType defaults to 0.
 */
public class QuestionSaveDraftBean {
    /**
     * String fields start as null and stay null until their setters run, so code reading a fresh
     * bean must handle null for each of them.
     */
    private String openId;
    private String queSource;
    private String subjectId;
    private String xkwPaperId;

    private String hwTypeCode;
    private String quesdatas;
    private int sendType;
    private String title;
    private String uid;
    private String workid;


    public String getHwTypeCode() {
        return hwTypeCode;
    }

    public String getQuesdatas() {
        return quesdatas;
    }

    public int getSendType() {
        return sendType;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getWorkid() {
        return workid;
    }

    public void setHwTypeCode(String hwTypeCode) {
        this.hwTypeCode = hwTypeCode;
    }

    /**
     * Stores the given string reference as is, null or empty included, replacing any earlier
     * value.
     */
    public void setQuesdatas(String quesdatas) {
        this.quesdatas = quesdatas;
    }

    /**
     * Any int is accepted, negative values included.
     */
    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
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

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getXkwPaperId() {
        return xkwPaperId;
    }

    public void setXkwPaperId(String xkwPaperId) {
        this.xkwPaperId = xkwPaperId;
    }
}

/*
 * Plain bean for one draft row. It holds an id and title, the last update time, the homework type
 * as both a code string and a number, a subject id, a work version, a correction type, and the
 * share flag with the sharing teacher's name. Every field has just a getter and a setter, so the
 * bean enforces no rules of its own.
 */
package com.brasavia.pptAssistant.homework.entity;

/**
 * A homework draft, as the teacher's homework list returns it (state 2); isshare 1 marks a draft shared by another teacher.
 */
public class HomeWorkDraftEntity {
    private String id;
    private String title;
    /**
     * Kept as the string the server sends; nothing in this bean parses or compares it.
     */
    private String update_time;
    /**
     * The type code and the numeric hwtype are separate fields with separate setters, so nothing
     * here keeps them in step.
     */
    private String hwtypecode;
    private int hwtype;
    private String subject_id;
    private int workVersion;
    private int correctType;
    private int isshare;
    /**
     * Set independently of isshare; this bean does not clear it when a draft is not shared.
     */
    private String shareTeaName;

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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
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

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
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

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public String getShareTeaName() {
        return shareTeaName;
    }

    public void setShareTeaName(String shareTeaName) {
        this.shareTeaName = shareTeaName;
    }
}

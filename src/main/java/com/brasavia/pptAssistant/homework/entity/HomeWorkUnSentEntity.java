/*
 * Plain Java bean with a private field and a get/set pair for each value of one unsent homework
 * row; accessor names follow the field names exactly, keeping the underscore in getObj_or_sub.
 * Nothing is validated or converted: the String fields stay null until set, the int fields start
 * at 0, and sendtime stays the raw text it was given, not a parsed date.
 */
package com.brasavia.pptAssistant.homework.entity;

/**
 * A homework waiting for its send time, as the teacher's homework list returns it (state 0).
 */
public class HomeWorkUnSentEntity {
    /**
     * The class has only the default constructor, so every field is filled through its setter or
     * stays at its default.
     */
    private String id;
    private String title;
    private String classnames;
    private int creattype;
    private String hwtypecode;
    private int hwtype;
    private String bankid;
    private int workVersion;
    private int correctType;
    /**
     * Exposed as getObj_or_sub and setObj_or_sub, so callers must use the underscore spelling.
     */
    private int obj_or_sub;
    private String sendtime;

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
}

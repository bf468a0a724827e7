/*
 * A mutable carrier for the values of one homework-send request, filled through setters and read
 * back through getters. Each getter returns its field unchanged and each setter overwrites it with
 * its argument, with no checks or conversion, so the object holds exactly what the caller last
 * set. The list setters store the passed reference, so later edits to a caller's list show through
 * the matching getter.
 */
package com.brasavia.pptAssistant.homework.create.send.bean;

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

import java.util.List;

/**
 * Request body for sending a homework. It holds values only and does no validation.
 */
public class SendHomeWorkRequestBean {
    private String openId;
    private String queSource;
    private String remarks;
    private String xkwPaperId;


    /**
     * The no-argument constructor sets nothing, so every field keeps its default until a setter
     * runs; the class itself requires no field to be filled.
     */
    public SendHomeWorkRequestBean() {
    }

    //作业标题
    private String title;
    //作业类型
    private String hwTypeCode;
    /**
     * Names are used as they stand.
     */
    private String darftid;
    private String cardid;

    /**
     * The int fields read 0 and the strings and lists read null until they are set.
     */
    private int sendType;
    private String docids;
    private String uid;
    /**
     * Times are kept as strings; the caller decides their format.
     */
    private String endtime;
    private String anwsertime;
    private String anwserdocids;
    /**
     * Like sendType, answerType is a plain int, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int answerType;
    private String sendTime;
    //班级id组
    private List<String> classes;
    //班级名称组
    private List<String> classnames;

    /**
     * Question data and the student list are carried alongside the class ids.
     */
    private List<BigQuesBean> quesdatas;

    private List<CStudentEntity> stuList;

    public int getAnswerType() {
        return answerType;
    }

    public String getAnwserdocids() {
        return anwserdocids;
    }

    public String getAnwsertime() {
        return anwsertime;
    }

    public String getCardid() {
        return cardid;
    }

    /**
     * The stored list itself is returned, not a copy, so adding or removing ids through it changes
     * this request.
     */
    public List<String> getClasses() {
        return classes;
    }

    public List<String> getClassnames() {
        return classnames;
    }

    public String getDarftid() {
        return darftid;
    }

    public String getDocids() {
        return docids;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHwTypeCode() {
        return hwTypeCode;
    }

    public List<BigQuesBean> getQuesdatas() {
        return quesdatas;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getSendType() {
        return sendType;
    }

    public List<CStudentEntity> getStuList() {
        return stuList;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Any int is accepted here; no range or known code is checked.
     */
    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setAnwserdocids(String anwserdocids) {
        this.anwserdocids = anwserdocids;
    }

    public void setAnwsertime(String anwsertime) {
        this.anwsertime = anwsertime;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    /**
     * Classes and classnames are set by separate calls, so nothing here keeps the two lists the
     * same length or in matching order.
     */
    public void setClasses(List<String> classes) {
        this.classes = classes;
    }

    public void setClassnames(List<String> classnames) {
        this.classnames = classnames;
    }

    public void setDarftid(String darftid) {
        this.darftid = darftid;
    }

    public void setDocids(String docids) {
        this.docids = docids;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHwTypeCode(String hwTypeCode) {
        this.hwTypeCode = hwTypeCode;
    }

    /**
     * The question list is kept by reference like the other lists; passing null clears it.
     */
    public void setQuesdatas(List<BigQuesBean> quesdatas) {
        this.quesdatas = quesdatas;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * The student list is stored as given, independent of the class lists, so it may name students
     * from any class or none.
     */
    public void setStuList(List<CStudentEntity> stuList) {
        this.stuList = stuList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    /**
     * The paper id is stored as given; passing null clears a value set earlier.
     */
    public void setXkwPaperId(String xkwPaperId) {
        this.xkwPaperId = xkwPaperId;
    }
}

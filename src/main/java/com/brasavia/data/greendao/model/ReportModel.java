/*
 * Holds one tracking report as a greenDAO entity with eight string fields, each with a getter and
 * a setter. An instance is filled either through the full constructor or field by field after the
 * empty one.
 */
package com.brasavia.data.greendao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 描述:埋点上报记录 (its table is REPORT_MODEL, see ReportModelDao)
 **/
@Entity
public class ReportModel {

    /**
     * time is the primary key, so two reports with the same time string share one key, and
     * changing it with setTime gives the entity a different key.
     */
    @Id
    private String time;//上报时间, the key
    private String startId;//开始埋点的id
    private String uid;//用户id
    private String version;//版本
    private String module;//模块
    private String func;//功能
    private String cls;//窗口 action
    private String data;//数据

    /**
     * Leaves every field null until the setters fill it.
     */
    public ReportModel() {
    }

    /**
     * The arguments follow the field order: time, startId, uid, version, module, func, cls, data.
     */
    public ReportModel(String time, String startId, String uid, String version, String module, String func, String cls, String data) {
        this.time = time;
        this.startId = startId;
        this.uid = uid;
        this.version = version;
        this.module = module;
        this.func = func;
        this.cls = cls;
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

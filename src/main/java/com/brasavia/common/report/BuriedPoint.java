/*
 * Holds one analytics event as a LitePal record: extending LitePalSupport lets LitePal map the
 * class to a table row and store its fields. The class has only plain getters and setters. The
 * constructor fills every field except device, which stays 0 until setDevice is called. The @Keep
 * annotation stops code shrinking from removing or renaming the class, so the class and field
 * names that LitePal reads stay as written.
 */
package com.brasavia.common.report;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

@Keep
public class BuriedPoint extends LitePalSupport {
    private long timestamp;//时间戳
    private String uid;//用户id
    private String model;//模块
    private String func;//功能
    private String cls;//窗口 action
    private String data;//数据
    /**
     * No constructor argument sets this, so a record built with the constructor reports device 0
     * unless setDevice is called afterwards.
     */
    private int device = 0;//设备 默认为0
    private int appType;

    public int getAppType() {
        return appType;
    }

    /**
     * The userInfo argument is stored into uid unchanged, with no null check.
     */
    public BuriedPoint(long timestamp, String userInfo, String model, String func, String cls, String data, int appType) {
        this.timestamp = timestamp;
        this.uid = userInfo;
        this.model = model;
        this.func = func;
        this.cls = cls;
        this.data = data;
        this.appType = appType;
    }

    public String getCls() {
        return cls;
    }

    public String getData() {
        return data;
    }

    public int getDevice() {
        return device;
    }

    public String getFunc() {
        return func;
    }

    public String getModel() {
        return model;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists every field for logging; string fields are wrapped in single quotes, and a null
        // string prints as 'null' inside them.
        return "BuriedPoint{" +
                "timestamp=" + timestamp +
                ", uid='" + uid + '\'' +
                ", model='" + model + '\'' +
                ", func='" + func + '\'' +
                ", cls='" + cls + '\'' +
                ", data='" + data + '\'' +
                ", device=" + device +
                ", appType=" + appType +
                '}';
    }
}

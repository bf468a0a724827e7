/*
 * Carries one discovery broadcast as parsed by Gson, with @Keep holding the short field names so
 * they still match the JSON keys after shrinking. toDeviceFindModel copies most fields onto a
 * DeviceFindModel. It needs c to hold at least one address and takes only the first; d and type
 * are not copied.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.devicefind;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 设备发现model，支持多IP,用于序列化
 * 字段名与JSON中的键一致
 */
@Keep
public class DeviceFindWithIpListModel {
    // classname
    public String a;
    // device
    public String b;
    // ipList
    public List<String> c;
    // segmentList
    public List<String> d;
    // classId
    public String e;
    // http
    public String f;
    // ws
    public String g;
    // udp
    public String h;
    // ppt
    public String i;
    // version
    public String j;
    // steamId
    public String k;
    /**
     * Copied into DeviceFindModel.im.
     */
    public String key;
    // version_android
    public String m;
    // remote_url
    public String n;
    public String type;


    @Override
    public String toString() {
        return "DeviceFindWithIpListModel{" +
                "a='" + a + '\'' +
                ", b='" + b + '\'' +
                ", c=" + c +
                ", d=" + d +
                ", e='" + e + '\'' +
                ", f='" + f + '\'' +
                ", g='" + g + '\'' +
                ", h='" + h + '\'' +
                ", i='" + i + '\'' +
                ", key='" + key + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Describes one classroom device found by discovery: its address, the port text for each service
 * and its cached connect time, plus helpers that build its WebSocket, session, upload and
 * user-data URLs. Instances are built from broadcast JSON, kept in a map under getDeviceKey and
 * passed between Android components as a Parcelable. For that reason writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.devicefind;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DeviceFindModel implements Parcelable, Cloneable {
    /**
     * 同步方式
     */
    public static final String SYNC_CLASS_CODE = "classcode";
    public static final String SYNC_MULTICAST = "multicast";
    public static final String SYNC_QRCODE     = "qrcode";

    public String ip;
    public String classname;
    public String device;
    public String http;
    public String ws;
    public String udp;
    public String im;
    public String ppt;
    /**
     * Compared as text, newest first, when devices are sorted. It comes from the per-device cached
     * connect value and may stay null, which sorts last.
     */
    public String timestamp;
    // 最后一次发现时间戳
    public long timeFind;
    //二维码类型
    public String qrCodeType;
    //绑定类型
    public String connectType;
    //版本
    public String version;
    // 直播码
    public String steamId;
    //版本android
    public String version_android;
    /**
     * Set only when the broadcast carries a remote URL. Together with remote_url and classId it
     * moves getWsUrl and getSessionId off the local address.
     */
    public boolean remote;
    public String remote_url;
    public boolean reqenter = true;
    // 班级id
    public String classId;
    // 推流参数
    public String rtspport = "555";

    //直播接口前缀和直播码
    public String getSessionsUrl(){
        return getWsUrl().replace("ws","http").replace("chat","qry") + "?method=get_sessions&id="+ getSessionId();
    }
    public String getUploadUrl(String classname,String filename){
        return "http://" + ip + ":" + ppt + "/upload/"+classname+"/"+filename;
    }
    public String getSessionId(){
        // A remote device with a class id such as 42 gets its own session m_42; every other case
        // shares m_tea.
        if (remote && !TextUtils.isEmpty(classId)) {
            return "m_" + classId;
        } else {
            return "m_tea";
        }
    }
    public String getWsUrl(){
        if (remote && !TextUtils.isEmpty(remote_url)) {
            return remote_url;
        } else {
            return "ws://" + ip + ":" + ws + "/chat";
        }
    }

    public String getUserDataUrl(String classname,String filename){
        return "http://" + ip + ":" + ppt + "/userdata/"+classname+"/"+filename;
    }

    public boolean isClassCodeConnect() {
        return TextUtils.equals(connectType, SYNC_CLASS_CODE);
    }

    // 用于设备之间区分
    public String getDeviceKey(){
        return device + "_" + ip;
    }

    public DeviceFindModel() {

    }

    @Override
    public String toString() {
        return "DeviceFindModel{" +
                "classname=" + classname +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ip);
        dest.writeString(this.classname);
        dest.writeString(this.device);
        dest.writeString(this.http);
        dest.writeString(this.ws);
        dest.writeString(this.udp);
        dest.writeString(this.im);
        dest.writeString(this.ppt);
        dest.writeString(this.timestamp);
        dest.writeLong(this.timeFind);
        dest.writeString(this.qrCodeType);
        dest.writeString(this.connectType);
        dest.writeString(this.version);
        dest.writeString(this.steamId);
        dest.writeString(this.version_android);
        // A boolean goes out as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.remote ? (byte) 1 : (byte) 0);
        dest.writeString(this.remote_url);
        dest.writeByte(this.reqenter ? (byte) 1 : (byte) 0);
        dest.writeString(this.classId);
        dest.writeString(this.rtspport);
    }

    protected DeviceFindModel(Parcel in) {
        this.ip = in.readString();
        this.classname = in.readString();
        this.device = in.readString();
        this.http = in.readString();
        this.ws = in.readString();
        this.udp = in.readString();
        this.im = in.readString();
        this.ppt = in.readString();
        this.timestamp = in.readString();
        this.timeFind = in.readLong();
        this.qrCodeType = in.readString();
        this.connectType = in.readString();
        this.version = in.readString();
        this.steamId = in.readString();
        this.version_android = in.readString();
        this.remote = in.readByte() != 0;
        this.remote_url = in.readString();
        this.reqenter = in.readByte() != 0;
        this.classId = in.readString();
        this.rtspport = in.readString();
    }

    public static final Creator<DeviceFindModel> CREATOR = new Creator<DeviceFindModel>() {
        @Override
        public DeviceFindModel createFromParcel(Parcel source) {
            return new DeviceFindModel(source);
        }

        @Override
        public DeviceFindModel[] newArray(int size) {
            return new DeviceFindModel[size];
        }
    };
}

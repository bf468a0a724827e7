/*
 * Runs multicast device discovery and keeps the list of devices currently seen. startMultiCast
 * takes a Wi-Fi multicast lock and starts a MultiCastThread, which batches received announcements
 * and about once a second hands them to updateDevices. That method merges them into the shared
 * map, drops entries not heard from for five seconds and posts the sorted list to the caller's
 * Handler as MSG_DEVICE_LIST. stopMultiCast sets the stopped flag the thread polls, releases the
 * lock and interrupts the thread.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.devicefind;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.Utils;
import com.brasavia.pptAssistant.connect.NsConnectHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 多播工具
 */
public class MultiCastHelper {

    private static final String TAG = "MultiCastHelper";

    public static final int MSG_DEVICE_LIST = 1;
    // 设备失活超时时间, 5秒未更新认为设备丢失
    private static final int DEVICE_TIMEOUT_MS = 5000;

    /**
     * Starts true, and the thread's loop runs only while it is false. Start and stop each return
     * early if it already has the wanted value, so a second start without a stop creates no second
     * thread.
     */
    private AtomicBoolean stopped;
    private WifiManager.MulticastLock multicastLock;
    private HashMap<String, DeviceFindModel> devices;
    private Thread thread;
    private static MultiCastHelper instance;

    public MultiCastHelper() {
        devices = new HashMap<>();
        stopped = new AtomicBoolean(true);
    }

    public static MultiCastHelper getInstance() {
        if (instance == null) {
            synchronized (MultiCastHelper.class) {
                if (instance == null) {
                    instance = new MultiCastHelper();
                }
            }
        }
        return instance;
    }

    private void acquireLock() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        multicastLock = wifiManager.createMulticastLock("multicast.test");
        multicastLock.acquire();
    }

    private void releaseLock() {
        // Reached only from stopMultiCast after a start, so the lock exists. isHeld keeps a lock
        // that is no longer held from being released again.
        if (multicastLock.isHeld()) {
            multicastLock.release();
        }
    }

    // 记录上课始终相同时，按设备名字排序
    public List<DeviceFindModel> getSortedDevices(String last) {
        List<DeviceFindModel> models = getDevices();


        // The device named last goes first. The rest are ordered by timestamp text, newest first,
        // with null timestamps after set ones; two nulls are ordered by device name.
        Collections.sort(models, (o1, o2) -> {
            if (TextUtils.equals(last, o1.device)) {
                return -1;
            } else if (TextUtils.equals(last, o2.device)) {
                return 1;
            }
            if (o1.timestamp == null && o2.timestamp == null) {
                return o1.device.compareTo(o2.device);
            } else if (o1.timestamp == null) {
                return 1;
            } else if (o2.timestamp == null) {
                return -1;
            } else {
                return o2.timestamp.compareTo(o1.timestamp);
            }
        });
        return models;
    }


    public List<DeviceFindModel> getDevices(){
        List<DeviceFindModel> models = new ArrayList<>(devices.values());
        return models;
    }

    /**
     * 创建握手包
     */
    @Nullable
    public PushBroadModel getPushBroadModel() {

        DeviceFindModel deviceFindModel = NsConnectHelper.INSTANCE.getDeviceModel();
        if (deviceFindModel == null) return null;

        PushBroadModel pushBroadModel = null;
        if (!TextUtils.isEmpty(deviceFindModel.steamId)) {
            pushBroadModel = new PushBroadModel();
            pushBroadModel.ip = deviceFindModel.ip;
            pushBroadModel.rtspport = deviceFindModel.rtspport;
            pushBroadModel.streamid = deviceFindModel.steamId;

            // A later discovery under the same device key overrides the stream id held by the
            // connection model.
            DeviceFindModel byIp = devices.get(deviceFindModel.getDeviceKey());
            if (byIp != null) {
                pushBroadModel.streamid = byIp.steamId;
            }

        }
        return pushBroadModel;


    }

    public boolean isStopped() {
        return stopped.get();
    }

    public void startMultiCast(Handler handler) {
        if (!stopped.get()) {
            return;
        }

        // The multicast lock lets Wi-Fi deliver multicast packets to the app, so it is taken
        // before the thread starts.
        acquireLock();
        stopped.set(false);

        thread = new MultiCastThread(handler);
        thread.start();


        LogUtils.w(TAG, "startMultiCast");

    }

    public void stopMultiCast() {
        if (stopped.get()) {
            return;
        }

        releaseLock();
        stopped.set(true);

        // The flag alone ends the loop only after the current receive returns or times out. The
        // interrupt also stops the loop and keeps the thread from calling stopMultiCast back.
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
        }


        LogUtils.w(TAG, "stopMultiCast");
    }

    // 更新设备列表, 维护设备相关信息
    public void updateDevices(Map<String, DeviceFindModel> findModels, Handler handler) {
        // putAll replaces entries under the same key, so a device seen again carries its fresh
        // timeFind.
        devices.putAll(findModels);
        long now = System.currentTimeMillis();
        List<DeviceFindModel> models = new ArrayList<>();
        List<String> delete = new ArrayList<>();
        for (Map.Entry<String, DeviceFindModel> entry : devices.entrySet()) {
            DeviceFindModel model = entry.getValue();
            // 超时移除
            if (now - model.timeFind > DEVICE_TIMEOUT_MS) {
                delete.add(entry.getKey());
            } else {
                models.add(model);
            }
        }
        // Removal waits until after the loop because removing from a HashMap while iterating its
        // entry set throws ConcurrentModificationException.
        for (String key : delete) {
            devices.remove(key);
        }

        // 按时间戳倒序排序，无时间戳的排在后面
        Collections.sort(models, (o1, o2) -> {
            if (o1.timestamp == null && o2.timestamp == null) {
                return o1.getDeviceKey().compareTo(o2.getDeviceKey());
            } else if (o1.timestamp == null) {
                return 1;
            } else if (o2.timestamp == null) {
                return -1;
            } else {
                return o2.timestamp.compareTo(o1.timestamp);
            }
        });
        Message.obtain(handler, MSG_DEVICE_LIST, models).sendToTarget();
    }

    @Nullable
    public static DeviceFindModel toDeviceFindModel(DeviceFindWithIpListModel json) {
        // Without an address list there is no usable ip, so the broadcast is ignored.
        if (json == null || json.c == null || json.c.isEmpty()) return null;
        DeviceFindModel model = new DeviceFindModel();
        model.classname = json.a;
        model.device = json.b;
        model.http = json.f;
        model.ws = json.g;
        model.udp = json.h;
        model.ppt = json.i;
        model.im = json.key;
        model.version = json.j;
        model.ip = json.c.get(0);
        model.steamId = json.k;
        model.version_android = json.m;
        // Remote mode and the class id are set only when a remote URL is present, which is what
        // getWsUrl and getSessionId test.
        if (!TextUtils.isEmpty(json.n)) {
            model.remote = true;
            model.remote_url = json.n;
            model.classId = json.e;
        }
        // 有缓存时间戳时取缓存时间戳
        String timestamp = AppPrefs.getDeviceConnect(model.device);
        if (timestamp != null) {
            model.timestamp = timestamp;
        }
        // Stamped at conversion; updateDevices measures the five-second timeout from this value.
        model.timeFind = System.currentTimeMillis();
        return model;
    }

}

package com.brasavia.pptAssistant.main.haveclass.connect.devicefind;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.KeyValueStore;
import com.brasavia.common.utils.LogUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MultiCastThread extends Thread {

    private final static String TAG = "MultiCastThread";

    private static final int BUFFER_SIZE = 1024;

    private static final String MULTICAST_ADDRESS = "233.0.0.1";

    private MulticastSocket socket;
    private DatagramPacket packet;
    private InetAddress group;
    private Handler handler;
    private static final int DEFAULT_PORT = 5156;
    // 运行和测试时可在 SP_TEST 中把发现地址指向 127.0.0.1
    private int port = KeyValueStore.open("SP_TEST").getInt("discoveryPort", DEFAULT_PORT);
    /**
     * A receive waits at most this long, so the loop rechecks the stop flag even when no packets
     * arrive.
     */
    private static final int SOCKET_TIMEOUT_MS = 5000;

    public MultiCastThread(Handler handler) {
        this.handler = handler;
    }

    public MultiCastThread(int port, Handler handler) {
        this.port = port;
        this.handler = handler;
    }

    /**
     * The socket is created once. Failures are only logged, and run then ends.
     */
    private void openSocket() {
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            if (socket == null) {
                packet = new DatagramPacket(buffer, buffer.length);
                group = InetAddress.getByName(KeyValueStore.open("SP_TEST").getString("discoveryGroup", MULTICAST_ADDRESS));
                if (!group.isMulticastAddress()) {
                    LogUtils.i(TAG,"please use multicast address port="+port);
                }
                socket = new MulticastSocket(port);
                socket.setSoTimeout(SOCKET_TIMEOUT_MS);
                if (group.isMulticastAddress()) socket.joinGroup(group);
                LogUtils.w(TAG,"init multicast socket success port="+port);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"init multicast socket exception:  port="+port +" e="+e);
        }
    }

    /**
     * 接收UDP包并解析
     */
    private String receivePacket() {
        String content = null;
        try {
            socket.receive(packet);
            // Datagrams longer than the 1024-byte buffer are cut to that size before decoding.
            content = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            InetAddress address = packet.getAddress();


            String ip = address.getHostAddress();
            if (content.contains(ip)) {
                // 用发送方地址替换第一个IP列表
                content = content.replaceFirst("\\[([^]]*)]", "[\"" + ip + "\"]");
            }


        } catch (Exception e) {
            // A timeout also lands here and yields null, which the loop skips.
            LogUtils.d(TAG, "parseDatagramPacket: e=" + e.getMessage());
            content = null;
        }
        return content;
    }

    public void close() {
        try {
            if (socket != null) {
                socket.disconnect();
                socket.close();
                socket = null;
                packet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "close port=" + port);
    }

    @Override
    public void run() {
        openSocket();
        Map<String, DeviceFindModel> devices = new HashMap<>();
        long lastTime = System.currentTimeMillis();
        String json;
        DeviceFindWithIpListModel jsonModel;
        DeviceFindModel model;
        long now;
        try {
            if (socket == null) return;
            while (!MultiCastHelper.getInstance().isStopped() && !isInterrupted()) {
                // A receive started just before the second is up can block five more seconds, so
                // in a quiet group flushes can come about six seconds apart.
                now = System.currentTimeMillis();
                // 以1秒周期处理广播
                if (now - lastTime < 1000) {
                    // 接收包(阻塞)
                    json = receivePacket();
                    if (!TextUtils.isEmpty(json)) {
                        LogUtils.d(TAG, "parseDatagramPacket "+ json);
                        jsonModel = GsonUtil.fromJson(json, DeviceFindWithIpListModel.class);

                        model = MultiCastHelper.toDeviceFindModel(jsonModel);
                        if(model  != null) {
                            devices.put(model.getDeviceKey(), model);
                        }
                    }
                } else {
                    lastTime = now;
                    // 更新设备记录到全局
                    MultiCastHelper.getInstance().updateDevices(devices, handler);
                    // Clearing is safe because updateDevices has already copied the entries into
                    // its own map.
                    devices.clear();
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG,"multiCastTask "+e.getMessage());
        } finally {
            // Also runs after an early return when the socket failed to open, so the helper is
            // then reset to stopped and its lock released.
            close();
            // An interrupted thread was stopped by the helper, which may have started a new one since.
            if (!isInterrupted()) MultiCastHelper.getInstance().stopMultiCast();
        }
    }

}

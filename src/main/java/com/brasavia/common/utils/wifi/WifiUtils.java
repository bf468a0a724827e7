package com.brasavia.common.utils.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brasavia.common.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

/**
 * Wi-Fi state and switching. init registers a receiver that posts a WifiStateEvent each time the
 * Wi-Fi connection changes.
 */
@SuppressWarnings("deprecation")
public final class WifiUtils {

    private static BroadcastReceiver receiver;

    private WifiUtils() {
    }

    private static WifiManager manager() {
        return (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized void init(Context context) {
        if (receiver != null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null) EventBus.getDefault().post(new WifiStateEvent(info.isConnected()));
            }
        };
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /**
     * Switches Wi-Fi on (allowed to apps up to Android 9; later the call does nothing).
     */
    public static void openWifi() {
        WifiManager wm = manager();
        if (wm != null && !wm.isWifiEnabled()) wm.setWifiEnabled(true);
    }

    /**
     * Joins the saved network again when Wi-Fi is on but not connected.
     */
    public static void connectWifi(Context context) {
        WifiManager wm = manager();
        if (wm != null && wm.isWifiEnabled() && !isWifiActive()) wm.reconnect();
    }

    /**
     * True while connected to a Wi-Fi network.
     */
    public static boolean isWifiActive() {
        WifiManager wm = manager();
        if (wm == null || !wm.isWifiEnabled()) return false;
        WifiInfo info = wm.getConnectionInfo();
        return info != null && info.getNetworkId() != -1;
    }

    /**
     * The SSID without quotes, "" when not connected.
     */
    public static String getWifiName() {
        WifiManager wm = manager();
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) return "";
        return info.getSSID().replace("\"", "");
    }

    /**
     * True while this device serves a hotspot.
     */
    public static boolean isWifiApEnabled() {
        try {
            Method method = WifiManager.class.getMethod("isWifiApEnabled");
            return Boolean.TRUE.equals(method.invoke(manager()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}

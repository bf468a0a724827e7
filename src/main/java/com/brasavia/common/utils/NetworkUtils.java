package com.brasavia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * The device's network: its type and its IPv4 address on Wi-Fi.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * "WIFI", "MOBILE" or another type name; "NONE" without a connection.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "MOBILE";
        return String.valueOf(info.getTypeName()).toUpperCase(Locale.ROOT);
    }

    /**
     * The Wi-Fi IPv4 address as "a.b.c.d", "0.0.0.0" when there is none.
     */
    @SuppressWarnings("deprecation")
    public static String getIpAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm == null ? 0 : wm.getConnectionInfo().getIpAddress();
        return intToIp(ip);
    }

    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}

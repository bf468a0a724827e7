package com.brasavia.common.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * IPv4 helpers for finding the classroom display on the local network.
 */
@SuppressWarnings("deprecation")
public final class IpUtils {

    private IpUtils() {
    }

    public static String getLocalIp(Context context) {
        return NetworkUtils.getIpAddress(context);
    }

    /**
     * True when both addresses are in the same subnet: the Wi-Fi netmask, or /24 without one.
     */
    public static boolean isSameSegment(Context context, String ip1, String ip2) {
        int a = toInt(ip1);
        int b = toInt(ip2);
        if (a == 0 || b == 0) return false;
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        int mask = dhcp == null || dhcp.netmask == 0 ? 0x00FFFFFF : dhcp.netmask;
        return (a & mask) == (b & mask);
    }

    /**
     * "a.b.c.d" as the little-endian int that WifiManager uses, 0 when it is not an address.
     */
    private static int toInt(String ip) {
        if (ip == null) return 0;
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) return 0;
        int value = 0;
        try {
            for (int i = 3; i >= 0; i--) {
                int part = Integer.parseInt(parts[i]);
                if (part < 0 || part > 255) return 0;
                value = value << 8 | part;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }
}

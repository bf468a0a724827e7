/*
 * Collects device facts: screen queries are passed straight to ScreenUtils, hardware identifiers
 * (Android ID, serial, IMEI) are read from platform APIs and turned into an empty string when
 * absent or forbidden, and fixed Build.MODEL or Build.MANUFACTURER strings are matched to
 * recognise particular devices. The MAC address comes from four private lookups tried in a fixed
 * order, each returning the same sentinel text on failure so getMacAddress can move on to the next
 * one; getLocalInetAddress feeds the third lookup. The class holds no fields, so every value is
 * read fresh on each call.
 */
package com.brasavia.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.INTERNET;

public class DeviceUtils {
    /**
     * @return 第一个已启用网卡上的非回环IPv4地址，没有则返回null
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            //是否还有元素
            while (en_netInterface.hasMoreElements()) {
                //得到下一个元素
                NetworkInterface ni = en_netInterface.nextElement();
                // Interfaces that are down are skipped even if they still carry addresses.
                if (!ni.isUp())
                    continue;
                //得到所有"网+IP"的路径
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                //是否还有元素
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    //回环地址和IPv6地址就算了
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(':') < 0)
                        break;
                    else
                        ip = null;
                }
                if (ip != null)
                    break;
            }
        } catch (SocketException e) {
            e.printStackTrace();
            // A failure while listing interfaces discards any partial result and yields null,
            // which getMacAddressByInetAddress treats as no address.
            return null;
        }
        return ip;
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static boolean isPortrait() {
        return ScreenUtils.isPortrait();
    }

    public static boolean isTablet() {
        return ScreenUtils.isPad();
    }

    /**
     * True while the app runs as the classroom display's launcher (PC mode).
     */
    public static boolean isLauncherMode() {
        return ScreenUtils.isPcMode();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // The platform may return null here; it is turned into "" so callers only need an
        // emptiness check.
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAndroidId() {
        return getAndroidID();
    }

    /**
     * The serial number, or "" when the app may not read it.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerialNumber() {
        try {
            // From API 26 (O) the serial comes from Build.getSerial(), which can throw
            // SecurityException without permission; earlier releases expose the static
            // Build.SERIAL. Both null and Build.UNKNOWN become "", so callers see a single "not
            // available" value.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The IMEI, or "" when the app may not read it (always from Android 10).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager gives null and thus "". API 26+ uses getImei(), older
            // releases getDeviceId(); either may throw SecurityException, caught below.
            String imei = tm == null ? null : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Tries WifiManager, then the wlan0 interface, then the interface owning the first local IPv4
     * address, then a shell read of sysfs. Every helper returns "02:00:00:00:00:00" on failure, so
     * that exact string is the signal to fall through; if all four give it, the result is the text
     * "please open wifi" rather than an address, which callers must not parse as a MAC.
     */
    @RequiresPermission(allOf = {ACCESS_WIFI_STATE, INTERNET})
    public static String getMacAddress() {
        String macAddress;
        macAddress = getMacAddressByWifiManager();
        if (!"02:00:00:00:00:00".equals(macAddress)) {
            return macAddress;
        }
        macAddress = getMacAddressByWlan0();
        if (!"02:00:00:00:00:00".equals(macAddress)) {
            return macAddress;
        }
        macAddress = getMacAddressByInetAddress();
        if (!"02:00:00:00:00:00".equals(macAddress)) {
            return macAddress;
        }
        macAddress = getMacAddressByShell();
        if (!"02:00:00:00:00:00".equals(macAddress)) {
            return macAddress;
        }
        return "please open wifi";
    }

    private static String getMacAddressByShell() {
        // Reads the wifi.interface system property for an interface name, then that interface's
        // address file under /sys/class/net; both commands must exit with code 0 and the second
        // must print something, otherwise the sentinel is returned.
        ShellUtils.CommandResult result = ShellUtils.execCmd("getprop wifi.interface", false);
        if (result.code == 0) {
            String name = result.output;
            if (name != null) {
                result = ShellUtils.execCmd("cat /sys/class/net/" + name + "/address", false);
                if (result.code == 0) {
                    if (result.output != null && result.output.length() > 0) {
                        return result.output;
                    }
                }
            }
        }
        return "02:00:00:00:00:00";
    }

    /**
     * @return 通过LocalInetAddress获取mac地址
     */
    private static String getMacAddressByInetAddress() {
        try {
            InetAddress inetAddress = getLocalInetAddress();
            if (inetAddress != null) {
                // Maps the chosen IPv4 address back to the up interface that holds it, so the
                // result need not come from wlan0.
                NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
                if (ne != null) {
                    byte[] macBytes = ne.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        // Each byte becomes two lowercase hex digits and a colon; Formatter prints
                        // a negative byte as unsigned, so (byte) 0xAB gives "ab". For bytes 0a 1b
                        // 2c the builder holds "0a:1b:2c:" and the substring drops the last colon,
                        // giving "0a:1b:2c".
                        StringBuilder mac = new StringBuilder();
                        for (byte b : macBytes) {
                            mac.append(String.format("%02x:", b));
                        }
                        return mac.substring(0, mac.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup or formatting ends in the sentinel below instead of
            // propagating.
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * @return 通过NetworkInterface获取mac地址
     */
    private static String getMacAddressByWlan0() {
        try {
            Enumeration<NetworkInterface> networkInterface = NetworkInterface.getNetworkInterfaces();
            while (networkInterface.hasMoreElements()) {
                NetworkInterface nifo = networkInterface.nextElement();
                if (nifo != null) {
                    // Only an interface named wlan0, in any letter case, is considered; the first
                    // with a non-empty hardware address wins and is formatted as in
                    // getMacAddressByInetAddress.
                    if (nifo.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nifo.getHardwareAddress();
                        if (macBytes != null && macBytes.length > 0) {
                            StringBuilder mac = new StringBuilder();
                            for (byte b : macBytes) {
                                mac.append(String.format("%02x:", b));
                            }
                            return mac.substring(0, mac.length() - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * @return 通过wifimanage获取mac地址
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getMacAddressByWifiManager() {
        try {
            // The application context is used for WIFI_SERVICE, so the WifiManager is not bound to
            // any Activity.
            WifiManager wm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    // The WifiInfo address is returned as given, without the hex formatting the
                    // other lookups apply.
                    return wi.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }


    /**
     * 获取设备型号
     *
     * @return String 设备型号
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            // trim() is followed by removing every whitespace run, so inner spaces go as well:
            // "Lenovo TB-8604F" becomes "LenovoTB-8604F". A null model gives the fixed fallback
            // label instead.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "未知设备";
        }
        return model;
    }

    public static boolean isDeviceP550() {
        // These checks compare the raw Build.MODEL or Build.MANUFACTURER with exact,
        // case-sensitive equality; TextUtils.equals accepts null and then returns false. They skip
        // getDeviceModel's whitespace removal, so the literals keep their spaces.
        return TextUtils.equals(Build.MODEL, "P550");
    }

    public static boolean isDeviceEbenK8s() {
        return TextUtils.equals(Build.MODEL, "EBEN K8S");
    }

    public static boolean isDeviceHitv300c() {
        return TextUtils.equals(Build.MODEL, "HITV300C");
    }

    public static boolean isDeviceHisenseE81() {
        return TextUtils.equals(Build.MODEL, "Hisense E81");
    }

    public static boolean isDeviceHisenseE9() {
        return TextUtils.equals(Build.MODEL, "Hisense E9");
    }

    public static boolean isDeviceJcXfhq1040s() {
        return TextUtils.equals(Build.MODEL, "JC_XFHQ1040S ");
    }

    public static boolean isHuawei() {
        return TextUtils.equals(Build.MANUFACTURER , "HUAWEI");
    }

    public static boolean isDeviceFdrA01w() {
        return TextUtils.equals(Build.MODEL, "FDR-A01w");
    }

    public static boolean isHuaweiM2A01w() {
        return TextUtils.equals(Build.MODEL, "HUAWEI M2-A01W");
    }

    public static boolean isHuaweiM2801w() {
        return TextUtils.equals(Build.MODEL, "HUAWEI M2-801W");
    }

    public static boolean isLenovoTab2A1070f() {
        return TextUtils.equals(Build.MODEL, "Lenovo_TAB2_A10-70F");
    }

    public static boolean isLenovoTb8604f() {
        return TextUtils.equals(Build.MODEL, "Lenovo TB-8604F");
    }

    public static boolean isLenovoTbx70f() {
        return TextUtils.equals(Build.MODEL, "Lenovo TB-X70F");
    }

    public static boolean isMeizu() {
        return TextUtils.equals(Build.MANUFACTURER, "Meizu");
    }

    public static boolean isSamsungSmP583() {
        return TextUtils.equals(Build.MODEL, "SM-P583");
    }

    public static boolean isVivo() {
        return TextUtils.equals(Build.MANUFACTURER, "vivo");
    }


    public static boolean isXiaomi() {
        return TextUtils.equals(Build.MANUFACTURER, "Xiaomi");
    }
}

// Stand-in for MobileIMSDK (JackJiang, net.openmob.mobileimsdk), an IM client stand-in: ConfigEntity, the application key and the server's address
// and UDP port the client talks to.
package net.openmob.mobileimsdk.android.core;

public class ConfigEntity {
    public static String appKey = null;
    public static String serverIP = "127.0.0.1";
    public static int serverUDPPort = 7901;
    public static int localUDPPort = 0;
}

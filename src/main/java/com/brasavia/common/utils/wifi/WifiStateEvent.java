package com.brasavia.common.utils.wifi;

/**
 * Posted on the EventBus by WifiUtils when the Wi-Fi connection comes or goes.
 */
public class WifiStateEvent {
    private final boolean connected;

    public WifiStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}

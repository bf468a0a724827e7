// Stand-in for MobileIMSDK (JackJiang, net.openmob.mobileimsdk), an IM client stand-in: told the login result (0 = success) and when the link to
// the server is lost.
package net.openmob.mobileimsdk.android.event;

public interface ChatBaseEvent {
    void onLoginMessage(int dwErrorCode);

    void onLinkCloseMessage(int dwErrorCode);
}

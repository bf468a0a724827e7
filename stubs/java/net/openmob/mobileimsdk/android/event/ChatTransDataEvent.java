// Stand-in for MobileIMSDK (JackJiang, net.openmob.mobileimsdk), an IM client stand-in: receives the messages other users send, and server errors.
package net.openmob.mobileimsdk.android.event;

public interface ChatTransDataEvent {
    void onTransBuffer(String fingerPrintOfProtocal, String userid, String dataContent, int typeu);

    void onErrorResponse(int errorCode, String errorMsg);
}

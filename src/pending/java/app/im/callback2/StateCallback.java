package app.im.callback2;

import net.openmob.mobileimsdk.android.event.ChatBaseEvent;

/**
 * Listener for failure codes and state changes, both passed as plain ints.
 */
public interface StateCallback extends ChatBaseEvent {

    /**
     * 失败原因
     *
     * @param code
     */
    public void onFailure(int code);

    /**
     * 状态改变
     *
     * @param state 状态信息
     */
    public void onStateChanged(int state);

    /**
     * The login result (0 is success) is this callback's onFailure code.
     */
    @Override
    default void onLoginMessage(int dwErrorCode) {
        onFailure(dwErrorCode);
    }

    @Override
    default void onLinkCloseMessage(int dwErrorCode) {
        onStateChanged(dwErrorCode);
    }
}

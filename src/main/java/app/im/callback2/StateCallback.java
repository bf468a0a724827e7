/*
 * Extends the SDK's ChatBaseEvent with defaults that send login codes to onFailure and link-close
 * codes to onStateChanged, so implementers write only those two methods.
 */
package app.im.callback2;

public interface StateCallback extends net.openmob.mobileimsdk.android.event.ChatBaseEvent {
    default void onLoginMessage(int code) { onFailure(code); }

    default void onLinkCloseMessage(int code) { onStateChanged(code); }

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
}

/*
 * Reports a login session opening, with URLs, session id and remaining count, or failing with a
 * code and message.
 */
package app.im.callback2;

public interface SessionCallback {
    /**
     * 登陆会话已完成
     */
    public void onSessionOpened(String url, String vaildUrl, String sid, int remaining);

    /**
     * sesssion错误
     *
     * @param code 错误代码
     */
    public void onSessionError(int code, String msg);

}

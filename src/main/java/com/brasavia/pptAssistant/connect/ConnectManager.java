/*
 * Builds JSON command strings for a screen-casting classroom session and sends them through one
 * ConnectManager2 client held by a lazily created singleton. init must run first: it reads the
 * user from UserSession, replaces any existing client and stores the new one, and connect then
 * points that client at a server URL and class id. Until init, and again after destroyConnect,
 * client is null and every send method returns without doing anything. Messages with type "ps"
 * mostly go out through sendText, while "cls" messages and some pre-built strings use
 * sendTextWithFlag with a WebsocketConfig scope or role. The boolean senders also require
 * client.isConnected() and return false when they send nothing.
 */
package com.brasavia.pptAssistant.connect;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brasavia.common.api.LoginTypeConfig;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.lib_websocket.WebsocketConfig;
import com.brasavia.lib_websocket.param.ParamCommand;
import com.brasavia.lib_websocket.q.FileUtils;
import com.brasavia.lib_websocket.q.Md5Util;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投屏管理类
 */
public class ConnectManager {
    /**
     * Lazily created by getInstance and kept for the life of the process; no method resets it.
     */
    private static ConnectManager instance;
    private static final String logTag = "NsConnectManger";
    /**
     * Passed unchanged to the ConnectManager2 constructor in init.
     */
    private static final int connectMode = 1;
    /**
     * Null before init and after destroyConnect; each send method tests it first, so calls made in
     * those windows are dropped silently.
     */
    private ConnectManager2 client;
    /**
     * Holds UserSession.getRealname(), not a token; init passes it to the client as the user name.
     */
    private String userToken = "";
    /**
     * Set from UserSession.getUserId() in init; used both as the client's user id and in the
     * upload request built by sendPptFile.
     */
    private String loginId = "";
    /**
     * Decides in connect whether to call client.connect() or client.reconnect(url); true at start
     * and reset to true by destroyConnect.
     */
    private boolean firstConnect = true;

    public static ConnectManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    private ConnectManager() {
    }

    /**
     * 发送输入框信息
     *
     * @param type  0 输入框内容，1 回退键，2 输入键
     * @param input 文字信息
     */
    public void sendInputText(int type, String input) {
        // Only a null client is checked here, not whether the connection is up, so the text is
        // handed to the client regardless of connection state.
        if (client == null) {
            return;
        }
        Log.d(logTag, "发送输入框信息 type = " + type + " input = " + input);
        JSONObject data = new JSONObject();
        try {
            // type indexes the array: 0 gives "inputstr", 1 "del", 2 "enter". Any other value,
            // e.g. 3, throws ArrayIndexOutOfBoundsException, which the catch below takes, so the
            // message goes out as "{}" because sortid is the first field put.
            data.put("sortid", new String[]{"inputstr", "del", "enter"}[type]);
            data.put("target", "osinput");
            data.put("cmd", "null");
            data.put("type", "ps");
            // Content is URL-encoded as UTF-8, so "a b" becomes "a+b"; a null input makes encode
            // throw, the catch takes it, and the message is sent without a content field.
            data.put("content", URLEncoder.encode(input, "utf-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when the try block stopped early, carrying whatever fields were put before the
        // exception.
        client.sendText(data.toString());
    }

    /**
     * 发送键盘的输入状态，用户点击输入框的时候将对应的状态发送给中控
     *
     * @param state 状态
     */
    public void sendInputState(int state) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // The int state is sent as a string, e.g. 1 becomes "1".
            data.put("cmd", state + "");
            data.put("content", "");
            data.put("target", "osinput");
            data.put("sortid", "inputstart");
            data.put("type", "ps");
        } catch (Exception e) {
        }
        LogUtils.w(logTag, "发送输入状态控制" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送锁屏信息
     */
    public void sendLockScreen() {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试锁屏学生端");
        JSONObject data = new JSONObject();
        try {
            data.put("force", "true");
            data.put("questype", "lockscreen");
            data.put("sortid", "control");
            data.put("type", "cls");
            // false + "" yields the string "false", so the receiver gets text rather than a JSON
            // boolean.
            data.put("isparascreen", false + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendLockScreenCommand-data=" + data.toString());
        // Lock, unlock, allow-paint and the question controls use flag true with SCOPE_ALL, while
        // teacher-only notices below pass ROLE_TEACHER.
        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.SCOPE_ALL);
    }

    /**
     * 通知大屏移动端的加入的id
     *
     * @param id 课堂实录id
     */
    public void sendMobileLogin(String id) {
        if (client == null) {
            return;
        }
        LogUtils.v("通知大屏移动端创建的课堂实录id");
        JSONObject extend = new JSONObject();
        try {
            extend.put("sortid", "mobile_login");
            extend.put("type", "cls");
            extend.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendMobileLoginCommand-data=" + extend.toString());
        // Sent with flag false and ROLE_TEACHER, so only teacher-role receivers are targeted.
        client.sendTextWithFlag(extend.toString(), false, WebsocketConfig.ROLE_TEACHER);
    }

    public void sendNext(String target) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "next");
            data.put("target", target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendNextCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 打开ppt
     *
     * @param url  ppt的路径
     * @param name ppt的标题
     */
    public void sendOpenPpt(String url, String name) {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试打开ppt,url=" + url + "&name=" + name);
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "openPPT");
            data.put("target", "ppt");
            data.put("url", url);
            // ".pptx" is stripped before ".ppt"; in the reverse order "lesson.pptx" would become
            // "lessonx". Each replace removes every occurrence, so "a.ppt.b.pptx" becomes "a.b". A
            // null name throws, the catch takes it, and fileName is left out.
            data.put("fileName", URLEncoder.encode(name.replace(".pptx", "").replace(".ppt", ""), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendOpenPPTCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 打开题目信息
     *
     * @param work_id 题目id
     */
    public boolean sendOpenSubject(String work_id) {
        // Unlike the void senders, this needs a live connection and reports false to the caller
        // instead of silently dropping the message.
        if (client == null || !client.isConnected()) {
            return false;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "cls");
            data.put("sortid", "opensubject");
            data.put("workid", work_id);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure here returns false before anything is sent.
            return false;
        }
        LogUtils.w(logTag, "sendOpenSubjectCommand-data=" + data.toString());
        client.sendTextWithFlag(data.toString(), false, WebsocketConfig.ROLE_TEACHER);
        return true;
    }

    public void sendPenClick() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "penClick");
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendPenClickCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendPenStatus(int color, int thickness) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "penStatus");
            data.put("color", color);
            data.put("thickness", thickness);
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendPenStatusCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendPrevious(String target) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "previous");
            data.put("target", target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendPreviousCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送结束推送
     */
    public void sendPushEnd() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "pushEnd");
            data.put("target", "null");
            data.put("os", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendPushEndCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendTrackData(String trackData) {
        if (client == null) {
            return;
        }
        LogUtils.w(logTag, "发送埋点信息" + trackData);
        client.sendText(trackData);
    }

    /**
     * 请求加入课堂
     *
     * @param deviceUid 移动端的设备id
     */
    public void sendRequestEnter(String deviceUid) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "reqenter");
            data.put("target", "null");
            data.put("os", "android");
            data.put("deviceId", deviceUid);
            // The device model string identifies the phone to the receiver, alongside the deviceId
            // passed in.
            data.put("phonename", DeviceUtils.getDeviceModel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendOpenPPTCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * ids is already a complete message string; it is logged and sent verbatim without parsing.
     * The same holds for sendSaveRandom, sendScreenShot and sendArrangeQuestion.
     */
    public boolean sendSaveQuick(String ids) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        LogUtils.w(logTag, "sendSaveQuickCommand-data=" + ids);
        client.sendTextWithFlag(ids, true, WebsocketConfig.SCOPE_ALL);
        return true;
    }

    public boolean sendSaveRandom(String ids) {

        if (client == null || !client.isConnected()) {
            return false;
        }
        LogUtils.w(logTag, "sendSaveRandomCommand-data=" + ids);
        client.sendTextWithFlag(ids, true, WebsocketConfig.SCOPE_ALL);
        return true;
    }

    public boolean sendScreenShot(String ids) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        LogUtils.w(logTag, "sendScreenShotCommand-data=" + ids);
        client.sendTextWithFlag(ids, true, WebsocketConfig.SCOPE_ALL);
        return true;
    }

    /**
     * 发送 开始广播信息
     * <p>
     * {"flag":"true","module":"castscreen","sortid":"setinfo","type":"cls"}
     */
    public void startBroadcast() {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试启动大屏广播");
        JSONObject data = new JSONObject();
        try {
            data.put("sortid", "setinfo");
            data.put("type", "cls");
            data.put("module", "castscreen");
            data.put("flag", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendStartBroadCastCommand-data=" + data.toString());

        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.ROLE_TEACHER);
    }

    /**
     * 发送开始的登录信息
     *
     * @param isLogin  是否登录
     * @param userName 用户名
     * @param pwd      密码
     * @param sync     同步
     * @param qrType   类型
     */
    public void sendStart(int isLogin, String userName, String pwd, String sync, String qrType) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "start");
            data.put("target", "null");
            data.put("isLogin", isLogin);
            data.put("userName", userName);
            // The password goes out as the upper-cased hex MD5 digest, never as plain text.
            data.put("pwd", Md5Util.md5OfString(pwd).toUpperCase());
            data.put("sync", sync);
            data.put("os", "android");
            // Long and short side are sent as width and height, so the values do not depend on how
            // the device is rotated.
            data.put("width", ScreenUtils.getLongSide());
            data.put("height", ScreenUtils.getShortSide());
            data.put("qrtype", qrType);
            data.put("phonename", DeviceUtils.getDeviceModel());
            data.put("login_id", UserSession.getUserId());
            data.put("product_id", LoginTypeConfig.getProductId());
            data.put("app_type", LoginTypeConfig.getAppType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message is serialized before pwd is removed, so the sent text keeps the hash while
        // only the logged copy drops it; moving the remove above this line would send the message
        // without pwd.
        String message = data.toString();
        // 日志中不输出密码
        data.remove("pwd");
        LogUtils.w(logTag, "sendStartCommand-data=" + data.toString());
        client.sendText(message);
    }

    /**
     * 发送关闭广播信息
     * <p>
     * {"flag":"false","module":"castscreen","sortid":"setinfo","type":"cls"}
     */
    public void stopBroadcast() {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试停止大屏广播");
        JSONObject data = new JSONObject();

        try {
            data.put("sortid", "setinfo");
            data.put("type", "cls");
            data.put("module", "castscreen");
            data.put("flag", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendStopBroadCastCommand-data=" + data.toString());
        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.ROLE_TEACHER);
    }

    /**
     * 发送学生上大屏信息
     *
     * @param studentIds 学生id
     * @param isOnScreen true 上大屏  false 取消上大屏
     */
    public void sendStudentOnScreen(String studentIds, boolean isOnScreen) {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试对学生端上大屏 open = " + isOnScreen);
        JSONObject data = new JSONObject();
        try {
            data.put("students", studentIds);
            data.put("sortid", "dbtea_on_screen");
            data.put("type", "cls");
            // The flag is sent as the string "1" or "0", not as a JSON boolean.
            data.put("open", isOnScreen ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendStudentOnScreenCommand-data=" + data.toString());
        client.sendTextWithFlag(data.toString(), false, WebsocketConfig.ROLE_TEACHER);
    }

    /**
     * 学生端关机
     */
    public void sendStudentShutDown() {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试对学生端关机");
        JSONObject data = new JSONObject();
        try {
            data.put("questype", "stu_shutdown");
            data.put("sortid", "control");
            data.put("type", "cls");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendStudentShutDownCommand-data=" + data.toString());
        // Shutdown goes to ROLE_STUDENT with flag false, unlike lock and unlock, which use
        // SCOPE_ALL.
        client.sendTextWithFlag(data.toString(), false, WebsocketConfig.ROLE_STUDENT);
    }

    public void sendSyncRequest(String target) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "syncReq");
            data.put("target", target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendSyncReqCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 触发移动端遮罩
     *
     * @param isOpen true 遮罩 false 取消遮罩
     */
    public void sendTriggerMask(boolean isOpen) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "triggerMask");
            data.put("target", "null");
            data.put("action", isOpen ? "1" : "0");
            data.put("os", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendTriggerMaskCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendUndo() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "undo");
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendUndoCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendUnlockScreen() {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试解锁学生端");
        JSONObject data = new JSONObject();
        try {
            data.put("force", "true");
            data.put("questype", "unlockscreen");
            data.put("sortid", "control");
            data.put("type", "cls");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendUnlockScreenCommand-data=" + data.toString());
        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.SCOPE_ALL);
    }

    /**
     * 发送上传ppt文件的命令
     *
     * @param filePath ppt的本地文件路径
     */
    public void sendPptFile(String filePath) {
        if (client == null) {
            return;
        }
        LogUtils.v("推送ppt文件:filePath=" + filePath);
        File file = new File(filePath);

        // A missing file is logged and ignored, so no hash is taken and no request is sent.
        if (!file.exists()) {
            LogUtils.v("ppt文件:filePath=" + filePath + "不存在");
            return;
        }
        // The file content's MD5 becomes the key under which the path is recorded and from which
        // the uploaded name is built.
        String md5OfString = Md5Util.md5OfFile(filePath);

        String name = filePath;
        // name starts as the full path and is replaced by what FileUtils.appendExtension returns
        // for the MD5 and that path; the result is the name carried in the request.
        name = FileUtils.appendExtension(md5OfString, name);
        FileUtils.putValue(md5OfString, filePath);

        // The length in bytes is sent as a decimal string, e.g. 2048 becomes "2048".
        long fileSize = file.length();

        // Only the request metadata is sent here: command name, client device id, loginId, name,
        // size and the kind "file". The file's bytes are read only for hashing.
        byte[] data = ParamCommand.getUploadReqBytes("chat.onupload_req", client.getDeviceId(), loginId, name, String.valueOf(fileSize), "file", false);
        client.sendBytes(data);

    }

    /**
     * client is used without a null check, so init must come first. setServerUrl and setDeviceId
     * run before connecting so the first connect and later reconnects use the new URL and classId;
     * after destroyConnect, the next call connects afresh.
     */
    public void connect(String url, String classId) {
        LogUtils.w(logTag, "connect url = " + url + "  classId = " + classId);
        client.setServerUrl(url);
        client.setDeviceId(classId);
        if (firstConnect) {
            client.connect();
            firstConnect = false;
        } else {
            client.reconnect(url);
        }
    }

    /**
     * 发送 擦除 信息
     *
     * @param target ppt wb
     */
    public void sendWipeData(String target) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();

        try {
            data.put("type", "ps");
            data.put("sortid", "wipeData");
            data.put("target", target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendWipeDataCommand-data=" + data.toString());
        client.sendText(data.toString());

    }

    /**
     * Works when client is already null; afterwards the send methods are no-ops until init creates
     * a new client.
     */
    public void destroyConnect() {
        LogUtils.w(logTag, "destroy connect");
        if (client != null) {
            client.disconnect();
        }
        client = null;
        firstConnect = true;
    }

    /**
     * 发送手势缩放信息
     *
     * @param ratio 缩放率
     * @param centerX 中心点x
     * @param centerY 中心点y
     * @param canvasWidth 画布宽度
     * @param canvasHeight 画布高度
     */
    public void sendZoom(float ratio, float centerX, float centerY, float canvasWidth, float canvasHeight) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "zoom");
            data.put("target", "null");
            data.put("ratio", ratio);
            data.put("centerX", centerX);
            data.put("centerY", centerY);
            data.put("canvasWidth", canvasWidth);
            data.put("canvasHeight", canvasHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendZoomCommand-data=" + data.toString());
        client.sendText(data.toString());

    }

    /**
     * 设置监听
     *
     * @param sessionCallback 监听
     */
    public ConnectManager setListener(ConnectListener sessionCallback) {
        // Only an existing client gets the listener; init swaps in a new client, so a listener set
        // before init is not on the new client. Returning this allows
        // getInstance().init(context).setListener(listener).
        if (client != null) {
            client.setListener(sessionCallback);
        }
        return this;
    }

    /**
     * 获取连接管理类
     */
    @Nullable
    public ConnectManager2 getClient() {
        return client;
    }

    /**
     * Reads the session user fresh each time, so calling init again after a login change gives the
     * new client the current user.
     */
    public ConnectManager init(Context context) {
        userToken = UserSession.getRealname();
        loginId = UserSession.getUserId() ;
        if (client != null) {
            // destroyConnect disconnects the old client and resets firstConnect, so the next
            // connect does a full connect on the new client.
            destroyConnect();
        }
        client = new ConnectManager2(context, connectMode);
        client.setUserId(loginId);
        client.setUserName(userToken);
        return this;
    }

    /**
     * 当前是否连接成功
     */
    public boolean isConnected() {
        // This reports client.isSessionAlive(), while the boolean senders check
        // client.isConnected(); the two checks come from the client and need not agree.
        return client != null && client.isSessionAlive();
    }

    /**
     * 接受触发添加操作
     */
    public void sendAdd() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "add");
            data.put("target", "wb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendAddCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendAllowPaint(boolean isAllow) {
        if (client == null) {
            return;
        }
        // String.format fills in "允许" when allowing and "禁止" otherwise.
        LogUtils.v(String.format("尝试%s学生写画", isAllow ? "允许" : "禁止"));
        JSONObject data = new JSONObject();
        try {
            data.put("force", "true");
            data.put("questype", "openpen");
            data.put("sortid", "control");
            data.put("type", "cls");
            // bopen is sent as the number 1 or 0, whereas open, action and cast elsewhere are the
            // strings "1" and "0".
            data.put("bopen", isAllow ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendAllowOrDisAllowPaintCommand-data=" + data.toString());
        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.SCOPE_ALL);
    }

    /**
     * 信息推送
     *
     * @param ids 安排题目的指令数据
     */
    public void sendArrangeQuestion(String ids) {
        if (client == null) {
            return;
        }
        LogUtils.w(logTag, "sendArrangeQuestionCommand-data=" + ids);
        client.sendTextWithFlag(ids, true, WebsocketConfig.SCOPE_ALL);
    }

    /**
     * 自动加入班级
     */
    public void sendAutoEnter(boolean open) {
        if (client == null) {
            return;
        }
        LogUtils.v("尝试开关自动加入班级");
        JSONObject data = new JSONObject();
        try {
            data.put("sortid", "autoenter");
            data.put("type", "cls");
            data.put("open", open ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendAutoEnterCommand-data=" + data.toString());

        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.ROLE_TEACHER);
    }

    /**
     * 给学生奖励
     *
     * @param workId    答题id
     * @param studentId 学生id
     */
    public boolean sendClassComment(String workId, String studentId) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        JSONObject reward = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("stuname", "");
            data.put("stuavatar", "");
            // The reward is fixed: score "+1", a set praise text, empty name and image fields, and
            // a one-element stuids array holding studentId.
            data.put("score", "+1");
            data.put("typename", "回答的很棒！");
            data.put("typeimage", "");
            JSONArray stuJsonArray = new JSONArray();
            stuJsonArray.put(studentId);
            data.put("stuids", stuJsonArray);

            reward.put("type", "cls");
            reward.put("sortid", "control");
            reward.put("questype", "classcomment");
            reward.put("workid", workId);
            reward.put("data", data);

        } catch (JSONException e) {
            // Unlike sendCloseQuestion and sendEndSubmit, a JSONException here does not return
            // false; the partly built reward is still sent and true returned.
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendClassCommentCommand =" + reward.toString());
        client.sendTextWithFlag(reward.toString(), false, WebsocketConfig.ROLE_STUDENT);
        return true;
    }

    /**
     * 发送 清除信息
     */
    public void sendClear() {
        if (client == null) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "clear");
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendClearCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendClose(String target) {
        if (client == null) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "close");
            data.put("target", target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendCloseCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 直接收卷
     *
     * @param workId 答题workid
     */
    public boolean sendCloseQuestion(String workId) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "cls");
            data.put("sortid", "control");
            data.put("workid", workId);
            data.put("questype", "question_close");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        LogUtils.w(logTag, "sendCloseQuestionCommand-data=" + data.toString());
        // workid identifies which answer session the receivers close.
        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.SCOPE_ALL);
        return true;
    }

    public void sendCursorClick() {
        if (client == null) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "cursorClick");
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendCursorClickCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送 删除 信息
     *
     * @param index 页面位置
     */
    public void sendDel(int index) {
        if (client == null) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "del");
            data.put("target", "wb");
            // index is the whiteboard page position to delete.
            data.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendDelCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送触发点击
     *
     * @param x 触发的点 x
     * @param y 触发的点 y
     */
    public void sendDoClick(float x, float y) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "doClick");
            data.put("target", "ppt");
            // The point coordinates are put as float values with target "ppt".
            data.put("x", x);
            data.put("y", y);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendDoClickCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送画线信息
     *
     * @param target wb ppt
     * @param state  画线状态
     * @param x      画线的点 x
     * @param y      画线的点 y
     */
    public void sendDraw(String target, int state, float x, float y) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "draw");
            data.put("target", target);
            data.put("state", state);
            data.put("x", x);
            data.put("y", y);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Not logged, unlike most senders, so each draw point goes out without a log line.
        client.sendText(data.toString());
    }

    /**
     * 关闭投屏信息
     */
    public void sendEnd() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "end");
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendEndCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 直接提交
     *
     * @param workId 答题workid
     */
    public boolean sendEndSubmit(String workId) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "cls");
            data.put("sortid", "control");
            data.put("workid", workId);
            data.put("questype", "endsubmit");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        LogUtils.w(logTag, "sendEndSubmitCommand-data=" + data.toString());
        client.sendTextWithFlag(data.toString(), true, WebsocketConfig.SCOPE_ALL);
        return true;
    }

    public void sendEraserClick() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "eraserClick");
            data.put("target", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendEraserClickCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送 跳转到指定 信息
     *
     * @param index   页面位置
     * @param anIndex 动画位置
     * @param target  ppt wb
     */
    public void sendGoto(int index, int anIndex, String target) {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "goto");
            data.put("target", target);
            data.put("index", index);
            // index selects the page and anindex the animation step within it.
            data.put("anindex", anIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendGotoCommand-data=" + data.toString());
        client.sendText(data.toString());

    }

    public void sendGotoPpt() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "gotoPPT");
            data.put("target", "ppt");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendGotoPptCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    public void sendGotoWb() {
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "gotoWB");
            data.put("target", "wb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w(logTag, "sendGotoWBCommand-data=" + data.toString());
        client.sendText(data.toString());
    }

    /**
     * 发送 心跳信息
     *
     * @param id 心跳id
     */
    public void sendHeart(String id) {
        if (client == null) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "heart");
            data.put("target", "null");
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent without a log line, like sendDraw.
        client.sendText(data.toString());
    }

    /**
     * 发送取消镜像信息
     *
     * @param isHide true 隐藏 false显示
     */
    public boolean sendSwitchCast(boolean isHide) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("type", "ps");
            data.put("sortid", "switchCast");
            data.put("target", "null");
            // cast is "1" when hiding the mirror and "0" when showing it.
            data.put("cast", isHide ? "1" : "0");
            data.put("os", "android");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        LogUtils.w(logTag, "sendHideMirrorCommand-data=" + data.toString());
        // Although typed "ps", this goes through sendTextWithFlag with flag false and SCOPE_ALL
        // rather than sendText.
        client.sendTextWithFlag(data.toString(), false, WebsocketConfig.SCOPE_ALL);
        return true;
    }
}

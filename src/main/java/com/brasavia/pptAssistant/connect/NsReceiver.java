/*
 * Handles socket events for one ConnectManager2: on open it sends a chat.onsubscribe request
 * carrying this device's identity, and on the subscribe reply it records the client id and a
 * baseline sequence. Each later message is routed by its method name. chat.onsub_send messages
 * first pass shouldProcess, which drops commands at or below the baseline sequence (except some
 * control commands) and stale or repeated per-key indices. handleCommand then parses the JSON
 * payload by its sortid and hands it to NsConnectHelper, PptController, other helpers or EventBus
 * messages. Every non-null message refreshes lastTickTime, which isHeartbeatAlive reads, and
 * onClose reports a disconnect only for the manager's current socket.
 */
package com.brasavia.pptAssistant.connect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.ServiceUtils;
import com.brasavia.launcher.LauncherConstants;
import com.brasavia.launcher.theinteraction.helper.StuStatisticsHelper;
import com.brasavia.launcher.theinteraction.helper.StuSubmitHelper;
import com.brasavia.lib_websocket.WebsocketControl;
import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCommand;
import com.brasavia.lib_websocket.q.NumberParser;
import com.brasavia.lib_websocket.q.PairEntry;
import com.brasavia.pptAssistant.connect.model.NsUploadFile;
import com.brasavia.pptAssistant.connect.msg.AddMsg;
import com.brasavia.pptAssistant.connect.msg.ClassEndMsg;
import com.brasavia.pptAssistant.connect.msg.ClearMsg;
import com.brasavia.pptAssistant.connect.msg.CloseMsg;
import com.brasavia.pptAssistant.connect.msg.CommandMsg;
import com.brasavia.pptAssistant.connect.msg.CursorClickMsg;
import com.brasavia.pptAssistant.connect.msg.DrawMsg;
import com.brasavia.pptAssistant.connect.msg.EraserClickMsg;
import com.brasavia.pptAssistant.connect.msg.GotoMsg;
import com.brasavia.pptAssistant.connect.msg.GotoPptMsg;
import com.brasavia.pptAssistant.connect.msg.OutOfControlMsg;
import com.brasavia.pptAssistant.connect.msg.PenClickMsg;
import com.brasavia.pptAssistant.connect.msg.PenStatusMsg;
import com.brasavia.pptAssistant.connect.msg.RaWorkAnswerMsg;
import com.brasavia.pptAssistant.connect.msg.ReadyMsg;
import com.brasavia.pptAssistant.connect.msg.SyncReqMsg;
import com.brasavia.pptAssistant.connect.msg.UndoMsg;
import com.brasavia.pptAssistant.connect.msg.UpdatePPTInfoMsg;
import com.brasavia.pptAssistant.func.ppt.PptController;
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel;
import com.brasavia.rtsp.service.RealCastService;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NsReceiver implements WebsocketControl.ConnectionListener {

    private static final String TAG = "NsReceiver";
    /**
     * Splits a sub id at its first occurrence, e.g. "k_12" gives prefix "k" and index 12.
     */
    static final String SEPARATOR = "_";

    private final ConnectManager2 connectManager;
    private ConnectListener listener;
    /**
     * Client ids taken from subscribe replies; onsub_send messages whose sub id prefix matches one
     * are dropped, and an id is removed when its socket closes.
     */
    private final Set<String> subscribedKeys = new HashSet<>();
    /**
     * Per sub id prefix, the highest index accepted so far and the chat sequence it arrived with.
     */
    private final Map<String, PairEntry<Integer, Long>> indexMap = new HashMap<>();

    private String userId = "";
    private String userName = "";
    private String deviceId = "";
    private long lastTickTime;
    /**
     * Baseline sequence from field 9 of the subscribe reply; commands with a sequence not above it
     * are filtered.
     */
    private long lastSeq = 0L;

    public NsReceiver(Context ctx, ConnectManager2 mgr) {
        this.connectManager = mgr;
    }

    /**
     * Parses field 3 into a CommandHeader and returns false for control commands: module "control"
     * with action screenbroad, lockscreen, unlockscreen or startclass, or module "autoenter" or
     * "stuopenpenbtn". Those commands bypass the sequence filter. A null header counts as not
     * control.
     */
    private boolean isNotControlCommand(Param p) {
        CommandHeader header = GsonUtil.fromJson(p.getString(3), CommandHeader.class);
        return !((header != null
                && ((TextUtils.equals(header.module, "control")
                && (TextUtils.equals(header.action, "screenbroad")
                || TextUtils.equals(header.action, "lockscreen")
                || TextUtils.equals(header.action, "unlockscreen")
                || TextUtils.equals(header.action, "startclass")))
                || TextUtils.equals(header.module, "autoenter") // 进班开关
                || TextUtils.equals(header.module, "stuopenpenbtn"))) // 设置批注权限
        );
    }

    /**
     * Returns the stored index only while the stored sequence is not older than seq; otherwise -1,
     * so any index is accepted. Example: stored (5, 100): seq 90 or 100 gives 5, seq 120 gives -1.
     */
    private int getStoredIndex(String key, long seq) {
        if (indexMap.containsKey(key)) {
            PairEntry<Integer, Long> item = indexMap.get(key);
            if (item.getValue() < seq) {
                return -1;
            }

            return item.getKey();
        }

        return -1;
    }

    private void handleCommand(String text) {
        try {

            JSONObject json = new JSONObject(text);
            // A missing sortid or any missing required field throws JSONException, which ends
            // handling in the catch below.
            String cmd = json.getString("sortid");

            // Heartbeat commands return before logging.
            if (TextUtils.equals("heart", cmd)) {
                return;
            }

            LogUtils.w(TAG, "接收指令 " + text);

            switch (cmd) {
                case "pleaseenter":
                    NsConnectHelper.INSTANCE.onEnterMessage(json.getString("uid"), json.getInt("benter"));
                    break;
                case "start":
                    // Only acted on when os is "pc"; a missing isstuonscreen reads as 0, which
                    // gives false.
                    if (TextUtils.equals(json.getString("os"), "pc")) {
                        NsConnectHelper.INSTANCE.onStartMessage(
                                json.getInt("width"),
                                json.getInt("height"),
                                json.optInt("isstuonscreen") == 1
                        );
                    }
                    break;
                case "openSuccess":
                    LogUtils.w(TAG, "打开ppt文件成功");
                    PptController.getInstance().onPptSuccess(json.getInt("count"));
                    break;
                case "openFailed":
                    LogUtils.w(TAG, "打开ppt文件失败");
                    PptController.getInstance().reset();
                    break;
                case "pptisOpend":
                    // Records the open slide index in the page notes; anindex is copied only when
                    // present.
                    PptController.getInstance().getPageNotes().put("index", json.getInt("index"));
                    if (json.has("anindex")) {
                        PptController.getInstance().getPageNotes().put("anindex", json.getInt("anindex"));
                    }
                    break;
                case "refresh":
                    // While casting is active, refresh, updateStatus, outOfControl and add are
                    // ignored.
                    if (isCastingActive()) {
                        return;
                    }
                    UpdatePPTInfoMsg msgImg = new UpdatePPTInfoMsg(UpdatePPTInfoMsg.TYPE.IMG);
                    msgImg.setIndex(json.getInt("index"));
                    msgImg.setCount(json.getInt("count"));
                    msgImg.setAllDone(json.getInt("alldone"));
                    msgImg.setUrl(json.getString("url"));
                    PptController.getInstance().updatePageInfo(msgImg);
                    break;
                case "goto":
                    EventBus.getDefault().post(new GotoMsg(json.getString("target"), json.getInt("index")));
                    break;
                case "updateStatus":
                    if (isCastingActive()) {
                        return;
                    }
                    UpdatePPTInfoMsg msgNote = new UpdatePPTInfoMsg(UpdatePPTInfoMsg.TYPE.NOTE);
                    msgNote.setIndex(json.getInt("pageIndex"));
                    msgNote.setNote(json.getString("note"));
                    // For "wps" the animation fields are not read and both are set to 1; otherwise
                    // animationIndex and animationCount are required.
                    if (json.optString("soft", "").equals("wps")) {
                        msgNote.setAnimationIndex(1);
                        msgNote.setAnimationCount(1);
                    } else {
                        msgNote.setAnimationIndex(json.getInt("animationIndex"));
                        msgNote.setAnimationCount(json.getInt("animationCount"));
                    }
                    PptController.getInstance().updatePageInfo(msgNote);
                    break;
                case "process":
                    // per is read as a double and narrowed to float.
                    NsUploadFile.Companion.processProgress((float) json.getDouble("per"));
                    break;
                case "cursorClick":
                    EventBus.getDefault().post(new CursorClickMsg());
                    break;
                case "penClick":
                    EventBus.getDefault().post(new PenClickMsg());
                    break;
                case "eraserClick":
                    EventBus.getDefault().post(new EraserClickMsg());
                    break;
                case "undo":
                    EventBus.getDefault().post(new UndoMsg(json.getString("target")));
                    break;
                case "clear":
                    EventBus.getDefault().post(new ClearMsg(json.getString("target")));
                    break;
                case "penStatus":
                    EventBus.getDefault().post(new PenStatusMsg(
                            json.getInt("color"),
                            json.getInt("thickness")
                    ));
                    break;
                case "draw":
                    EventBus.getDefault().post(new DrawMsg(
                            json.getString("target"),
                            json.getInt("state"),
                            json.getDouble("x"),
                            json.getDouble("y"),
                            json.getInt("isHandEraser"),
                            json.getInt("thickness")
                    ));
                    break;
                case "close":
                    EventBus.getDefault().post(new CloseMsg(json.getString("target")));
                    break;
                case "outOfControl":
                    if (isCastingActive()) {
                        return;
                    }
                    EventBus.getDefault().post(new OutOfControlMsg(json.getString("target")));
                    break;
                case "gotoPPT":
                    EventBus.getDefault().post(new GotoPptMsg());
                    break;
                // ready and gotoWB share this branch; index and count must both be present, else
                // the message carries 0, 0.
                case "ready":
                case "gotoWB":
                    if (json.has("index") && json.has("count")) {
                        EventBus.getDefault().post(new ReadyMsg(json.getInt("index"), json.getInt("count")));
                    } else {
                        EventBus.getDefault().post(new ReadyMsg(0, 0));
                    }
                    break;
                case "add":
                    if (isCastingActive()) {
                        return;
                    }
                    EventBus.getDefault().post(new AddMsg(json.getInt("index")));
                    break;
                case "syncReq":
                    EventBus.getDefault().post(new SyncReqMsg(
                            json.getString("target"),
                            json.getInt("index"),
                            json.getInt("count")
                    ));
                    break;
                case "endClass":
                    EventBus.getDefault().post(new ClassEndMsg("已下课"));
                    break;
                case "pleaseexit":
                    // Only ends the class when the uid matches this device's id.
                    if (TextUtils.equals(NsConnectHelper.INSTANCE.getDeviceId(), json.getString("uid"))) {
                        EventBus.getDefault().post(new ClassEndMsg("其他设备登录"));
                    }
                    break;
                case "switchns":
                    // Updates the found device model from the message: remote flag from
                    // is_open_2tea == 1, remote URL, class id, and reqenter cleared. It then
                    // destroys the current connection and connects again with that model. Without
                    // a model the command does nothing.
                    DeviceFindModel model = NsConnectHelper.INSTANCE.getDeviceModel();
                    if (model != null) {
                        model.remote = json.optInt("is_open_2tea", 0) == 1;
                        model.remote_url = json.optString("remote_wsurl");
                        model.reqenter = false;
                        model.classId = json.optString("clsid");
                        NsConnectHelper.INSTANCE.destroyConnect(false, false);
                        // 切换链接
                        NsConnectHelper.INSTANCE.connectLightClass(model);
                    }
                    break;
                case "ra.saveworkanswer":
                    EventBus.getDefault().post(new RaWorkAnswerMsg(json.optString("workid")));
                    StuSubmitHelper.INSTANCE.receiveSubmit(text);
                    break;
                // Accepted with no action and kept out of the unhandled-command log.
                case "end":
                case "ra.savework":
                    break;
                case "control":
                    String questype = json.optString("questype");
                    // An empty or missing questype ends handling.
                    if (TextUtils.isEmpty(questype)) {
                        return;
                    }
                    switch (questype) {
                        case "screenbroad":
                            String data = json.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                ScreenBroadBean screenBroadBean = GsonUtil.fromJson(data, ScreenBroadBean.class);
                                if (screenBroadBean != null) {
                                    // open "1" starts the broadcast and "0" stops it; any other
                                    // value is ignored.
                                    if (TextUtils.equals(screenBroadBean.getOpen(), "1")) {
                                        EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_START_BROADCAST));
                                    } else if (TextUtils.equals(screenBroadBean.getOpen(), "0")) {
                                        EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_STOP_BROADCAST));
                                    }
                                }
                            }
                            break;
                        case "unlockscreen":
                            EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_UNLOCK));
                            break;
                        case "lockscreen":
                            EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_LOCK));
                            break;
                        case "startclass":
                            String autoEnterId = json.optString("autoentdeviceid");
                            NsConnectHelper.INSTANCE.setAutoEnterDeviceId(autoEnterId);
                            break;
                        case "stu_on_screen":
                            NsConnectHelper.INSTANCE.setStuOnScreen(false);
                            break;
                        case "openpen":
                            // A missing bopen reads as 0 and disallows painting.
                            if (json.optInt("bopen") == 1) {
                                EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_ALLOW_PAINT));
                            } else {
                                EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_DISALLOW_PAINT));
                            }
                            break;
                        case "refresh_stu_list":
                            // Missing workid, action or jsonpath are passed as empty strings.
                            StuStatisticsHelper.INSTANCE.emit(
                                    json.optString("workid", ""),
                                    json.optString("action", ""),
                                    json.optString("jsonpath", "")
                            );
                            break;
                        default:
                            break;
                    }
                    break;
                case "autoenter":
                    // Anything other than open "1", including a missing field, turns auto join
                    // off.
                    if (TextUtils.equals(json.optString("open"), "1")) {
                        EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_AUTO_JOIN));
                    } else {
                        EventBus.getDefault().post(new CommandMsg(LauncherConstants.COMMAND_NO_AUTO_JOIN));
                    }
                    break;
                case "setinfo":
                    if (TextUtils.equals("confirmOnScreen", json.optString("module"))) {
                        NsConnectHelper.INSTANCE.setStuOnScreen(true);
                    }
                    break;
                default:
                    LogUtils.w(TAG, "未处理指令 " + text);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always false in PC mode; otherwise true while RealCastService is running.
     */
    private boolean isCastingActive() {
        if (ScreenUtils.isPcMode()) {
            return false;
        }
        return ServiceUtils.isServiceRunning(RealCastService.class);
    }

    /**
     * Returns 0 when the sub id has no separator, e.g. "abc" gives 0.
     */
    private int parseIndex(String subId) {
        int index = subId.indexOf(SEPARATOR);
        if (index < 0) {
            return 0;
        }
        return NumberParser.toInt(subId.substring(index + 1));
    }

    /**
     * Returns an empty prefix when there is no separator, which shouldProcess treats as "accept".
     */
    private String parseKeyPrefix(String subId) {
        int index = subId.indexOf(SEPARATOR);
        if (index < 0) {
            return "";
        }
        return subId.substring(0, index);
    }

    /**
     * Sub id is field 1 and the chat sequence is the last field. Filters in order: sequence
     * baseline, missing prefix, own subscribed key, then per-prefix index ordering.
     */
    private boolean shouldProcess(Param p) {
        String subId = p.getString(1);
        long chatSeq = NumberParser.toLong(p.getString(p.getSize() - 1), 0);
        // 序列号未超过订阅时序列号的指令（控制类指令除外）不处理
        if ((chatSeq - lastSeq) <= 0 && isNotControlCommand(p)) {
            return false;
        }
        String key = parseKeyPrefix(subId);
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        // A prefix equal to a subscribed client id is dropped.
        if (subscribedKeys.contains(key)) {
            return false;
        }

        int index = parseIndex(subId);
        int storeIndex = getStoredIndex(key, chatSeq);
        // Accepts only an index above the stored one and records it with its sequence. Example:
        // stored (3, 100); "k_2" at seq 99 gets 3, and 2 > 3 fails, so it is dropped. "k_2" at seq
        // 105 gets -1, so it is accepted and stored as (2, 105).
        if (index > storeIndex) {
            PairEntry<Integer, Long> item = indexMap.get(key);
            if (item != null) {
                item.setKey(index);
                item.setValue(chatSeq);
            } else {
                indexMap.put(key, new PairEntry<>(index, chatSeq));
            }
            return true;
        }

        return false;
    }

    @Override
    public void onOpen(WebsocketControl control) {
        // Sends the subscribe request with deviceId, role "teacher", userId and userName, so these
        // must be set before the socket opens.
        connectManager.setConnected(true);
        connectManager.sendBytes(ParamCommand.getSubScribeBytes(
                "chat.onsubscribe",
                deviceId,
                "teacher",
                userId,
                userName,
                false,
                0
        ));
    }

    @Override
    public void onMessage(WebsocketControl control, Param p) {
        if (p == null) {
            return;
        }
        String method = p.getMethod();

        // Updated before any filtering, so heartbeats and ignored methods also keep the session
        // counted as alive.
        lastTickTime = System.currentTimeMillis();

        if ("ns.onsubsend".equalsIgnoreCase(method)) {
            return;
        }

        if ("chat.onsubscribe".equalsIgnoreCase(method)) {
            connectManager.setConnected(true);
            // Field 2 is this connection's client id. It is stored on the socket through the
            // manager and added to subscribedKeys so matching sub ids are filtered.
            String key = p.getString(2);
            lastSeq = p.getLong(9, 0);
            connectManager.onSuccess(key);
            subscribedKeys.add(key);
            SessionManager.Companion.onSubscribeChanged(p);
            LogUtils.w(TAG, "ns订阅成功");
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        // The command JSON is in field 3; empty payloads are skipped after the shouldProcess
        // check.
        if (method.equals("chat.onsub_send")) {
            if (!shouldProcess(p)) {
                return;
            }
            String command = p.getString(3);
            if (TextUtils.isEmpty(command)) {
                return;
            }

            handleCommand(command);
            return;
        }

        if ("chat.heartbeat".equalsIgnoreCase(method)) {
            return;
        }

        // Both upload request and upload result messages go to the upload handler.
        if (method.equalsIgnoreCase("chat.onupload_req")
                || TextUtils.equals("chat.onupload", method)) {
            NsUploadFile.Companion.processParam(p);
            return;
        }

        if (TextUtils.equals(method, "ns.onsubscribe")
                || TextUtils.equals(method, "ns.onunsubscribe")) {
            SessionManager.Companion.onSubscribeChanged(p);
        }
    }

    @Override
    public void onClose(int code, String reason, WebsocketControl control) {
        // A close from a socket the manager has already replaced neither clears the flag nor
        // notifies the listener.
        if (connectManager.getSocket() == control) {
            Log.i(TAG, "setAlive =false 执行");
            connectManager.setConnected(false);
            NsUploadFile.Companion.dispose();
            if (listener != null) {
                listener.onDisconnected(code);
            }
        }
        // The client id is removed whichever socket closed.
        subscribedKeys.remove(control.getClientId());
    }

    public boolean isHeartbeatAlive() {
        long silent = System.currentTimeMillis() - lastTickTime;
        // Alive while the last message is under 15 seconds old; before any message lastTickTime is
        // 0, so this is false.
        return silent < 15_000;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Keep
    private static class ScreenBroadBean {

        private String open;

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }
    }

    /**
     * Reads the command header where JSON key "a" is the module and "b" is the action.
     */
    public static class CommandHeader {
        @SerializedName("b")
        public String action;
        @SerializedName("a")
        public String module;
    }
}

/*
 * Runs a short push-login exchange over the IM socket using the stored user. login reads the saved
 * user and the socket address, packs the credentials into a JSON string and calls connect. connect
 * sets the server address, initialises the IM manager and sends the socket login. Once
 * authentication reports 0, it sends the JSON together with simpleId. A delivered message counts
 * as success and lost messages or failed authentication count as errors, and the callback in login
 * disconnects in both cases.
 */
package com.brasavia.pptAssistant.main.haveclass.connect;

import android.content.Context;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.user.LoginUserBean;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.pushlogin.PushCallback;

import app.im.core.IMManager;
import app.im.event.MessageReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.openmob.mobileimsdk.android.core.ClientCoreSDK;
import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * @description 推送登录工具类
 */
public class PushLoginHelper {

    private static final String TAG = "PushLogin";

    public static void disconnect(Context context) {
        IMManager.getInstance(context).logout();
    }

    private static void connect(Context context, String uid, String password, String extra, String simpleId, String ipStr, int port, PushCallback callback) {
        //socket地址 端口号
        IMManager.SERVER_IP = ipStr;
        IMManager.SERVER_PORT = port;

        IMManager imManager = IMManager.getInstance(context);
        imManager.init();
        //输入用户id和密码用于链接登陆
        ClientCoreSDK.getInstance().sendLogin(uid, password);
        imManager.getChatEventImpl().setObserver((observable, o) -> {
            // Only an Integer 0 counts as authenticated; any other value is reported as an error
            // through the callback.
            if (o.equals(0)) {
                LogUtils.w(TAG, "登陆请求socket通信已成功验证身份");
                ClientCoreSDK.getInstance().sendCommonData(extra, simpleId);
            } else {
                callback.onError("登陆请求socket通信验证身份失败");
            }
        });

        imManager.getChatReceiver().setListener(new MessageReceiver.Listener() {
            @Override
            public void onMessage(String message) {
                LogUtils.w(TAG, "登陆请求消息已被成功接收");
                callback.onSuccess();
            }

            @Override
            public void onMessagesLost(ArrayList<Protocal> lostMessages) {
                callback.onError("登陆请求消息未能被成功接收");
            }
        });
    }

    public static void login(Context context, String simpleId) {
        LoginUserBean userBean = AppPrefs.getLoginUser();
        String[] socket = ApiUrls.getImServiceAddress();
        // A missing user or an address with fewer than two parts stops here with a toast, before
        // anything is sent.
        if (userBean == null || socket.length < 2) {
            ToastUtils.showMessage("无法获取到本地用户信息，请重新登录后再试");
            LogUtils.error(TAG, "本地数据读取异常，无法读取到有效的本地用户信息，可能是未登录");
            return;
        }
        String name = userBean.getUsername();
        String pwd = userBean.getPassword();
        String uid = UserSession.getUserId();
        String mobile = UserSession.getMobile();
        String ipStr = socket[0];
        // parseInt throws NumberFormatException if the stored port is not numeric.
        int port = Integer.parseInt(socket[1]);

        LogUtils.w(TAG, "从本地获取到的socket地址为  " + ipStr + " 端口号为  " + port);

        Map<String, Object> map = new HashMap<>();
        map.put("username", name);
        map.put("password", pwd);
        map.put("userid", uid);
        map.put("mobile", mobile);
        map.put("isMobile", true);
        // The map is serialised to JSON and sent as the common data, together with simpleId.
        connect(context, uid, pwd, GsonUtil.toJson(map), simpleId, ipStr, port, new PushCallback() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.error(TAG, errorMsg);
                ToastUtils.showMessage("登录失败!" + errorMsg);
                disconnect(context);
            }

            @Override
            public void onSuccess() {
                // Success also disconnects, so the socket is kept only for this one message.
                disconnect(context);
            }
        });
    }
}

/*
 * Drives a push login over the IM SDK in two steps. It sets the server address on IMManager's
 * static fields, initializes the singleton, attaches both listeners and then calls sendLogin with
 * uid and password. Code 0 from the chat-event observer then sends extra to keyNum, and any
 * message received afterwards counts as success.
 */
package com.brasavia.pptAssistant.pushlogin;

import android.content.Context;

import com.brasavia.common.utils.LogUtils;

import java.util.ArrayList;

import app.im.core.IMManager;
import app.im.event.MessageReceiver;
import net.openmob.mobileimsdk.android.core.ClientCoreSDK;
import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 推送登录：登录 IM 服务，身份验证通过后把登录信息发给口令号对应的大屏，大屏收到即登录成功
 */
public class PushLoginManager {
    private static final String TAG = "PushLoginManager";

    public static void login(Context context, String uid, String password, String extra, String keyNum,
                             String serverAddress, int port, PushLoginCallback callback) {
        IMManager.SERVER_IP = serverAddress;
        IMManager.SERVER_PORT = port;
        IMManager imManager = IMManager.getInstance(context);
        imManager.init();
        // A non-zero code fails the login with the code in the message and sends nothing.
        imManager.getChatEventImpl().setObserver((observable, code) -> {
            if (code.equals(0)) {
                LogUtils.w(TAG, "IM 身份验证通过，发送登录信息");
                ClientCoreSDK.getInstance().sendCommonData(extra, keyNum);
            } else {
                callback.onFailure("IM 身份验证失败 " + code);
            }
        });
        imManager.getChatReceiver().setListener(new MessageReceiver.Listener() {
            @Override
            public void onMessage(String message) {
                // The message text is not inspected; any incoming message reports success.
                callback.onSuccess();
            }

            @Override
            public void onMessagesLost(ArrayList<Protocal> lostMessages) {
                callback.onFailure("登录信息未送达");
            }
        });
        ClientCoreSDK.getInstance().sendLogin(uid, password);
    }

    public static void release(Context context) {
        IMManager.getInstance(context).logout();
    }
}

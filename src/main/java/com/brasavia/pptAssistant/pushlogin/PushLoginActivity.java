/*
 * Shows a confirmation dialog for a quick-login request and, once the user confirms, logs in
 * through PushLoginManager with the locally saved account. start passes the request as a JSON
 * string under EXTRA_JSON_MAP. initData reads username and key from that string and wires up the
 * dialog. The static loginWithPushInfo builds the login payload from AppPrefs, UserSession and the
 * IM service address. Dismissing the dialog finishes the activity, and a new intent runs initData
 * again.
 */
package com.brasavia.pptAssistant.pushlogin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.LoginUserBean;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.EncryptUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PushLoginActivity extends BaseActivity {


    private static String TAG = "PushLoginActivity";


    protected PushLoginDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push;
    }

    public static String EXTRA_JSON_MAP = "INTENT_JSONMAP";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-activity context launch this screen; the
     * JSON is passed on unparsed.
     */
    public static void start(Context context, String jsonMap) {
        Intent intent = new Intent(context, PushLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_JSON_MAP, jsonMap);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        String map = getIntent().getStringExtra(EXTRA_JSON_MAP);
        Map<String, Object> mapBean = GsonUtil.jsonToMap(map);
        // Both values are cast straight to String, so the JSON must carry them as strings; a
        // missing key yields null, which the empty check below catches.
        String userName = (String) mapBean.get("username");
        String keyNum = (String) mapBean.get("key");

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(keyNum)) {
            ToastUtils.show("快捷登录的服务出现异常");
            LogUtils.error(TAG, "通知消息参数读取失败，接收到的附加消息为" + map);
            return;
        }

        dialog = new PushLoginDialog(this);
        dialog.setUserName(userName);


        dialog.setOnDismissListener(dialogInterface -> {
            // dismissing the dialog also clears all notifications
            cancelNotifications(this);
            finish();
        });
        // Tapping login records a report event, then hands the key from the push payload to
        // loginWithPushInfo.
        dialog.setOnLoginClickListener(() -> {
            ReportUtils.report("01", "000", "0003", "");
            loginWithPushInfo(this, keyNum);
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * 获取本地登录的记录，使用用户名，密码，口令号，本地保存的地址和端口号作为参数进行登录
     *
     * @param keyNum 口令号，用于登录
     */
    public static void loginWithPushInfo(Context context, String keyNum) {
        LoginUserBean userCache = AppPrefs.getLoginUser();
        // The address elements are joined with colons, so a host and port pair becomes
        // "host:9000"; the block below splits it back at the first colon.
        String socketConfig = TextUtils.join(":", ApiUrls.getImServiceAddress());


        if (userCache == null || TextUtils.isEmpty(socketConfig)) {
            ToastUtils.show("无法获取到本地用户信息，请先重新登录~");
            LogUtils.error(TAG, "本地数据读取异常，无法读取到有效的本地用户信息，可能是未登录");
            return;
        }
        String userName = userCache.getUsername();
        String pass = userCache.getPassword();
        String userId = UserSession.getUserId();

        if (!TextUtils.isEmpty(socketConfig) && socketConfig.contains(":")) {
            // Example: "host:9000" gives address "host" and port 9000; a string without a colon
            // goes to the else branch and only logs.
            String serverAddress = socketConfig.substring(0, socketConfig.indexOf(":"));
            int port = Integer.parseInt(socketConfig.substring(socketConfig.indexOf(":") + 1));
            try {
                LogUtils.info(TAG, "从本地获取到的socket地址为  " + serverAddress + " 端口号为  " + port);

                new EncryptUtils().encrypt(pass);
                // The JSON sent with the login holds username, password, userid and isMobile=true;
                // it travels alongside the key and the socket host and port.
                Map<String, Object> map = new HashMap<>();
                map.put("username", userName);
                map.put("password", pass);
                map.put("userid", userId);
                map.put("isMobile", true);
                String objStr = GsonUtil.toJson(map);
                // Both callbacks call release, so release runs after either outcome; only a
                // failure shows a toast with the returned message.
                PushLoginManager.login(context, userId, pass, objStr, keyNum, serverAddress, port, new PushLoginCallback() {
                    @Override
                    public void onSuccess() {
                        PushLoginManager.release(context);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.error(TAG, msg);
                        ToastUtils.show("登录失败!" + msg);
                        PushLoginManager.release(context);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.error(TAG, "从本地获取到的socket地址不合法 socketConfig= " + socketConfig);
        }

    }


    private void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, so initData reads the latest payload
        // and builds a fresh dialog for it.
        setIntent(intent);
        initData();
    }
}

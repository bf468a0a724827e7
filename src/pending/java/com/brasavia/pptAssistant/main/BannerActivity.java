/*
 * Web page screen built on the browser activity that adds two hooks to its web view. A page-side
 * handler named gotoExperience closes the screen, and a long press opens a dialog offering to
 * follow an account. Confirming copies the account name to the clipboard and then tries to open an
 * external app by its launcher component, reporting by toast when it is absent. launch packs the
 * title, URL and orientation into the starting intent.
 */
package com.brasavia.pptAssistant.main;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.main.browser.BrowserActivity;
import com.brasavia.pptAssistant.main.browser.BrowserFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BannerActivity extends BrowserActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the handler and listener are set
        // again each time; if the fragment or its web view is null, nothing is attached.
        BrowserFragment browserFragment = findFragment(BrowserFragment.class);
        if (browserFragment != null) {
            BridgeWebView webView = browserFragment.getWebView();
            if (webView != null) {
                webView.registerHandler("gotoExperience", (s, function) -> finish());
                webView.setLongClickable(true);
                webView.setOnLongClickListener(v -> {
                    showFollowDialog();
                    // Returning false leaves the long press unconsumed, so default handling can
                    // still follow.
                    return false;
                });
            }
        }
    }

    private ConfirmDialog dialog;

    //关注公众号弹窗
    private void showFollowDialog() {
        // Closing any dialog still on screen keeps the single field pointing at the only visible
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = ConfirmDialog.show(this, "关注\"示例学堂\"公众号", "去关注", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                //复制公众号名称到剪贴板
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText(getString(R.string.app_name_my), "示例学堂" + "公众号");
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("公众号名称已复制到剪切板");
                }
                openWeChat();
            }
        });
    }

    /**
     * 打开微信
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The launcher category plus NEW_TASK start the target as it would start from the home
            // screen; a missing app surfaces as ActivityNotFoundException below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    public static void launch(Context context, String url, String title, int orientation) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_ORIENTATION", orientation);
        context.startActivity(intent);
    }
}

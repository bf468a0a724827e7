/*
 * Shows a help picture and lets the user scan a QR code printed in it. The back icon and the
 * tv_to_use view both close the screen. Long-pressing the picture opens an action sheet whose
 * single entry subscribes to QrCodeHelper.decodeImageQrCode. A decoded text goes to
 * QrCodeHelper.handleQrCode; otherwise a toast appears. The running scan is kept in a field, so a
 * second request is ignored while one is active, and it is disposed in onStop.
 */
package com.brasavia.pptAssistant.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.main.banner.QrCodeHelper;
import com.brasavia.pptAssistant.widget.ActionSheetDialog;
import com.google.zxing.Result;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ConnectHelpActivity extends BaseActivity implements View.OnLongClickListener, View.OnClickListener {

    private ActionSheetDialog helpDialog;
    /**
     * Current decode subscription; checked before a new scan starts and disposed in onStop.
     */
    private Disposable scanDisposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConnectHelpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_help;
    }

    @Override
    protected void initViews() {
        ImageView iv_help = findViewById(R.id.image);
        // Glide loads the drawable into the view asynchronously, so the picture may appear after
        // initViews returns.
        Glide.with(this).
                load(R.drawable.words).
                into(iv_help);

        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_help.setOnLongClickListener(this);

        findViewById(R.id.tv_to_use).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Both ids only finish the activity; clicks from any other view are ignored.
        if (vId == R.id.iv_back || vId == R.id.tv_to_use) {
            finish();
        }
    }

    private void showScanDialog() {
        // The sheet is built on the first long press and reused afterwards; its only item is at
        // position 0.
        if (helpDialog == null) {
            List<ActionSheetDialog.Item> actionItems = new ArrayList<>();
            actionItems.add(new ActionSheetDialog.Item(R.string.dialog_scan_qrcode));
            helpDialog = new ActionSheetDialog(ConnectHelpActivity.this,
                    (position, title) -> {
                        if (position == 0) {
                            //扫描图中二维码
                            Observable<Result> qrResult = QrCodeHelper.decodeImageQrCode(ConnectHelpActivity.this);
                            // A null Observable from the helper means the choice does nothing,
                            // with no toast.
                            if (qrResult != null) {
                                // A new scan starts only when no subscription exists or the
                                // previous one reports disposed, so repeated taps do not stack
                                // decodes.
                                if (scanDisposable == null || scanDisposable.isDisposed()) {
                                    scanDisposable = qrResult.subscribe(
                                            result -> {
                                                // A null result and an error both show the same
                                                // not-recognized toast; only a real result is routed
                                                // and logged.
                                                if (result == null) {
                                                    ToastUtils.show("未识别到图中二维码");
                                                } else {
                                                    QrCodeHelper.handleQrCode(ConnectHelpActivity.this, result.getText());
                                                    LogUtils.v("识别到二维码 " + result.getText());
                                                }
                                            }, e -> ToastUtils.show("未识别到图中二维码")
                                    );
                                }
                            }
                        }
                    }, actionItems);
        }
        // An already visible sheet is dismissed and then shown again rather than skipped.
        if (helpDialog.isShowing()) {
            helpDialog.dismiss();
        }
        helpDialog.show();
    }

    @Override
    public boolean onLongClick(View v) {
        int vId = v.getId();
        if (vId == R.id.image) {
            showScanDialog();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here stops a pending decode from toasting or routing after the screen is
        // stopped; a later long press can start a fresh scan because the disposable then reports
        // disposed.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }
}

/*
 * Shows a centered version-update popup over a tinted backdrop, with the release message, an
 * update button and a close button. showVersion fills in the message and shows the popup. Tapping
 * update requests storage permissions through PermissionUtils. startUpdate dismisses the popup,
 * disables the button and hands off to the listener.
 */
package com.brasavia.pptAssistant.version;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.pptAssistant.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * 版本更新提示
 */

public class VersionUpdatePopup extends BasePopupWindow implements View.OnClickListener {

    private TextView messageView;
    private ImageView closeButton;

    private TextView updateButton;
    private OnVersionUpdateListener listener;
    private Context context;

    public VersionUpdatePopup(Context context, OnVersionUpdateListener listener) {
        super(context);
        this.listener = listener;
        setPopupGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#66000000"));

        updateButton = (TextView) findViewById(R.id.tv_update);
        closeButton = (ImageView) findViewById(R.id.img_dialog_close);
        messageView = (TextView) findViewById(R.id.tv_message);
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_version_update);
    }


    private void fetchFileSize(String fileUrl) {
        // Starts a lookup only when sizeDisposable holds no active one.
        if (sizeDisposable == null || sizeDisposable.isDisposed()) {
            sizeDisposable = Observable
                    .just(fileUrl)
                    .map(FileUtils::getRemoteFileSize)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(aLong -> {
                        if (aLong > 0) {
                            // Bytes become megabytes by dividing by 1024 twice: 5,242,880 bytes
                            // gives 5.0, which the ".00" pattern formats as "5.00".
                            float mb = (float) (aLong * 1.0 / 1024 / 1024);
                            DecimalFormat decimalFormat = new DecimalFormat(".00");
                            decimalFormat.format(mb);
                        }
                    }, throwable -> {

                    });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_update) {
            // Both storage permissions are requested together; the next step is left to
            // VersionPermissionCallback, which receives this popup.
            PermissionUtils.request(new VersionPermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.img_dialog_close) {
            dismiss();
        }
    }

    public void showVersion(VersionModel version) {
        // The button is re-enabled on every show because startUpdate disables it.
        updateButton.setEnabled(true);
        messageView.setText(formatMessage(version.getMsg()));
        // When the update is a must (isMustUpdate) the close button is hidden so the prompt cannot be skipped. Nothing
        // here makes it visible again for this instance.
        if (version.isMustUpdate()) {
            closeButton.setVisibility(View.GONE);
        }
        showPopupWindow();
    }


    /**
     * Holds the current size lookup, so fetchFileSize can tell whether one is still active.
     */
    private Disposable sizeDisposable;

    /**
     * Splits on "##" and puts each non-empty piece on its own line, so "a##b####c" becomes a, b
     * and c, each followed by a newline. rawMessage must be non-null or split throws.
     */
    @NonNull
    private String formatMessage(String rawMessage) {
        StringBuilder builder = new StringBuilder();
        String[] split = rawMessage.split("##");
        for (String str : split) {
            if (!str.isEmpty()) {
                builder.append(str);
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    public void startUpdate() {
        dismiss();
        // Blocks a second tap from reaching the listener twice. The listener is called without a
        // null check, so the constructor must receive a non-null one.
        updateButton.setEnabled(false);
        listener.onUpdate();
    }
}

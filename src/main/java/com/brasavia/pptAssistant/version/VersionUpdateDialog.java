/*
 * Shows release notes with an update or install button, and on a tap of the button asks for
 * storage permissions before handing control to VersionUpdateHelper. customShow is the entry
 * point: it calls show first, which runs onCreate and finds the views it then fills. A mandatory
 * update hides the close icon; otherwise the icon simply dismisses the dialog.
 */
package com.brasavia.pptAssistant.version;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.pptAssistant.R;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener{
	private TextView mTextViewUpdate;
	private ImageView mImageViewClose;
    private TextView mTextViewMessage;
    private final VersionUpdateHelper helper;


    public VersionUpdateDialog(Context context, VersionUpdateHelper helper) {
        super(context, R.style.DialogMircoTheme);
        this.helper = helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        mTextViewUpdate = findViewById(R.id.tv_update);
        mImageViewClose = findViewById(R.id.img_dialog_close);
        mTextViewMessage = findViewById(R.id.tv_message);
        mTextViewUpdate.setOnClickListener(this);
        mImageViewClose.setOnClickListener(this);
    }

    /**
     * Splits the notes on "##" and drops empty pieces, so "a##b####c" becomes "a\nb\nc\n".
     */
    private String getDisplayMessage(String msg) {
        StringBuilder builder = new StringBuilder();
        String[] msgs = msg.split("##");
        for (String s : msgs) {
            if (s.isEmpty()) {
                continue;
            }
            builder.append(s);
            builder.append("\n");
        }
        return builder.toString();
    }

	public void customShow(final VersionModel model){
		show();
        // Re-enables the button, which a tap on update disables, so a dialog shown again is
        // usable.
        mTextViewUpdate.setEnabled(true);
        mTextViewMessage.setText(getDisplayMessage(model.getMsg()));
		if(model.isMustUpdate())
		{
			mImageViewClose.setVisibility(View.GONE);
		}
		// The label switches to install when the package is already downloaded; otherwise the
		// layout's text stays.
		if(VersionUpdateHelper.isApkDownload(model)){
		    mTextViewUpdate.setText("安装");
        }
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.tv_update){
            // The first callback dismisses the dialog, disables the button and asks the helper to
            // update to its stored version; the second ignores its integer argument and does
            // nothing.
            PermissionUtils.request(
                    () -> {
                        dismiss();
                        mTextViewUpdate.setEnabled(false);
                        helper.appUpdate(helper.getVersion());
                        return null;
                    }, integer -> null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}else if(id == R.id.img_dialog_close){
			dismiss();
		}
	}
}

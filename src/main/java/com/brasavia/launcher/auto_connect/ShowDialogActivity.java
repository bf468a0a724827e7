/*
 * Exists only to show one dialog chosen by an int extra and to finish when that dialog is
 * dismissed. start() adds FLAG_ACTIVITY_NEW_TASK so callers without an activity context can launch
 * it. The dialog is built in onEnterAnimationComplete, after the window's enter animation, rather
 * than in onCreate. A missing extra falls back to TYPE_SHUT_DOWN; any value other than 1 or 2
 * shows nothing and leaves the activity open.
 */
package com.brasavia.launcher.auto_connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brasavia.launcher.class_member.ClassMemberDialog;
import com.brasavia.pptAssistant.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 功能：展示弹框界面
 */
public class ShowDialogActivity extends SupportActivity {

    public static void start(Context context, int dialog) {
        Intent intent = new Intent(context, ShowDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_DIALOG_TYPE, dialog);
        context.startActivity(intent);
    }

    public static final int TYPE_SHUT_DOWN = 1;
    public static final int TYPE_CLASS_MEMBER = 2;
    private static final String KEY_DIALOG_TYPE = "KEY_DIALOG";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shut_down);

    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        int dialog = getIntent().getIntExtra(KEY_DIALOG_TYPE, TYPE_SHUT_DOWN);
        if (dialog == TYPE_SHUT_DOWN) {
            ShutDownDialog shutDownDialog = new ShutDownDialog(this);
            shutDownDialog.show();
            // Dismissal by any button finishes this host activity.
            shutDownDialog.setOnDismissListener(dialog1 -> finish());
        } else if (dialog == TYPE_CLASS_MEMBER) {
            ClassMemberDialog classMemberDialog = new ClassMemberDialog(this);
            classMemberDialog.show();
            classMemberDialog.setOnDismissListener(dialog12 -> finish());
        }
    }
}

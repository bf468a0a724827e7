/*
 * Shows a bottom-anchored, full-width dialog that lists one text row per Item, plus a cancel
 * button. The constructor stores the items and the listener. onCreate inflates the layout and
 * builds the rows, and show() then stretches the window along the bottom edge. Tapping a row
 * dismisses the dialog and then reports the row's position and text to the listener.
 */
package com.brasavia.pptAssistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.brasavia.common.utils.Utils;
import com.brasavia.pptAssistant.R;

import java.util.List;

/**
 * description: iOS上底部菜单
 */
public class ActionSheetDialog extends Dialog {
    private Context context;//上下文
    private OnItemClickListener listener;//条目监听
    private List<Item> items;//显示条目集合

    public ActionSheetDialog(@NonNull Context context, OnItemClickListener listener, List<Item> items) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Rebuilds the rows from scratch, clearing them first so a second call does not duplicate
     * rows. It returns silently when the content view has no ll_content.
     */
    private void bindItems(List<Item> items) {
        LinearLayout llContent = findViewById(R.id.ll_content);
        if (llContent == null) {
            return;
        }
        llContent.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_dialog,
                    llContent, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText(items.get(i).text);//设置条目名称
            ((TextView) view.findViewById(R.id.tv_name)).setEnabled(items.get(i).enabled);//设置条目是否可点击
            // The index is copied into a local so each lambda captures its own value; the changing
            // loop variable i cannot be captured.
            int position = i;
            view.setOnClickListener(v -> {
                dismiss();//取消当前对话框
                if (listener != null) {//若条目监听不为空，则回调
                    listener.onItemClick(position, items.get(position).text);
                }
            });
            llContent.addView(view);
        }
    }

    /**
     * Rows read this field at click time, so a listener set here also applies to rows that were
     * already built.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_select);
        bindItems(items);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());//点击取消按钮消失
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(). Gravity BOTTOM, MATCH_PARENT width and
        // zero decor padding make the sheet span the bottom of the screen edge to edge.
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public static class Item {
        private String text;
        private boolean enabled;

        public String getText() {
            return text;
        }

        public Item(String text) {
            this.text = text;
            this.enabled = true;
        }

        /**
         * The string resource is resolved immediately through the app context from Utils, so the
         * stored text is fixed at construction.
         */
        public Item(@StringRes int resId) {
            this.text = Utils.getApp().getString(resId);
            this.enabled = true;
        }

        public Item(@StringRes int resId, boolean enabled) {
            this.text = Utils.getApp().getString(resId);
            this.enabled = enabled;
        }
    }
}

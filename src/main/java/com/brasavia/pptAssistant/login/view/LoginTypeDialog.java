/*
 * Shows a list of login options as a full-width sheet at the bottom of the screen. The rows are
 * built from the item list in onCreate, after the content view is set. Tapping a row dismisses the
 * dialog and then passes the row's index and item to the listener; the cancel button only
 * dismisses. show() rewrites the window attributes after the dialog is shown so the sheet spans
 * the width and sits at the bottom.
 */
package com.brasavia.pptAssistant.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavia.pptAssistant.R;

import java.util.List;

public class LoginTypeDialog extends Dialog {
    private Context context;
    private OnLoginTypeSelectListener listener;
    private List<LoginTypeItem> items;

    public LoginTypeDialog(@NonNull Context context, OnLoginTypeSelectListener listener, List<LoginTypeItem> items) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    private void renderItems(List<LoginTypeItem> items) {
        LinearLayout ll_content = findViewById(R.id.ll_content);
        // Rendering needs the content view to exist; without it the method returns quietly.
        if (ll_content == null) {
            return;
        }
        // Cleared first so rendering again never duplicates rows.
        ll_content.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_login_type_dialog, ll_content, false);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            tv_name.setText(items.get(i).name);
            // enabled only changes the name text's state; the row keeps its click listener either
            // way.
            tv_name.setEnabled(items.get(i).enabled);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            tv_content.setText(items.get(i).content);
            ImageView iv_logo = inflate.findViewById(R.id.img_logo);
            iv_logo.setImageResource(items.get(i).logoRes);
            TextView tv_login_tip = inflate.findViewById(R.id.tv_login_tip);
            // INVISIBLE rather than GONE keeps the tip's space, so rows with and without a tip
            // keep the same layout.
            tv_login_tip.setVisibility(items.get(i).tipVisible ? View.VISIBLE : View.INVISIBLE);
            // A copy of the loop index, because the lambda can only capture an effectively final
            // value.
            int finalI = i;
            inflate.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(finalI, items.get(finalI));
                }
            });
            ll_content.addView(inflate);
        }
    }

    /**
     * The listener is read when a row is clicked, so replacing it also affects rows that are
     * already rendered.
     */
    public void setListener(OnLoginTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_type_select);
        renderItems(items);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show, which creates the dialog the first time
        // it runs. Zero decor padding lets MATCH_PARENT fill the screen width.
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
        }
    }

    /**
     * The fields are private but are read directly by the enclosing dialog. enabled starts true
     * and nothing here changes it.
     */
    public static class LoginTypeItem {
        private String name;
        private String content;
        private int logoRes;
        private int type;
        private boolean tipVisible;
        private boolean enabled;

        /**
         * @param name    名称
         * @param content 内容
         * @param logoRes logo图标
         * @param type    类型
         */
        public LoginTypeItem(String name, String content, int logoRes, int type) {
            this.name = name;
            this.content = content;
            this.logoRes = logoRes;
            this.type = type;
            this.enabled = true;
        }

        public int getType() {
            return type;
        }

        public void setTipVisible(boolean tipVisible) {
            this.tipVisible = tipVisible;
        }
    }

    public interface OnLoginTypeSelectListener {
        void onSelect(int index, LoginTypeItem item);
    }
}

/*
 * Shows a dialog anchored to the bottom of the screen that holds one non-cyclic wheel of ScoreItem
 * entries, and passes the chosen entry's value and label to an OnSelectedListener when the confirm
 * view is clicked. Items are copied into the dialog's own list, and onCreate wraps that list in
 * the wheel's adapter. The wheel view is assigned only in onCreate, which runs on the first show,
 * so the selection and lookup methods must be called after the dialog has been shown. The nested
 * Builder collects the context, listener and items, then creates the dialog and optionally shows
 * it.
 */
package com.brasavia.pptAssistant.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.brasavia.pptAssistant.R;

import java.util.ArrayList;
import java.util.List;

public class WheelPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private OnSelectedListener listener;

    /**
     * The adapter built in onCreate holds this same instance, and setItems refills it in place
     * rather than replacing it.
     */
    private List<ScoreItem> items = new ArrayList<>();

    private WheelView wheelView;

    public WheelPickerDialog(@NonNull Context context, OnSelectedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    public ScoreItem getSelectedItem() {
        // Reads the wheel's current position from the list, so the list must be non-empty.
        return items.get(wheelView.getCurrentItem());
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void selectByValue(String value) {
        if (TextUtils.isEmpty(value) || items == null)
            return;

        // A linear scan selects the first item whose value equals the argument. An empty argument
        // or no match leaves the current selection unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue().equals(value)) {
                wheelView.setCurrentItem(i);
                return;
            }
        }
    }

    public void selectByLabel(String label) {
        if (TextUtils.isEmpty(label) || items == null) {
            return;
        }

        // Works like selectByValue, but compares labels instead of values.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLabel().equals(label)) {
                wheelView.setCurrentItem(i);
                return;
            }
        }
    }

    public void selectIndex(int index) {
        wheelView.setCurrentItem(index);
    }

    public void setItems(List<ScoreItem> items) {
        // Clearing and refilling keeps the list instance the adapter already holds. A null
        // argument throws in addAll, so Builder.setItems has to be called before create.
        this.items.clear();
        this.items.addAll(items);
    }

    public void showAndSelect(String value) {
        // show must come first, because on the first display it runs onCreate, which assigns the
        // wheel view that selectByValue needs.
        this.show();
        this.selectByValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                // The dialog is dismissed first, and the listener then gets the item under the
                // wheel's current position.
                this.dismiss();
                if (listener != null) {
                    ScoreItem item = this.getSelectedItem();
                    listener.onSelected(item.getValue(), item.getLabel());
                }
                break;
        }
    }

    public static class Builder {
        private Context context;

        private OnSelectedListener listener;

        private List<ScoreItem> items;

        private WheelPickerDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public WheelPickerDialog create() {
            // Each call makes a new dialog and overwrites the previously stored one.
            dialog = new WheelPickerDialog(context, listener);
            dialog.setItems(items);
            return dialog;
        }

        public Builder setItems(List<ScoreItem> items) {
            this.items = items;
            return this;
        }

        public Builder setListener(OnSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public WheelPickerDialog buildAndShow() {
            WheelPickerDialog dialog = this.create();
            dialog.show();
            return dialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_score_select);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        wheelView = findViewById(R.id.wv_score_select);
        wheelView.setCyclic(false);
        // The wheel shows whatever the dialog's list holds at this point.
        wheelView.setAdapter(new ListWheelAdapter<>(items));
        wheelView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void show() {
        // On every show, the window gets bottom gravity, full width, wrap-content height and zero
        // decor padding, so the dialog spans the screen from edge to edge.
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }

    public interface OnSelectedListener {
        void onSelected(String value, String label);
    }
}

/*
 * Shows a connection-failure dialog that offers reconnect and scan-code choices, reports the
 * choice to a ConnectFailListener, and reports each dismissal to an optional dismiss listener.
 * Both listeners are plain fields set after newInstance, not kept in the arguments Bundle. A
 * fragment the system rebuilds therefore has neither, and the null checks then leave the buttons
 * only dismissing.
 */
package com.brasavia.pptAssistant.widget;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.R;

public class ConnectFailDialogFragment extends DialogFragment {

    private ConnectFailListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    public static ConnectFailDialogFragment newInstance() {
        Bundle args = new Bundle();
        ConnectFailDialogFragment fragment = new ConnectFailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ConnectFailDialogFragment setListener(ConnectFailListener listener) {
        this.listener = listener;
        return this;
    }


    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title is removed and the window made transparent before inflating, so only the
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.connect_fail_layout, container, false);
        TextView textView = view.findViewById(R.id.tv_Title);
        view.findViewById(R.id.tv_re_connect).setOnClickListener(v -> {
            // Each button dismisses before notifying, so a choice closes the dialog even when no
            // listener is set.
            dismiss();
            if (listener != null) {
                listener.onReconnect();
            }
        });
        view.findViewById(R.id.scan_code).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onScanCode();
            }
        });
        return view;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal handling finishes before the extra
        // listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public interface ConnectFailListener {
        void onReconnect();

        void onScanCode();
    }
}

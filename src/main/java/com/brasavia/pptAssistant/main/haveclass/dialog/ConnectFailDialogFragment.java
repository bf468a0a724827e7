/*
 * Shows a titleless dialog reporting a failed connection and offering two actions, reconnect and
 * scan a code. A caller builds it with newInstance, chains setListener, optionally sets a dismiss
 * listener, and then shows it. Either button closes the dialog and then calls the matching
 * listener method. Every dismissal, by button or otherwise, is forwarded to the dismiss listener.
 */
package com.brasavia.pptAssistant.main.haveclass.dialog;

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

import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.pptAssistant.R;

public class ConnectFailDialogFragment extends DialogFragment {
    private OnConnectFailActionListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * The arguments carry nothing. Both listeners live in plain fields, so they are not restored
     * if the framework recreates the fragment.
     */
    public static ConnectFailDialogFragment newInstance() {
        Bundle args = new Bundle();
        ConnectFailDialogFragment fragment = new ConnectFailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the listener can be chained onto newInstance().
     */
    public ConnectFailDialogFragment setListener(OnConnectFailActionListener l) {
        listener = l;
        return this;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // here before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A transparent window background lets the inflated layout alone define what is
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The tip string is a format whose argument is a tablet or phone label, chosen by
        // ScreenUtils.isPad().
        View view = inflater.inflate(R.layout.connect_fail_layout, container, false);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(String.format(getString(R.string.connect_fail_dialog_tip), ScreenUtils.isPad() ? "平板" : "手机"));
        ((TextView) view.findViewById(R.id.tv_re_connect)).setOnClickListener(v -> {
            // The dialog is closed whether or not a listener is set; with no listener the click
            // only dismisses.
            dismiss();
            if (listener != null) {
                listener.onReconnect();
            }
        });
        ((TextView) view.findViewById(R.id.scan_code)).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onScanCode();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first so DialogFragment finishes its own dismissal, and then the optional
        // external listener is told of every dismissal.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Callbacks for the two buttons; each one is called only after dismiss() has been requested.
     */
    public interface OnConnectFailActionListener {
        void onScanCode();

        void onReconnect();
    }
}

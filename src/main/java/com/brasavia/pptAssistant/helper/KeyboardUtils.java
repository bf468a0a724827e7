package com.brasavia.pptAssistant.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view, in an activity or a dialog.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // posted: the window must have focus before the input method accepts the view
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * In a dialog the window must also allow the keyboard to show.
     */
    public static void showSoftInput(Dialog dialog, View view) {
        Window window = dialog.getWindow();
        if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        showSoftInput(view);
    }

    public static void hideSoftInput(Dialog dialog, View view) {
        hideSoftInput(view);
    }

    public static void showKeyboard(Dialog dialog, View view) {
        showSoftInput(dialog, view);
    }

    public static void hideKeyboard(Dialog dialog, View view) {
        hideSoftInput(dialog, view);
    }
}

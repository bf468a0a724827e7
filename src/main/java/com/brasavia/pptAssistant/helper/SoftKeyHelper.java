package com.brasavia.pptAssistant.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a view (e.g. the login button) above the soft keyboard. In a full-screen window, which the
 * keyboard does not resize, the content is moved up by the covered height; otherwise the window
 * resizes itself and the view is only scrolled into sight. While paused nothing moves.
 */
public class SoftKeyHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View decorView;
    private final View content;
    private final View anchor;
    private final boolean fullScreen;
    private final Rect visible = new Rect();
    private final int[] location = new int[2];
    private boolean paused;

    public SoftKeyHelper(Activity activity, View anchor, boolean fullScreen) {
        this.decorView = activity.getWindow().getDecorView();
        ViewGroup root = activity.findViewById(android.R.id.content);
        this.content = root.getChildCount() > 0 ? root.getChildAt(0) : root;
        this.anchor = anchor;
        this.fullScreen = fullScreen;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (paused) return;
        decorView.getWindowVisibleDisplayFrame(visible);
        boolean keyboardShown = decorView.getRootView().getHeight() - visible.bottom > decorView.getRootView().getHeight() / 4;
        if (!fullScreen) {
            if (keyboardShown) anchor.requestRectangleOnScreen(new Rect(0, 0, anchor.getWidth(), anchor.getHeight()));
            return;
        }
        float shift = 0;
        if (keyboardShown) {
            anchor.getLocationOnScreen(location);
            int anchorBottom = location[1] + anchor.getHeight() - (int) content.getTranslationY();
            shift = Math.max(0, anchorBottom - visible.bottom);
        }
        if (content.getTranslationY() != -shift) content.setTranslationY(-shift);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) content.setTranslationY(0);
    }

    public void release() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        content.setTranslationY(0);
    }
}

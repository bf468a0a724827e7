/*
 * A full-screen loading overlay that adds itself to a container, by default an Activity's content
 * view, while it is being constructed. A static list of weak references tracks every overlay made
 * through create. Each overlay's tag is its container, so dismissing by tag removes every overlay
 * on that container. With a cancel listener, a tap asks for confirmation, then calls the listener
 * and dismisses; without one, the overlay swallows every touch. Most public static methods are
 * aliases that differ only in text, colour, listener and context.
 */
package com.brasavia.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.brasavia.common.R;
import com.brasavia.common.utils.ActivityUtils;
import com.brasavia.common.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：通用的LoadingView展示
 */
public class CommonLoadView extends LinearLayout {
    /**
     * Weak references let the list hold overlays without keeping them alive; cleared entries are
     * skipped when dismissing.
     */
    private static List<WeakReference<CommonLoadView>> instances = new ArrayList<>();
    private ViewGroup container;
    /**
     * The confirmation dialog from the latest tap, kept so that dismissal can close it.
     */
    private ConfirmDialog dialog;
    private CancelListener listener;

    public CommonLoadView(Context context, CancelListener listener, String loadingText, @ColorInt int textColor, ViewGroup container) {
        super(context);
        this.listener = listener;
        this.container = container;
        LayoutInflater.from(context).inflate(R.layout.layout_common_load_view, this);
        TextView textView = findViewById(R.id.loading_text);
        // Null or empty text hides the label, and the text colour is then not applied.
        if (TextUtils.isEmpty(loadingText)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(loadingText);
            textView.setTextColor(textColor);
        }
        TextView textViewTip = findViewById(R.id.loading_text_tip);
        textViewTip.setVisibility(listener != null ? VISIBLE : GONE);
        if (listener != null) {
            // The dialog's callback calls the listener, then dismisses by this view's tag, which
            // is the container set in create.
            setOnClickListener(v -> dialog = ConfirmDialog.show(context, "是否取消", () -> {
                if (this.listener != null) {
                    this.listener.onCancel();
                }
                dismissByTag(getTag());
                return null;
            }));
        } else {
            //阻断事件传递到下一个可点击控件
            setOnTouchListener((v, event) -> true);
        }
        // The view goes on screen here, during construction; create sets the tag only after this
        // returns.
        this.container.addView(this);
    }

    /**
     * Falls back to the top activity for non-Activity contexts and returns null when there is
     * none. create then returns null without building a view.
     */
    static ViewGroup getContentView(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        } else {
            if (ActivityUtils.getTopActivity() != null) {
                return ActivityUtils.getTopActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            }
        }
        return null;
    }

    public static void dismissByTag(Object tag) {
        int index = 0;
        // Tags are compared by identity. A matching overlay loses its listener first, so an open
        // confirmation can no longer call it. Its dialog is then closed and the view is removed
        // from its container. List entries stay until dismissAll clears the list.
        while (instances.size() != 0 && index < instances.size()) {
            CommonLoadView commonLoadView = instances.get(index).get();
            if (commonLoadView != null && commonLoadView.getTag() == tag) {
                commonLoadView.listener = null;
                if (commonLoadView.dialog != null) {
                    commonLoadView.dialog.dismiss();
                }
                commonLoadView.container.removeView(commonLoadView);
            }
            index++;
        }
    }

    public static void dismissAll() {
        for (WeakReference<CommonLoadView> loadingView : instances) {
            CommonLoadView commonLoadView = loadingView.get();
            if (commonLoadView == null) {
                continue;
            }
            commonLoadView.listener = null;
            if (commonLoadView.dialog != null) {
                commonLoadView.dialog.dismiss();
            }
            commonLoadView.container.removeView(commonLoadView);
        }
        // Clearing after the loop drops every reference, including ones already cleared by the
        // collector.
        instances.clear();
    }

    public static CommonLoadView show(Context context) {
        return createDefault(context);
    }

    public static CommonLoadView show(Context context, String text) {
        return createWithText(context, text);
    }

    public static CommonLoadView showLoading(Context context) {
        return createDefault(context);
    }

    public static void hide() {
        dismissAll();
    }

    public static void dismissLoading() {
        dismissAll();
    }

    public static void dismiss(Object tag) {
        dismissByTag(tag);
    }

    public static CommonLoadView createDefault(Context context) {
        // An empty string hides the label, and no listener means touches are swallowed.
        return createInContent(context, "", null);
    }

    public static CommonLoadView createWithListener(Context context, CancelListener listener) {
        // Shows the tip string resource as text, and the listener makes the overlay cancellable.
        return createInContent(context, context.getResources().getString(R.string.loadViewTipString), listener);
    }

    public static CommonLoadView createWithText(Context context, String text) {
        return createInContent(context, text, null);
    }

    public static CommonLoadView create(Context context, String loadingText, @ColorInt int textColor, CancelListener listener, ViewGroup container) {
        // A null container, such as when no activity is available, gives null instead of an
        // overlay.
        if (container == null) {
            return null;
        }
        CommonLoadView commonLoadView = new CommonLoadView(context, listener, loadingText, textColor, container);
        // The container doubles as the tag that dismissByTag matches.
        commonLoadView.setTag(container);
        instances.add(new WeakReference<>(commonLoadView));
        return commonLoadView;
    }

    public static CommonLoadView createInContent(Context context, String text, CancelListener listener) {
        return create(context, text, CommonUtils.getColorCompat(R.color.main_color), listener, getContentView(context));
    }

    public static CommonLoadView createForApp(String text) {
        // With no top activity, getContentView gets null, finds no container, and null is
        // returned.
        return createInContent(ActivityUtils.getTopActivity(), text, null);
    }

    public static CommonLoadView createForAppWithColor(String text, @ColorInt int color) {
        return create(ActivityUtils.getTopActivity(), text, color, null, getContentView(ActivityUtils.getTopActivity()));
    }

    /**
     * 可以不用保存前面的LoadingView直接移除
     */
    public void dismiss() {
        // All overlays on one container share its tag, so this removes every overlay on that
        // container, not only this one.
        dismissByTag(getTag());
    }

    public void setLoadingText(String str) {
        TextView textView = findViewById(R.id.loading_text);
        if (textView != null) {
            textView.setText(str);
        }
    }

    public interface CancelListener {
        void onCancel();
    }
}

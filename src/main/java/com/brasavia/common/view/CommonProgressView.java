/*
 * A progress overlay built like the loading overlay. It adds itself to a container during
 * construction, is tagged with that container, and is tracked in a static list for dismissal per
 * container or all at once. A cancel listener makes a tap open a confirmation that calls the
 * listener and dismisses. Unlike the loading overlay, no touch blocker is installed when there is
 * no listener. setValue updates both the bar and a percentage label.
 */
package com.brasavia.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasavia.common.R;
import com.brasavia.common.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：通用的进度条View
 */
public class CommonProgressView extends LinearLayout {
    /**
     * These are strong references, so each view stays referenced until dismiss(), dismissByTag() or
     * dismissAll() removes it.
     */
    private static List<CommonProgressView> instances = new ArrayList<>();
    private ViewGroup container;
    private ConfirmDialog dialog;
    private CancelListener listener;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * The container must be non-null, since the view adds itself to it at the end of this
     * constructor.
     */
    public CommonProgressView(Context context, CancelListener listener, String loadingText, ViewGroup container) {
        super(context);
        this.listener = listener;
        this.container = container;
        LayoutInflater.from(context).inflate(R.layout.layout_common_progress_view, this);
        TextView textView = findViewById(R.id.loading_text);
        if (TextUtils.isEmpty(loadingText)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(loadingText);
        }
        TextView textViewTip = findViewById(R.id.loading_text_tip);
        textViewTip.setVisibility(listener != null ? VISIBLE : GONE);
        // Without a listener, no click or touch handler is set on the overlay itself.
        if (listener != null) {
            setOnClickListener(v -> dialog = ConfirmDialog.show(context, "是否取消", () -> {
                if (this.listener != null) {
                    this.listener.onCancel();
                }
                dismissByTag(getTag());
                return null;
            }));
        }

        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);

        this.container.addView(this);
    }

    /**
     * Returns the Activity's content view, the top activity's for other contexts, or null when
     * neither exists.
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
        // The explicit iterator lets matching entries be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<CommonProgressView> it = instances.iterator(); it.hasNext(); ) {
            CommonProgressView commonLoadView = it.next();
            // The tag is the container, compared by identity. Matching views are removed from the
            // screen and from the list.
            if (commonLoadView.getTag() == tag) {
                it.remove();
                // Clearing the listener first means a confirmation still open cannot call it once
                // the view is gone.
                commonLoadView.listener = null;
                if (commonLoadView.dialog != null) {
                    commonLoadView.dialog.dismiss();
                }
                commonLoadView.container.removeView(commonLoadView);
            }
        }
    }

    public static void dismissAll() {
        // Every view is detached and its dialog closed before the list is emptied in one step.
        for (CommonProgressView commonLoadView : instances) {
            commonLoadView.listener = null;
            if (commonLoadView.dialog != null) {
                commonLoadView.dialog.dismiss();
            }
            commonLoadView.container.removeView(commonLoadView);
        }
        instances.clear();
    }

    public static CommonProgressView createDefault(Context context) {
        // Unlike the loading overlay's default, this shows the tip string as text, while still
        // having no listener.
        return createWithTextAndListener(context, context.getResources().getString(R.string.loadViewTipString),
            null);
    }

    public static CommonProgressView createWithListener(Context context, CancelListener listener) {
        return createWithTextAndListener(context, context.getResources().getString(R.string.loadViewTipString),
            listener);
    }

    public static CommonProgressView createWithText(Context context, String text) {
        return createWithTextAndListener(context, text, null);
    }

    public static CommonProgressView createWithTextAndListener(Context context, String text, CancelListener listener) {
        return create(context, text, listener, getContentView(context));
    }

    public static CommonProgressView create(Context context, String loadingText, CancelListener listener,
        ViewGroup container) {
        CommonProgressView commonLoadView = new CommonProgressView(context, listener, loadingText, container);
        commonLoadView.setTag(container);
        instances.add(commonLoadView);
        return commonLoadView;
    }

    /**
     * 可以不用保存前面的LoadingView直接移除
     */
    public void dismiss() {
        // Unlike dismissByTag, this removes only this view, even when other overlays share its
        // container.
        listener = null;
        if (null != dialog) {
            dialog.dismiss();
        }
        container.removeView(this);
        instances.remove(this);
    }

    public void setValue(int val) {
        progressBar.setProgress(val);
        // Writes the value followed by a percent sign, so 42 shows "42%". The label is not clamped
        // here, though the bar keeps its progress within its own range.
        progressText.setText(String.format(Locale.CHINA, "%d%%", val));
    }

    public interface CancelListener {
        void onCancel();
    }
}

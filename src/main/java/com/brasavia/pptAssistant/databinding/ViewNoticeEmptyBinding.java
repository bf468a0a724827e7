/*
 * Binds the view_notice_empty layout: a FrameLayout root with an ImageView and a SuperTextView,
 * both required. inflate creates the views and optionally attaches them, then bind looks up each
 * child in turn and either wraps all three or throws naming the first one absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewNoticeEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final SuperTextView tvSendFirstNotice;

  private ViewNoticeEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull SuperTextView tvSendFirstNotice) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvSendFirstNotice = tvSendFirstNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the returned view is the layout's FrameLayout rather than parent, which
    // bind needs for its cast; addView below does the attaching.
    View root = inflater.inflate(R.layout.view_notice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing the error names bg, not
      // tv_send_first_notice.
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.tv_send_first_notice;
      SuperTextView tvSendFirstNotice = rootView.findViewById(id);
      if (tvSendFirstNotice == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new ViewNoticeEmptyBinding((FrameLayout) rootView, bg, tvSendFirstNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree inflated from R.layout.mark_wait_layout, keeping its FrameLayout root plus a
 * Button, an ImageView, a TextView and a plain View found by id. Both inflate overloads end in
 * bind. bind looks up the four ids in a fixed order and builds the instance only when every one is
 * found; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class MarkWaitLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final View dividerView;

  private MarkWaitLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button backButton,
      @NonNull ImageView imageView, @NonNull TextView tipsText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView = imageView;
    this.tipsText = tipsText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the next step; with a null parent the root gets no params from it.
    View root = inflater.inflate(R.layout.mark_wait_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkWaitLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.view2;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      return new MarkWaitLayoutBinding((FrameLayout) rootView, backButton, imageView, tipsText,
          dividerView);
    }
    // id still holds the lookup that failed: if R.id.tips is missing, btn_back and imageView5
    // passed and tips is reported. getResourceName turns that int back into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

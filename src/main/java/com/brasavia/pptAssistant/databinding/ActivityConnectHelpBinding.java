/*
 * Binds the connection help screen: a LinearLayout root with four child views, among them a
 * BigImageView and a CommonHeadView header. inflate inflates the activity_connect_help layout and
 * passes its root to bind. bind finds the views by ID in a fixed order, stopping at the first that
 * is absent and throwing an exception named after it. Two fields are named differently from their
 * IDs, so the layout must be searched by ID spelling.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.github.piasy.biv.view.BigImageView;

public final class ActivityConnectHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigImageView image;

  @NonNull
  public final CommonHeadView commonHeadView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvToUse;

  private ActivityConnectHelpBinding(@NonNull LinearLayout rootView, @NonNull BigImageView image,
      @NonNull CommonHeadView commonHeadView, @NonNull ScrollView scrollView,
      @NonNull TextView tvToUse) {
    this.rootView = rootView;
    this.image = image;
    this.commonHeadView = commonHeadView;
    this.scrollView = scrollView;
    this.tvToUse = tvToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is attached, if asked, in the next step so
    // that bind still gets the layout root.
    View root = inflater.inflate(R.layout.activity_connect_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectHelpBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing ID survives the break into the error path.
    int id;
    missingId: {
      id = R.id.image;
      BigImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The ID is mCommonHeadView while the field is commonHeadView; the layout uses the ID
      // spelling.
      id = R.id.mCommonHeadView;
      CommonHeadView commonHeadView = rootView.findViewById(id);
      if (commonHeadView == null) {
        break missingId;
      }

      // The ID is scrollView2 while the field is scrollView.
      id = R.id.scrollView2;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_to_use;
      TextView tvToUse = rootView.findViewById(id);
      if (tvToUse == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout and throws ClassCastException otherwise.
      return new ActivityConnectHelpBinding((LinearLayout) rootView, image, commonHeadView,
          scrollView, tvToUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

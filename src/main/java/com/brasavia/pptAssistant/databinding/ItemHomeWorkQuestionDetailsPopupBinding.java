/*
 * Binds item_home_work_question_details_popup, whose root LinearLayout contains a ScrollView. With
 * only one lookup, bind needs no labeled block. It casts the root, looks up a single ID and throws
 * at once if that view is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkQuestionDetailsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind passes the root both as rootView and as container, so container and
   * getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollContainer;

  private ItemHomeWorkQuestionDetailsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.container = container;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkQuestionDetailsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkQuestionDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_question_details_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkQuestionDetailsPopupBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when sv_container exists.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.sv_container;
    ScrollView scrollContainer = rootView.findViewById(id);
    if (scrollContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemHomeWorkQuestionDetailsPopupBinding(container, container, scrollContainer);
  }
}

/*
 * Gives typed access to the layout_no_city tree: its ConstraintLayout root, a RelativeLayout and a
 * tip text view. inflate creates the tree and passes it to bind, and bind resolves both children
 * by id before the binding object is built.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutNoCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlCityEmpty;

  @NonNull
  public final TextView tvTip;

  private LayoutNoCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlCityEmpty, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rlCityEmpty = rlCityEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added afterwards only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_no_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // rl_city_empty is looked up before tv_tip, so if both are absent the error names
    // rl_city_empty.
    missingId: {
      id = R.id.rl_city_empty;
      RelativeLayout rlCityEmpty = rootView.findViewById(id);
      if (rlCityEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutNoCityBinding((ConstraintLayout) rootView, rlCityEmpty, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

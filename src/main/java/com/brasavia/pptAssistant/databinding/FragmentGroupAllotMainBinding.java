/*
 * Binds the fragment_group_allot_main layout to its RelativeLayout root and five required
 * children: a LinearLayout, a RecyclerView, a CommonHeadView and two TextViews. inflate builds the
 * view tree and delegates to bind. bind resolves each id in a fixed order and either returns a
 * fully populated binding or throws naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentGroupAllotMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout and bound from cl_clear, so the view under that id must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout clClear;

  /**
   * A RecyclerView bound from rl_group_allot_main. The cast at lookup enforces that type.
   */
  @NonNull
  public final RecyclerView rlGroupAllotMain;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvCustomGroup;

  @NonNull
  public final TextView tvRandomGroup;

  /**
   * Private, so only bind, after every lookup succeeds, creates instances.
   */
  private FragmentGroupAllotMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clClear, @NonNull RecyclerView rlGroupAllotMain,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvCustomGroup,
      @NonNull TextView tvRandomGroup) {
    this.rootView = rootView;
    this.clClear = clClear;
    this.rlGroupAllotMain = rlGroupAllotMain;
    this.rlTitle = rlTitle;
    this.tvCustomGroup = tvCustomGroup;
    this.tvRandomGroup = tvRandomGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupAllotMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root without container layout params or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupAllotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root. A supplied parent
    // only provides layout params here.
    View root = inflater.inflate(R.layout.fragment_group_allot_main, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupAllotMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_clear;
      LinearLayout clClear = rootView.findViewById(id);
      if (clClear == null) {
        break missingId;
      }

      id = R.id.rl_group_allot_main;
      RecyclerView rlGroupAllotMain = rootView.findViewById(id);
      if (rlGroupAllotMain == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom_group;
      TextView tvCustomGroup = rootView.findViewById(id);
      if (tvCustomGroup == null) {
        break missingId;
      }

      id = R.id.tv_random_group;
      TextView tvRandomGroup = rootView.findViewById(id);
      if (tvRandomGroup == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, otherwise this cast throws.
      return new FragmentGroupAllotMainBinding((RelativeLayout) rootView, clClear, rlGroupAllotMain,
          rlTitle, tvCustomGroup, tvRandomGroup);
    }
    // Names the first missing id. For example, with both cl_clear and tv_random_group absent,
    // cl_clear is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

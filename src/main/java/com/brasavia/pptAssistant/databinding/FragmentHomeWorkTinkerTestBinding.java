/*
 * Binds the fragment_home_work_tinker_test layout, rooted at a LinearLayout, to typed references
 * for its title bar and for a Button and a TextView under btn_load_patch and btn_show_patch. The
 * two inflate methods build the tree and pass its top view to bind. bind looks up six ids and
 * reports the first one that is absent by resource name; otherwise it builds the instance through
 * the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkTinkerTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadPatch;

  /**
   * btnShowPatch is typed TextView, not Button, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnShowPatch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIconSearch;

  /**
   * A plain RelativeLayout here, while rl_title is a ConstraintLayout or a CommonHeadView in other
   * bindings of this package.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeWorkTinkerTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoadPatch, @NonNull TextView btnShowPatch, @NonNull ImageView ivBack,
      @NonNull ImageView ivIconSearch, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLoadPatch = btnLoadPatch;
    this.btnShowPatch = btnShowPatch;
    this.ivBack = ivBack;
    this.ivIconSearch = ivIconSearch;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkTinkerTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params, so whatever container later adds
    // getRoot decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkTinkerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_work_tinker_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkTinkerTestBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Lookups run in the order the ids are written; if btn_load_patch and tv_title are both
    // absent, the exception names btn_load_patch.
    missingId: {
      id = R.id.btn_load_patch;
      Button btnLoadPatch = rootView.findViewById(id);
      if (btnLoadPatch == null) {
        break missingId;
      }

      id = R.id.btn_show_patch;
      TextView btnShowPatch = rootView.findViewById(id);
      if (btnShowPatch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = rootView.findViewById(id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentHomeWorkTinkerTestBinding((LinearLayout) rootView, btnLoadPatch,
          btnShowPatch, ivBack, ivIconSearch, rlTitle, tvTitle);
    }
    // id still holds the value from the failed lookup, because each check assigns it just before
    // calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fragment_group_manage layout's root LinearLayout and seven of its
 * child views, so callers skip repeated lookups. Either inflate overload inflates the layout and
 * passes the root to bind, and bind can also be called on an already inflated root. bind resolves
 * every child by id before the private constructor runs, so any instance that exists has all
 * fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clClear;

  @NonNull
  public final RecyclerView rlGroupManage;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvGroupAdd;

  @NonNull
  public final TextView tvGroupClear;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvGroupReNew;

  private FragmentGroupManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clClear,
      @NonNull RecyclerView rlGroupManage, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvGroupAdd, @NonNull TextView tvGroupClear, @NonNull TextView tvGroupNumber,
      @NonNull TextView tvGroupReNew) {
    this.rootView = rootView;
    this.clClear = clClear;
    this.rlGroupManage = rlGroupManage;
    this.rlTitle = rlTitle;
    this.tvGroupAdd = tvGroupAdd;
    this.tvGroupClear = tvGroupClear;
    this.tvGroupNumber = tvGroupNumber;
    this.tvGroupReNew = tvGroupReNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, and
    // attaching is left to addView below, so the root is added at most once. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupManageBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out it still holds the id that
    // was not found. Lookups run in a fixed order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.cl_clear;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException rather than
      // reaching the break.
      LinearLayout clClear = rootView.findViewById(id);
      if (clClear == null) {
        break missingId;
      }

      id = R.id.rl_group_manage;
      RecyclerView rlGroupManage = rootView.findViewById(id);
      if (rlGroupManage == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_add;
      TextView tvGroupAdd = rootView.findViewById(id);
      if (tvGroupAdd == null) {
        break missingId;
      }

      id = R.id.tv_group_clear;
      TextView tvGroupClear = rootView.findViewById(id);
      if (tvGroupClear == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      TextView tvGroupNumber = rootView.findViewById(id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_group_re_new;
      TextView tvGroupReNew = rootView.findViewById(id);
      if (tvGroupReNew == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed, and the root itself must be a
      // LinearLayout or the cast throws.
      return new FragmentGroupManageBinding((LinearLayout) rootView, clClear, rlGroupManage,
          rlTitle, tvGroupAdd, tvGroupClear, tvGroupNumber, tvGroupReNew);
    }
    // For example, if tv_group_add is absent, the first three lookups pass and id ends as
    // R.id.tv_group_add, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

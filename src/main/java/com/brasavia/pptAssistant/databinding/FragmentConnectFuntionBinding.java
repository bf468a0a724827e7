/*
 * Binds the fragment_connect_funtion layout, whose RelativeLayout root holds a header and a
 * RecyclerView. Each inflate overload inflates unattached, optionally adds the root to a parent,
 * then calls bind. bind returns a binding with both fields set, or throws a NullPointerException
 * naming the missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentConnectFuntionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name and resource ID differ: this header is found by R.id.rl_title.
   */
  @NonNull
  public final CommonHeadView titleHeader;

  /**
   * Looked up by R.id.rv_connect_function, not by an ID matching the field name.
   */
  @NonNull
  public final RecyclerView connectFunctionList;

  private FragmentConnectFuntionBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonHeadView titleHeader, @NonNull RecyclerView connectFunctionList) {
    this.rootView = rootView;
    this.titleHeader = titleHeader;
    this.connectFunctionList = connectFunctionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectFuntionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectFuntionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the return value is the layout's own root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_connect_funtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectFuntionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    missingId: {
      // If rl_title is missing, the second lookup is never attempted. The error names rl_title
      // even when both views are absent.
      id = R.id.rl_title;
      CommonHeadView titleHeader = rootView.findViewById(id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.rv_connect_function;
      RecyclerView connectFunctionList = rootView.findViewById(id);
      if (connectFunctionList == null) {
        break missingId;
      }

      return new FragmentConnectFuntionBinding((RelativeLayout) rootView, titleHeader,
          connectFunctionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

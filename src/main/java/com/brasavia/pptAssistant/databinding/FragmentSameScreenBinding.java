/*
 * Binds the fragment_same_screen layout, exposing its RecyclerView and CommonHeadView children
 * beside a private ConstraintLayout root. bind checks the two ids in order and either builds the
 * instance or throws a NullPointerException naming the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentSameScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlMirrorFunction;

  @NonNull
  public final CommonHeadView rlTitle;

  /**
   * Private; bind is the only caller and passes the root and both children only after each one was
   * found.
   */
  private FragmentSameScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlMirrorFunction, @NonNull CommonHeadView rlTitle) {
    this.rootView = rootView;
    this.rlMirrorFunction = rlMirrorFunction;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned. With attachToParent true the root
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_same_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSameScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_mirror_function;
      RecyclerView rlMirrorFunction = rootView.findViewById(id);
      if (rlMirrorFunction == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentSameScreenBinding((ConstraintLayout) rootView, rlMirrorFunction, rlTitle);
    }
    // For a layout missing rl_title, id equals R.id.rl_title here: the first lookup succeeded and
    // the second one broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

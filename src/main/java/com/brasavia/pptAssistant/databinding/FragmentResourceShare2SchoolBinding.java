/*
 * Binds R.layout.fragment_resource_share_2_school, whose ConstraintLayout root has one required
 * child, a SelectBookView. bind therefore needs a single lookup and checks it inline instead of
 * using a labeled block.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.SelectBookView;

public final class FragmentResourceShare2SchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectBookView selectBookView;

  private FragmentResourceShare2SchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectBookView selectBookView) {
    this.rootView = rootView;
    this.selectBookView = selectBookView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceShare2SchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceShare2SchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind receives the layout's own root. If attachToParent is true while
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_resource_share_2_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceShare2SchoolBinding bind(@NonNull View rootView) {
    int id = R.id.mSelectBookView;
    SelectBookView selectBookView = rootView.findViewById(id);
    if (selectBookView == null) {
      // Reports the missing view by resource name rather than by its raw int ID. In this case the
      // cast of the root below is never reached.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentResourceShare2SchoolBinding((ConstraintLayout) rootView, selectBookView);
  }
}

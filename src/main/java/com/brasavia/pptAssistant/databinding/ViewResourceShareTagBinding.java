/*
 * Binds view_resource_share_tag, whose content is inflated directly into a given parent, and
 * exposes the single required RecyclerView found under that parent. The parent itself becomes the
 * root returned by getRoot.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ViewResourceShareTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvType;

  private ViewResourceShareTagBinding(@NonNull View rootView, @NonNull RecyclerView rvType) {
    this.rootView = rootView;
    this.rvType = rvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResourceShareTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the layout's views to parent and returns parent, so bind
    // looks for rv_type starting from the parent.
    inflater.inflate(R.layout.view_resource_share_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewResourceShareTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      // A missing rv_type ends the block, and the code after it reports the id by resource name.
      if (rvType == null) {
        break missingId;
      }

      return new ViewResourceShareTagBinding(rootView, rvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_net_disc layout. inflate adds the layout's contents into a parent the caller
 * supplies, and bind finds a RecyclerView, a SuperTextView and a plain View by id. The parent is
 * kept as the binding's root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewNetDiscBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvNetDiscTitle;

  @NonNull
  public final View viewLeftLine;

  private ViewNetDiscBinding(@NonNull View root, @NonNull RecyclerView recyclerView,
      @NonNull SuperTextView stvNetDiscTitle, @NonNull View viewLeftLine) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.stvNetDiscTitle = stvNetDiscTitle;
    this.viewLeftLine = viewLeftLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewNetDiscBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this test throws with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is dropped and
    // bind searches parent, including any children it already had; findViewById takes the first
    // match.
    inflater.inflate(R.layout.view_net_disc, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNetDiscBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // The field is named recyclerView, but the id looked up is mRecyclerView; a change to either
      // the layout id or this lookup has to keep the two in step.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stv_net_disc_title;
      SuperTextView stvNetDiscTitle = rootView.findViewById(id);
      if (stvNetDiscTitle == null) {
        break missingId;
      }

      id = R.id.view_left_line;
      View viewLeftLine = rootView.findViewById(id);
      if (viewLeftLine == null) {
        break missingId;
      }

      return new ViewNetDiscBinding(rootView, recyclerView, stvNetDiscTitle, viewLeftLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

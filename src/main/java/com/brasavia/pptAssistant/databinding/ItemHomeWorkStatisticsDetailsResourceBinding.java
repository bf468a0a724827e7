/*
 * Wraps the item_home_work_statistics_details_resource layout, a ConstraintLayout root with an
 * arrow image, member-count and title texts and a header mark view. inflate creates the layout and
 * defers to bind, which resolves img_arrow, tv_member_number, tv_resource_title and
 * view_mark_header in that order. Construction only happens after all four are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkStatisticsDetailsResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the img_arrow id with the answer item binding; each binding resolves it within its own
   * root.
   */
  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvResourceTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkStatisticsDetailsResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvResourceTitle, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvMemberNumber = tvMemberNumber;
    this.tvResourceTitle = tvResourceTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsResourceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsResourceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false for attachToRoot keeps the returned view the item root, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_home_work_statistics_details_resource, parent,
        false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsResourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Unlike some other bindings, no field aliases the root, so no cast happens until
      // construction.
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = rootView.findViewById(id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_resource_title;
      TextView tvResourceTitle = rootView.findViewById(id);
      if (tvResourceTitle == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Reached only with four non-null views; the ConstraintLayout cast is the last step that can
      // fail.
      return new ItemHomeWorkStatisticsDetailsResourceBinding((ConstraintLayout) rootView, imgArrow,
          tvMemberNumber, tvResourceTitle, viewMarkHeader);
    }
    // id names the first lookup that returned null, e.g. R.id.tv_resource_title when the arrow and
    // member-count views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

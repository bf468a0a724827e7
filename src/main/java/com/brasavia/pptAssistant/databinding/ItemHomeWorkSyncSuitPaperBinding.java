/*
 * Holds direct references to the root ConstraintLayout and five child views of the
 * item_home_work_sync_suit_paper layout. Both inflate overloads funnel into bind, and bind can
 * also be called on a root that was inflated elsewhere. bind either returns an instance with every
 * field set or throws, so callers never see a partly filled binding.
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

public final class ItemHomeWorkSyncSuitPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView yearText;

  private ItemHomeWorkSyncSuitPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreIcon, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView typeText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.timeText = timeText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSyncSuitPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSyncSuitPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // without adding the view. Attaching happens below, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_work_sync_suit_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSyncSuitPaperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView yearText = rootView.findViewById(id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the inflated root itself to
      // be a ConstraintLayout.
      return new ItemHomeWorkSyncSuitPaperBinding((ConstraintLayout) rootView, moreIcon, timeText,
          titleText, typeText, yearText);
    }
    // Reached only by a break, with id still holding the first id that failed. If tv_time and
    // tv_year are both absent, the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

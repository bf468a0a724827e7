/*
 * Wraps one inflated item layout and exposes its three text views as final fields. inflate builds
 * the tree and passes it to bind. bind looks up tv_title, tv_type and tv_year in that order and
 * throws on the first one that is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkJyeooSuitPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields drop the tv_ prefix of their ids: title maps to tv_title, type to tv_type and year to
   * tv_year.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView year;

  private ItemHomeWorkJyeooSuitPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView type, @NonNull TextView year) {
    this.rootView = rootView;
    this.title = title;
    this.type = type;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only contributes layout parameters, and attaching
    // happens in the next step when asked for.
    View root = inflater.inflate(R.layout.item_home_work_jyeoo_suit_paper, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root must also be a
      // ConstraintLayout, or the cast throws.
      return new ItemHomeWorkJyeooSuitPaperBinding((ConstraintLayout) rootView, title, type, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached tree whose root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }
}

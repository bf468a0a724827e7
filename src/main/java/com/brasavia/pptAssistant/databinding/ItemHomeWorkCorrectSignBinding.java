/*
 * Exposes the item_home_work_correct_sign layout through typed fields: four text views,
 * excellentText, reviseText, wrongText and returnHwText, and four line views numbered 1 to 4.
 * inflate builds the root and attaches it to a parent only on request, and bind resolves all eight
 * children by ID against a ConstraintLayout root. The lookup order follows the fields, texts first
 * and then lines, and only the first missing ID is ever reported.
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

/**
 * item_home_work_correct_sign.xml
 */
public final class ItemHomeWorkCorrectSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView excellentText;

  @NonNull
  public final TextView reviseText;

  @NonNull
  public final TextView wrongText;

  @NonNull
  public final TextView returnHwText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  private ItemHomeWorkCorrectSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView excellentText, @NonNull TextView reviseText, @NonNull TextView wrongText,
      @NonNull TextView returnHwText, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4) {
    this.rootView = rootView;
    this.excellentText = excellentText;
    this.reviseText = reviseText;
    this.wrongText = wrongText;
    this.returnHwText = returnHwText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectSignBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root has no parent layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching is done by the addView below when
    // requested, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_work_correct_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectSignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_mark_excellent;
      TextView excellentText = rootView.findViewById(id);
      if (excellentText == null) {
        break missingId;
      }

      id = R.id.tv_mark_revise;
      TextView reviseText = rootView.findViewById(id);
      if (reviseText == null) {
        break missingId;
      }

      id = R.id.tv_mark_wrong;
      TextView wrongText = rootView.findViewById(id);
      if (wrongText == null) {
        break missingId;
      }

      id = R.id.tv_return_hw;
      TextView returnHwText = rootView.findViewById(id);
      if (returnHwText == null) {
        break missingId;
      }

      // Each line is checked separately, so each gets its own typed local and its own ID in the
      // failure message; for example, with view_line3 missing, line1 and line2 are found and id is
      // R.id.view_line3 at the break.
      id = R.id.view_line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed, so every view passed in is
      // non-null, matching the @NonNull fields.
      return new ItemHomeWorkCorrectSignBinding((ConstraintLayout) rootView, excellentText,
          reviseText, wrongText, returnHwText, line1, line2, line3, line4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

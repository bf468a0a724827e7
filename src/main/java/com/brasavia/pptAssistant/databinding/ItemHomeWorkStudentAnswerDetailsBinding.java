/*
 * Holds typed references to the twelve child views of the item_home_work_student_answer_details
 * layout, where name, score and time each have a TextView paired with a SortArrowView. inflate
 * builds the view tree and passes its root to bind. bind walks the ids in declaration order, and
 * the first absent one ends the lookup and is reported by resource name in a NullPointerException.
 * Only when all are found is the root cast to ConstraintLayout and handed to the private
 * constructor, which stores the references unchanged for the caller to set text and listeners on.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.check.report.view.SortArrowView;

public final class ItemHomeWorkStudentAnswerDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which callers use to place this header into a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backgroundBlue and backgroundWhite are typed as plain View, so only View methods are reachable
   * through them without a cast.
   */
  @NonNull
  public final View backgroundBlue;

  @NonNull
  public final View backgroundWhite;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The three SortArrowView fields use the app's own view class, so the assignment from
   * findViewById in bind throws ClassCastException if the layout puts a different view type under
   * sa_name, sa_score or sa_time.
   */
  @NonNull
  public final SortArrowView saName;

  @NonNull
  public final SortArrowView saScore;

  @NonNull
  public final SortArrowView saTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkStudentAnswerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundBlue, @NonNull View backgroundWhite, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull SortArrowView saName,
      @NonNull SortArrowView saScore, @NonNull SortArrowView saTime, @NonNull TextView tvName,
      @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.backgroundBlue = backgroundBlue;
    this.backgroundWhite = backgroundWhite;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.saName = saName;
    this.saScore = saScore;
    this.saTime = saTime;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; if attachToParent were passed straight to the inflater,
    // the call would return parent instead of the new header and bind would search and cast the
    // wrong root.
    View root = inflater.inflate(R.layout.item_home_work_student_answer_details, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.background_blue;
      View backgroundBlue = rootView.findViewById(id);
      if (backgroundBlue == null) {
        break missingId;
      }

      id = R.id.background_white;
      View backgroundWhite = rootView.findViewById(id);
      if (backgroundWhite == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.sa_name;
      SortArrowView saName = rootView.findViewById(id);
      if (saName == null) {
        break missingId;
      }

      id = R.id.sa_score;
      SortArrowView saScore = rootView.findViewById(id);
      if (saScore == null) {
        break missingId;
      }

      id = R.id.sa_time;
      SortArrowView saTime = rootView.findViewById(id);
      if (saTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; for example, if view_mark_header alone were
      // missing, the other eleven would already have been found, id would still hold
      // R.id.view_mark_header at the break, and the message would name that id.
      return new ItemHomeWorkStudentAnswerDetailsBinding((ConstraintLayout) rootView,
          backgroundBlue, backgroundWhite, guideline1, guideline2, guideline3, saName, saScore,
          saTime, tvName, tvScore, tvTime, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

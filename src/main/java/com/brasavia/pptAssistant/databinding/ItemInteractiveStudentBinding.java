/*
 * Binds the views of the item_interactive_student layout: two guidelines, two images, a
 * SuperTextView from the com.coorchice library, four plain text views and a bare View. The path is
 * the same whichever entry point is used: inflate turns the layout into a tree, then bind searches
 * that tree for ten ids in a fixed order. bind returns a binding only when all ten are found. On
 * the first miss it throws a NullPointerException carrying that id's resource name. After
 * construction the fields are final, so the binding keeps pointing at the same views for as long
 * as it is used.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemInteractiveStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id named Guideline, and guideline2 by Guideline2, matched exactly as declared
   * in the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final ImageView imvProhibit;

  @NonNull
  public final SuperTextView tvClassName;

  @NonNull
  public final TextView tvStudentLastTime;

  @NonNull
  public final TextView tvStudentMsg;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTarget;

  /**
   * Kept as a plain View because bind applies no cast to it, so any view class at
   * view_is_read_mark is accepted.
   */
  @NonNull
  public final View viewIsReadMark;

  private ItemInteractiveStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView imgStudentIcon, @NonNull ImageView imvProhibit,
      @NonNull SuperTextView tvClassName, @NonNull TextView tvStudentLastTime,
      @NonNull TextView tvStudentMsg, @NonNull TextView tvStudentName, @NonNull TextView tvTarget,
      @NonNull View viewIsReadMark) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgStudentIcon = imgStudentIcon;
    this.imvProhibit = imvProhibit;
    this.tvClassName = tvClassName;
    this.tvStudentLastTime = tvStudentLastTime;
    this.tvStudentMsg = tvStudentMsg;
    this.tvStudentName = tvStudentName;
    this.tvTarget = tvTarget;
    this.viewIsReadMark = viewIsReadMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload: no parent is supplied, so the root gets no layout params from a parent
   * and nothing is attached.
   */
  @NonNull
  public static ItemInteractiveStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, because false is always passed to the inflater. Attachment
   * happens only through the explicit addView below, which requires a non-null parent.
   */
  @NonNull
  public static ItemInteractiveStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interactive_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block acts as a single exit for every failed lookup. id is updated before each
   * search, so after a break it identifies the view that was not found. With ten lookups in order,
   * a miss at tv_student_msg means tv_student_name, tv_target and view_is_read_mark are never
   * searched.
   */
  @NonNull
  public static ItemInteractiveStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.Guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.img_student_icon;
      ImageView imgStudentIcon = (ImageView) rootView.findViewById(id);
      if (imgStudentIcon == null) {
        break missingId;
      }

      id = R.id.imv_prohibit;
      ImageView imvProhibit = (ImageView) rootView.findViewById(id);
      if (imvProhibit == null) {
        break missingId;
      }

      // The found view is cast to SuperTextView, so a plain TextView at tv_class_name would fail
      // here with a ClassCastException rather than the missing-view message.
      id = R.id.tv_class_name;
      SuperTextView tvClassName = (SuperTextView) rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_student_last_time;
      TextView tvStudentLastTime = (TextView) rootView.findViewById(id);
      if (tvStudentLastTime == null) {
        break missingId;
      }

      id = R.id.tv_student_msg;
      TextView tvStudentMsg = (TextView) rootView.findViewById(id);
      if (tvStudentMsg == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = (TextView) rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = (TextView) rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.view_is_read_mark;
      // No cast is needed because findViewById already returns View, so only a null result can
      // stop binding at this step.
      View viewIsReadMark = rootView.findViewById(id);
      if (viewIsReadMark == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The root is cast to
      // ConstraintLayout here, so a root of another type fails at this point.
      return new ItemInteractiveStudentBinding((ConstraintLayout) rootView, guideline, guideline2,
          imgStudentIcon, imvProhibit, tvClassName, tvStudentLastTime, tvStudentMsg, tvStudentName,
          tvTarget, viewIsReadMark);
    }
    // Builds the exception text from the full package:type/entry name of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

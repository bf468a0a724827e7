/*
 * Binds the record_controller layout, whose root is a LinearLayout, to an ImageView, a
 * LinearLayout, four SuperTextViews and two plain views, all looked up by id. Callers get an
 * instance from the inflate overloads or from bind; bind is where every lookup happens and is the
 * only caller of the private constructor. The root itself is exposed twice, through getRoot and
 * through the rootLayout field, which bind fills by casting the root rather than by an id lookup.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class RecordControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView showOrDismiss;

  @NonNull
  public final LinearLayout controllerFun;

  /**
   * Same object as rootView; it is never searched for, so it cannot cause the missing-view error.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SuperTextView start;

  @NonNull
  public final SuperTextView stop;

  @NonNull
  public final SuperTextView time;

  @NonNull
  public final SuperTextView wb;

  /**
   * Declared as a plain View, so the layout may use any view type under view_line1 and view_line2
   * without a cast failing.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private RecordControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView showOrDismiss,
      @NonNull LinearLayout controllerFun, @NonNull LinearLayout rootLayout,
      @NonNull SuperTextView start, @NonNull SuperTextView stop, @NonNull SuperTextView time,
      @NonNull SuperTextView wb, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.showOrDismiss = showOrDismiss;
    this.controllerFun = controllerFun;
    this.rootLayout = rootLayout;
    this.start = start;
    this.stop = stop;
    this.time = time;
    this.wb = wb;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.record_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordControllerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_show_or_dismiss;
      ImageView showOrDismiss = (ImageView) rootView.findViewById(id);
      if (showOrDismiss == null) {
        break missingId;
      }

      id = R.id.ll_controller_fun;
      LinearLayout controllerFun = (LinearLayout) rootView.findViewById(id);
      if (controllerFun == null) {
        break missingId;
      }

      // This cast runs before stv_start is looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when later children such as stv_time are missing; the cast at the
      // constructor call below repeats the same conversion.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.stv_start;
      SuperTextView start = (SuperTextView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.stv_stop;
      SuperTextView stop = (SuperTextView) rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stv_time;
      SuperTextView time = (SuperTextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.stv_wb;
      SuperTextView wb = (SuperTextView) rootView.findViewById(id);
      if (wb == null) {
        break missingId;
      }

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

      return new RecordControllerBinding((LinearLayout) rootView, showOrDismiss, controllerFun,
          rootLayout, start, stop, time, wb, line1, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

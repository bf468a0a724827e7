/*
 * Gives typed access to the activity_home layout: its root RelativeLayout plus seven child views
 * of mixed types. inflate creates the tree from R.layout.activity_home and passes its root to
 * bind. bind resolves each id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that carries that id's resource name. Each field's declared type must match
 * the element under its id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flClass;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ConstraintLayout llClass;

  @NonNull
  public final LinearLayout llTeach;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView text;

  /**
   * Declared as a plain View, so any view type under R.id.v_class is accepted.
   */
  @NonNull
  public final View vClass;

  /**
   * Takes eight parameters, one per field in declaration order; bind passes them in that same
   * order.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout flClass,
      @NonNull FrameLayout fragmentContent, @NonNull ConstraintLayout llClass,
      @NonNull LinearLayout llTeach, @NonNull LinearLayout llUser, @NonNull TextView text,
      @NonNull View vClass) {
    this.rootView = rootView;
    this.flClass = flClass;
    this.fragmentContent = fragmentContent;
    this.llClass = llClass;
    this.llTeach = llTeach;
    this.llUser = llUser;
    this.text = text;
    this.vClass = vClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root carries no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // With seven lookups, a layout lacking only R.id.ll_user passes the first four checks and
    // breaks at the fifth with id set to R.id.ll_user. text and v_class are never looked up.
    missingId: {
      id = R.id.fl_class;
      // findViewById is generic, so an element of a different type under this id fails with
      // ClassCastException at this assignment, not at the null check.
      RelativeLayout flClass = rootView.findViewById(id);
      if (flClass == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.ll_class;
      ConstraintLayout llClass = rootView.findViewById(id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_teach;
      LinearLayout llTeach = rootView.findViewById(id);
      if (llTeach == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.v_class;
      View vClass = rootView.findViewById(id);
      if (vClass == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast.
      return new ActivityHomeBinding((RelativeLayout) rootView, flClass, fragmentContent, llClass,
          llTeach, llUser, text, vClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_home_work_correct_type layout, whose root is a CardView, to its two text views,
 * name1Text and name2Text. inflate creates the root and attaches it to a parent only on request,
 * and bind finds both children by ID and casts the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * item_home_work_correct_type.xml
 */
public final class ItemHomeWorkCorrectTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView name1Text;

  @NonNull
  public final TextView name2Text;

  private ItemHomeWorkCorrectTypeBinding(@NonNull CardView rootView, @NonNull TextView name1Text,
      @NonNull TextView name2Text) {
    this.rootView = rootView;
    this.name1Text = name1Text;
    this.name2Text = name2Text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: with no parent, the root is not attached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_correct_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_name1;
      TextView name1Text = rootView.findViewById(id);
      if (name1Text == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView name2Text = rootView.findViewById(id);
      if (name2Text == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new ItemHomeWorkCorrectTypeBinding((CardView) rootView, name1Text, name2Text);
    }
    // If tv_name1 is missing, tv_name2 is never searched, and the message names tv_name1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.item_class_body, a ConstraintLayout root holding an icon ImageView and two
 * TextViews. Callers use an inflate overload, which builds the tree and hands it to bind, or call
 * bind on a tree they already inflated. bind resolves the three ids in order and throws
 * NullPointerException naming the first one it cannot find.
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

public final class ItemClassBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClassIcon;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStudentNumber;

  private ItemClassBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClassIcon, @NonNull TextView tvClassName,
      @NonNull TextView tvStudentNumber) {
    this.rootView = rootView;
    this.imgClassIcon = imgClassIcon;
    this.tvClassName = tvClassName;
    this.tvStudentNumber = tvStudentNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout
    // attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root; parent, if present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_class_body, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true reaches addView on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBodyBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked before the two texts, so it is the one reported when several views are
      // absent.
      id = R.id.img_class_icon;
      ImageView imgClassIcon = rootView.findViewById(id);
      if (imgClassIcon == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_student_number;
      TextView tvStudentNumber = rootView.findViewById(id);
      if (tvStudentNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ItemClassBodyBinding((ConstraintLayout) rootView, imgClassIcon, tvClassName,
          tvStudentNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; the message gives the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

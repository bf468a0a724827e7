/*
 * Binds view_pen_mode_selector, a ConstraintLayout holding six ImageViews named black, blue,
 * green, red, white and yellow, three named large, middle and small, and a plain View named view4,
 * all ten required. The inflate overloads build the tree and hand its root to bind. bind resolves
 * each child by id into a local and constructs the binding only once every lookup has succeeded.
 * Callers then reach the children through public final fields that are set once in the
 * constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ViewPenModeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView black;

  @NonNull
  public final ImageView blue;

  @NonNull
  public final ImageView green;

  @NonNull
  public final ImageView large;

  @NonNull
  public final ImageView middle;

  @NonNull
  public final ImageView red;

  @NonNull
  public final ImageView small;

  /**
   * Typed as View rather than ImageView, so only View methods are available without a cast.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final ImageView white;

  @NonNull
  public final ImageView yellow;

  private ViewPenModeSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView black,
      @NonNull ImageView blue, @NonNull ImageView green, @NonNull ImageView large,
      @NonNull ImageView middle, @NonNull ImageView red, @NonNull ImageView small,
      @NonNull View view4, @NonNull ImageView white, @NonNull ImageView yellow) {
    this.rootView = rootView;
    this.black = black;
    this.blue = blue;
    this.green = green;
    this.large = large;
    this.middle = middle;
    this.red = red;
    this.small = small;
    this.view4 = view4;
    this.white = white;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPenModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params,
    // so whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPenModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, then addView below: the returned view stays the layout root, so bind can cast
    // it.
    View root = inflater.inflate(R.layout.view_pen_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPenModeSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is overwritten before each of the ten lookups, so after a break it holds the first one
    // that returned null; for example, with green and white both absent the message names green.
    missingId: {
      id = R.id.black;
      ImageView black = rootView.findViewById(id);
      if (black == null) {
        break missingId;
      }

      id = R.id.blue;
      ImageView blue = rootView.findViewById(id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.green;
      ImageView green = rootView.findViewById(id);
      if (green == null) {
        break missingId;
      }

      id = R.id.large;
      ImageView large = rootView.findViewById(id);
      if (large == null) {
        break missingId;
      }

      id = R.id.middle;
      ImageView middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.red;
      ImageView red = rootView.findViewById(id);
      if (red == null) {
        break missingId;
      }

      id = R.id.small;
      ImageView small = rootView.findViewById(id);
      if (small == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.white;
      ImageView white = rootView.findViewById(id);
      if (white == null) {
        break missingId;
      }

      id = R.id.yellow;
      ImageView yellow = rootView.findViewById(id);
      if (yellow == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; a root other than ConstraintLayout fails this
      // cast with ClassCastException.
      return new ViewPenModeSelectorBinding((ConstraintLayout) rootView, black, blue, green, large,
          middle, red, small, view4, white, yellow);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

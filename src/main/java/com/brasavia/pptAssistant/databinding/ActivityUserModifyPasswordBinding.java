/*
 * Binds the password-change layout: three EditText inputs, a CommonHeadView title bar, three plain
 * TextViews and a tvSure TextView, all under a LinearLayout root. inflate builds the tree and
 * optionally adds it to a parent, then delegates to bind. bind resolves the eight children by id
 * in a fixed order and builds an immutable holder of them. If a lookup returns null, bind stops
 * and throws a NullPointerException naming that id, so a layout change that renames or removes any
 * of these views fails as soon as the screen is inflated.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class ActivityUserModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText llPasswordOld;

  @NonNull
  public final EditText llPasswordOne;

  @NonNull
  public final EditText llPasswordTwo;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvSure;

  private ActivityUserModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText llPasswordOld, @NonNull EditText llPasswordOne,
      @NonNull EditText llPasswordTwo, @NonNull CommonHeadView rlTitle,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llPasswordOld = llPasswordOld;
    this.llPasswordOne = llPasswordOne;
    this.llPasswordTwo = llPasswordTwo;
    this.rlTitle = rlTitle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; adding the root by hand keeps the
    // returned view equal to the layout root, and a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_user_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserModifyPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Resource ids are matched exactly as written, including their mixed casing, so the layout
      // must declare ll_Password_Old, ll_Password_One and ll_Password_Two with the same spelling.
      id = R.id.ll_Password_Old;
      EditText llPasswordOld = rootView.findViewById(id);
      if (llPasswordOld == null) {
        break missingId;
      }

      id = R.id.ll_Password_One;
      EditText llPasswordOne = rootView.findViewById(id);
      if (llPasswordOne == null) {
        break missingId;
      }

      id = R.id.ll_Password_Two;
      EditText llPasswordTwo = rootView.findViewById(id);
      if (llPasswordTwo == null) {
        break missingId;
      }

      // The shared rl_title id is resolved only within this root, so another layout reusing the id
      // does not interfere.
      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // textView2 to textView4 are required like the inputs; deleting any of them from the layout
      // makes bind throw even if no caller reads them.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_Sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ActivityUserModifyPasswordBinding((LinearLayout) rootView, llPasswordOld,
          llPasswordOne, llPasswordTwo, rlTitle, textView2, textView3, textView4, tvSure);
    }
    // id still holds the value assigned just before the failed lookup, which is what names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_find_password layout to typed references, with a ConstraintLayout root and
 * six required children including an InputView and a CommonHeadView. inflate builds the tree and
 * passes its root to bind. bind resolves each id in turn and constructs the binding only when all
 * are present, otherwise it throws naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.login.view.InputView;

public final class FragmentFindPasswordBinding implements ViewBinding {
  /**
   * Unlike most layouts bound here, the root is a ConstraintLayout, and bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCheckCode;

  @NonNull
  public final LinearLayout llCheckCode;

  /**
   * Resolved from the id ll_PhoneNum and typed as InputView, so the view under that id must be an
   * InputView or a subclass.
   */
  @NonNull
  public final InputView llPhoneNum;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvGetCheckCode;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so bind is the only path to an instance and every field is non-null.
   */
  private FragmentFindPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCheckCode, @NonNull LinearLayout llCheckCode,
      @NonNull InputView llPhoneNum, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvGetCheckCode, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.edtCheckCode = edtCheckCode;
    this.llCheckCode = llCheckCode;
    this.llPhoneNum = llPhoneNum;
    this.rlTitle = rlTitle;
    this.tvGetCheckCode = tvGetCheckCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root is returned for bind. Attaching happens
    // separately.
    View root = inflater.inflate(R.layout.fragment_find_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // These ids mix upper and lower case, and R.id constants must match the layout's ids
      // exactly.
      id = R.id.edt_CheckCode;
      EditText edtCheckCode = rootView.findViewById(id);
      if (edtCheckCode == null) {
        break missingId;
      }

      id = R.id.ll_CheckCode;
      LinearLayout llCheckCode = rootView.findViewById(id);
      if (llCheckCode == null) {
        break missingId;
      }

      id = R.id.ll_PhoneNum;
      InputView llPhoneNum = rootView.findViewById(id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_Get_CheckCode;
      TextView tvGetCheckCode = rootView.findViewById(id);
      if (tvGetCheckCode == null) {
        break missingId;
      }

      id = R.id.tv_Next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentFindPasswordBinding((ConstraintLayout) rootView, edtCheckCode, llCheckCode,
          llPhoneNum, rlTitle, tvGetCheckCode, tvNext);
    }
    // Reports the first failing id, for example edt_CheckCode ahead of tv_Next if both are
    // missing, in the package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the views of the item_interactive_right_text layout to typed fields so callers can reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up six child views by id and builds the
 * binding only when every one is present. Otherwise it throws with the name of the first id it
 * could not find. All fields are final and set once in the private constructor, so each binding
 * stays tied to the single view tree it was built from.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemInteractiveRightTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a ConstraintLayout because bind casts the given root to that type,
   * and a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveRightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgError, @NonNull ImageView imgTeaAvatar, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llInput, @NonNull TextView tvMsgText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.imgTeaAvatar = imgTeaAvatar;
    this.ivSelect = ivSelect;
    this.llInput = llInput;
    this.tvMsgText = tvMsgText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemInteractiveRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while telling the inflater not to attach lets it build the root's layout params
   * from the parent, and the view is then added separately. If attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static ItemInteractiveRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interactive_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so when a lookup returns null and the labelled block is
   * left, id still holds the id that failed. Lookups run in a fixed order and stop at the first
   * miss. For example, if img_error is found but img_tea_avatar is not, the message names
   * img_tea_avatar and the later views are never searched.
   */
  @NonNull
  public static ItemInteractiveRightTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_error;
      ImageView imgError = (ImageView) rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_tea_avatar;
      ImageView imgTeaAvatar = (ImageView) rootView.findViewById(id);
      if (imgTeaAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = (LinearLayout) rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      TextView tvMsgText = (TextView) rootView.findViewById(id);
      if (tvMsgText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemInteractiveRightTextBinding((ConstraintLayout) rootView, imgError,
          imgTeaAvatar, ivSelect, llInput, tvMsgText, tvTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_edit_evaluation_add layout to ten typed child views plus its RelativeLayout
 * root. The inflate overloads produce an unattached root, optionally add it to a parent, and pass
 * it to bind. bind checks each of the ten IDs in turn and constructs the binding only when all are
 * present. The first absent ID aborts with a NullPointerException, so every public field of a
 * returned binding is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentEditEvaluationAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtEvaluationName;

  @NonNull
  public final ImageView imgEvaluationAddIcon;

  @NonNull
  public final ImageView ivDropDown;

  /**
   * Although prefixed rl, this is a RecyclerView, looked up by R.id.rl_evaluation_icon_list.
   */
  @NonNull
  public final RecyclerView rlEvaluationIconList;

  /**
   * A LinearLayout despite its rl prefix, as is rlEvaluationScore below.
   */
  @NonNull
  public final LinearLayout rlEvaluationName;

  @NonNull
  public final LinearLayout rlEvaluationScore;

  /**
   * Holds a CommonHeadView found by R.id.rl_title.
   */
  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvEvaluationScore;

  @NonNull
  public final TextView tvEvaluationSelectIcon;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters arrive in the same order bind passes them, so adding a view means updating the
   * field, this signature and the call in bind together.
   */
  private FragmentEditEvaluationAddBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtEvaluationName, @NonNull ImageView imgEvaluationAddIcon,
      @NonNull ImageView ivDropDown, @NonNull RecyclerView rlEvaluationIconList,
      @NonNull LinearLayout rlEvaluationName, @NonNull LinearLayout rlEvaluationScore,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvEvaluationScore,
      @NonNull TextView tvEvaluationSelectIcon, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edtEvaluationName = edtEvaluationName;
    this.imgEvaluationAddIcon = imgEvaluationAddIcon;
    this.ivDropDown = ivDropDown;
    this.rlEvaluationIconList = rlEvaluationIconList;
    this.rlEvaluationName = rlEvaluationName;
    this.rlEvaluationScore = rlEvaluationScore;
    this.rlTitle = rlTitle;
    this.tvEvaluationScore = tvEvaluationScore;
    this.tvEvaluationSelectIcon = tvEvaluationSelectIcon;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEvaluationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEvaluationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root. With true,
    // the parent would come back instead and bind would search from it.
    View root = inflater.inflate(R.layout.fragment_edit_evaluation_add, parent, false);
    // A null parent with attachToParent true throws at addView. The root is added before bind, so
    // it stays in the parent even when bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEvaluationAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // The lookup order fixes which ID gets reported. Only the first null found is named, even if
    // several views are absent.
    missingId: {
      // If edt_evaluation_name is missing, the very first check breaks out. No other lookup runs,
      // and the message names edt_evaluation_name.
      id = R.id.edt_evaluation_name;
      EditText edtEvaluationName = rootView.findViewById(id);
      if (edtEvaluationName == null) {
        break missingId;
      }

      id = R.id.img_evaluation_add_icon;
      ImageView imgEvaluationAddIcon = rootView.findViewById(id);
      if (imgEvaluationAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = rootView.findViewById(id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.rl_evaluation_icon_list;
      RecyclerView rlEvaluationIconList = rootView.findViewById(id);
      if (rlEvaluationIconList == null) {
        break missingId;
      }

      id = R.id.rl_evaluation_name;
      LinearLayout rlEvaluationName = rootView.findViewById(id);
      if (rlEvaluationName == null) {
        break missingId;
      }

      id = R.id.rl_evaluation_score;
      LinearLayout rlEvaluationScore = rootView.findViewById(id);
      if (rlEvaluationScore == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_score;
      TextView tvEvaluationScore = rootView.findViewById(id);
      if (tvEvaluationScore == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_select_icon;
      TextView tvEvaluationSelectIcon = rootView.findViewById(id);
      if (tvEvaluationSelectIcon == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root cast succeeds only if the inflated layout's top element is a RelativeLayout.
      // Otherwise ClassCastException is thrown here.
      return new FragmentEditEvaluationAddBinding((RelativeLayout) rootView, edtEvaluationName,
          imgEvaluationAddIcon, ivDropDown, rlEvaluationIconList, rlEvaluationName, rlEvaluationScore,
          rlTitle, tvEvaluationScore, tvEvaluationSelectIcon, tvSave);
    }
    // Turns the failing ID into its package:id/entry name. With tv_save absent, nine lookups pass
    // and the message ends in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

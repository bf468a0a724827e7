/*
 * Holds typed references to the views of the answer-type setup layout. The two-argument inflate
 * adds the layout's contents directly into the given parent and then binds that parent, so the
 * root is the caller's container rather than a new view. bind looks up seven required ids under
 * the root in a fixed order and builds the object only when all are found. The first absent id
 * stops the search and is reported by name in a NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCreateSetAnswerTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final SuperTextView stvGuide;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvSetAnswerType;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private LayoutHomeWorkCreateSetAnswerTypeBinding(@NonNull View rootView,
      @NonNull RecyclerView rvType, @NonNull SuperTextView stvGuide,
      @NonNull TextView tvChangeTip, @NonNull TextView tvSetAnswerType, @NonNull TextView tvTip,
      @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.rvType = rvType;
    this.stvGuide = stvGuide;
    this.tvChangeTip = tvChangeTip;
    this.tvSetAnswerType = tvSetAnswerType;
    this.tvTip = tvTip;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although parent is annotated non-null, a null from an unchecked caller fails here with a
    // named message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the contents to parent,
    // which is why parent, not a child, is bound.
    inflater.inflate(R.layout.layout_home_work_create_set_answer_type, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing; for
    // example, if only tv_tip is absent, the first four lookups pass and id holds R.id.tv_tip on
    // exit.
    missingId: {
      id = R.id.rv_type;
      RecyclerView rvType = (RecyclerView) rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.stv_guide;
      SuperTextView stvGuide = (SuperTextView) rootView.findViewById(id);
      if (stvGuide == null) {
        break missingId;
      }

      id = R.id.tv_change_tip;
      TextView tvChangeTip = (TextView) rootView.findViewById(id);
      if (tvChangeTip == null) {
        break missingId;
      }

      id = R.id.tv_set_answer_type;
      TextView tvSetAnswerType = (TextView) rootView.findViewById(id);
      if (tvSetAnswerType == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetAnswerTypeBinding(rootView, rvType, stvGuide, tvChangeTip,
          tvSetAnswerType, tvTip, view, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Attaches layout_home_work_create_set_answer_sheet to a required parent and exposes a
 * SetAnswerSheetHeaderView and a RecyclerView found under it. inflate fills the parent and then
 * binds that same parent, so getRoot returns the container the caller supplied. Any missing id
 * ends in a NullPointerException naming it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetHeaderView;

public final class LayoutHomeWorkCreateSetAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SetAnswerSheetHeaderView headerView;

  @NonNull
  public final RecyclerView rvSetAnswerSheet;

  private LayoutHomeWorkCreateSetAnswerSheetBinding(@NonNull View rootView,
      @NonNull SetAnswerSheetHeaderView headerView, @NonNull RecyclerView rvSetAnswerSheet) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvSetAnswerSheet = rvSetAnswerSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_work_create_set_answer_sheet, parent);
    // The content was added to parent by the inflate call above, so parent is the view searched.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field headerView is looked up by the id headerview, so renaming the id means updating
      // this line too.
      id = R.id.headerview;
      SetAnswerSheetHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rv_set_answer_sheet;
      RecyclerView rvSetAnswerSheet = rootView.findViewById(id);
      if (rvSetAnswerSheet == null) {
        break missingId;
      }

      // Reached only when both views exist; no cast is made on rootView.
      return new LayoutHomeWorkCreateSetAnswerSheetBinding(rootView, headerView, rvSetAnswerSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

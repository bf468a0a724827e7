/*
 * Wraps the view tree inflated from R.layout.fragment_register_school, so callers reach its two
 * RecyclerViews, search layout, header and two TextViews through final fields instead of repeated
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind resolves
 * each child by ID once and builds the instance through the private constructor. bind can also be
 * called directly on a root that is already inflated.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentRegisterSchoolBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView letterListView;

  @NonNull
  public final RecyclerView schoolListView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final TextView citySearchText;

  @NonNull
  public final TextView schoolCityText;

  private FragmentRegisterSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView letterListView, @NonNull RecyclerView schoolListView,
      @NonNull RelativeLayout searchLayout, @NonNull CommonHeadView titleView,
      @NonNull TextView citySearchText, @NonNull TextView schoolCityText) {
    this.rootView = rootView;
    this.letterListView = letterListView;
    this.schoolListView = schoolListView;
    this.searchLayout = searchLayout;
    this.titleView = titleView;
    this.citySearchText = citySearchText;
    this.schoolCityText = schoolCityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so bind receives this same root. If attachToParent is true while
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSchoolBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its ID.
    int id;
    // Views are looked up in a fixed order: letter list, school list, search layout, title, city
    // search text, school city text. id keeps the last ID tried, so the error names the first view
    // missing in that order.
    missingId: {
      id = R.id.rl_letter_list;
      RecyclerView letterListView = rootView.findViewById(id);
      if (letterListView == null) {
        break missingId;
      }

      id = R.id.rl_school_list;
      RecyclerView schoolListView = rootView.findViewById(id);
      if (schoolListView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_city_search;
      TextView citySearchText = rootView.findViewById(id);
      if (citySearchText == null) {
        break missingId;
      }

      id = R.id.tv_school_city;
      TextView schoolCityText = rootView.findViewById(id);
      if (schoolCityText == null) {
        break missingId;
      }

      return new FragmentRegisterSchoolBinding((LinearLayout) rootView, letterListView,
          schoolListView, searchLayout, titleView, citySearchText, schoolCityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

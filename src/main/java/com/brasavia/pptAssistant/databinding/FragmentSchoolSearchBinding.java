/*
 * Binds the fragment_school_search layout: an InputView, a RecyclerView, a CommonHeadView and a
 * TextView under a ConstraintLayout root, each exposed as a final public field. Both inflate
 * overloads end in bind, which looks the four up by id in that order. bind throws a
 * NullPointerException with the first missing id's name, so callers never receive a partly filled
 * binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.login.view.InputView;

public final class FragmentSchoolSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare ll_city_search as an InputView or a subclass. A mismatch shows up in
   * bind as a ClassCastException, not as the missing-view error.
   */
  @NonNull
  public final InputView llCitySearch;

  @NonNull
  public final RecyclerView rlSchoolList;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvStartSearch;

  private FragmentSchoolSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView llCitySearch, @NonNull RecyclerView rlSchoolList,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvStartSearch) {
    this.rootView = rootView;
    this.llCitySearch = llCitySearch;
    this.rlSchoolList = rlSchoolList;
    this.rlTitle = rlTitle;
    this.tvStartSearch = tvStartSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if requested, attached afterwards with addView, which
    // throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_school_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_city_search;
      InputView llCitySearch = rootView.findViewById(id);
      if (llCitySearch == null) {
        break missingId;
      }

      id = R.id.rl_school_list;
      RecyclerView rlSchoolList = rootView.findViewById(id);
      if (rlSchoolList == null) {
        break missingId;
      }

      // Other layouts in this package also use rl_title. Each binding searches only its own root,
      // so the shared id resolves to this layout's header.
      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_search;
      TextView tvStartSearch = rootView.findViewById(id);
      if (tvStartSearch == null) {
        break missingId;
      }

      return new FragmentSchoolSearchBinding((ConstraintLayout) rootView, llCitySearch,
          rlSchoolList, rlTitle, tvStartSearch);
    }
    // id is left at the failed lookup, for example R.id.tv_start_search when only the search label
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout fragment_city_search to a ConstraintLayout root and four typed children: an
 * InputView, a RecyclerView, a CommonHeadView and a TextView. Every instance comes from bind,
 * called directly or through inflate. bind resolves the four ids in order and fails fast on the
 * first one absent.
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

public final class FragmentCitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project InputView, so the element with id ll_city_search must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InputView llCitySearch;

  @NonNull
  public final RecyclerView rlCityList;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvStartSearch;

  private FragmentCitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView llCitySearch, @NonNull RecyclerView rlCityList,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvStartSearch) {
    this.rootView = rootView;
    this.llCitySearch = llCitySearch;
    this.rlCityList = rlCityList;
    this.rlTitle = rlTitle;
    this.tvStartSearch = tvStartSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The optional parent only supplies LayoutParams, and addView runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error. With ll_city_search and tv_start_search both absent, the
      // message names ll_city_search, because the block is left at the first null.
      id = R.id.ll_city_search;
      InputView llCitySearch = rootView.findViewById(id);
      if (llCitySearch == null) {
        break missingId;
      }

      id = R.id.rl_city_list;
      RecyclerView rlCityList = rootView.findViewById(id);
      if (rlCityList == null) {
        break missingId;
      }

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

      return new FragmentCitySearchBinding((ConstraintLayout) rootView, llCitySearch, rlCityList,
          rlTitle, tvStartSearch);
    }
    // Runs only after a break. On success, the return inside the block skips it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout fragment_city_select, rooted at a LinearLayout, to eight child views: two
 * RecyclerViews, an ImageView, a RelativeLayout, a CommonHeadView and three TextViews. The two
 * inflate overloads differ only in whether a parent supplies LayoutParams and receives the view.
 * Both end in bind, which verifies all eight ids before any object is built, so a partly bound
 * instance is never returned.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView. Since Button extends TextView, a Button with id btn_start_location also
   * binds here.
   */
  @NonNull
  public final TextView btnStartLocation;

  @NonNull
  public final ImageView imgLocation;

  /**
   * rl_city_list and rl_letter are separate RecyclerViews, each resolved by its own id. Swapping
   * the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final RecyclerView rlCityList;

  @NonNull
  public final RecyclerView rlLetter;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvCitySearch;

  @NonNull
  public final TextView tvLocation;

  private FragmentCitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartLocation, @NonNull ImageView imgLocation,
      @NonNull RecyclerView rlCityList, @NonNull RecyclerView rlLetter,
      @NonNull RelativeLayout rlSearch, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvCitySearch, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.btnStartLocation = btnStartLocation;
    this.imgLocation = imgLocation;
    this.rlCityList = rlCityList;
    this.rlLetter = rlLetter;
    this.rlSearch = rlSearch;
    this.rlTitle = rlTitle;
    this.tvCitySearch = tvCitySearch;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, no LayoutParams from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root itself and its descendants, so each id here may sit at any
      // depth inside the inflated tree.
      id = R.id.btn_start_location;
      TextView btnStartLocation = rootView.findViewById(id);
      if (btnStartLocation == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.rl_city_list;
      RecyclerView rlCityList = rootView.findViewById(id);
      if (rlCityList == null) {
        break missingId;
      }

      id = R.id.rl_letter;
      RecyclerView rlLetter = rootView.findViewById(id);
      if (rlLetter == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_city_search;
      TextView tvCitySearch = rootView.findViewById(id);
      if (tvCitySearch == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The LinearLayout cast is checked last. A root of another type passes every lookup and then
      // fails here with ClassCastException.
      return new FragmentCitySelectBinding((LinearLayout) rootView, btnStartLocation, imgLocation,
          rlCityList, rlLetter, rlSearch, rlTitle, tvCitySearch, tvLocation);
    }
    // For example, a layout with everything but tv_location reaches this line after seven
    // successful lookups, and the message names tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_register_district layout: a LinearLayout root holding a header view, a city
 * label and a list of districts. inflate creates the tree and delegates to bind. bind looks up the
 * three required children in turn and then either returns an object whose fields are all non-null
 * or throws naming the first absent id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentRegisterDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView districtList;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final TextView districtCityText;

  private FragmentRegisterDistrictBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView districtList, @NonNull CommonHeadView titleView,
      @NonNull TextView districtCityText) {
    this.rootLayout = rootLayout;
    this.districtList = districtList;
    this.titleView = titleView;
    this.districtCityText = districtCityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRegisterDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens below, and it
    // dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterDistrictBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rl_district_list;
      RecyclerView districtList = rootView.findViewById(id);
      if (districtList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_district_city;
      TextView districtCityText = rootView.findViewById(id);
      if (districtCityText == null) {
        break missingId;
      }

      // Reaching this point means all three lookups succeeded. The root must still be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentRegisterDistrictBinding((LinearLayout) rootView, districtList, titleView,
          districtCityText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // identifies the missing entry, for example tv_district_city when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

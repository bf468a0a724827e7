/*
 * Binds R.layout.item_city_select: a ConstraintLayout root with three TextViews. The inflate
 * overloads create the tree and pass it to bind. bind looks up the three ids in order and returns
 * the binding only when every view exists; otherwise it throws NullPointerException naming the
 * first absent id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityPinyin;

  @NonNull
  public final TextView tvPhaseName;

  private ItemCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCityName, @NonNull TextView tvCityPinyin, @NonNull TextView tvPhaseName) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvCityPinyin = tvCityPinyin;
    this.tvPhaseName = tvPhaseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes wait until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root rather than parent; attaching
    // happens separately.
    View root = inflater.inflate(R.layout.item_city_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySelectBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order name, pinyin, phase. If tv_city_pinyin and tv_phase_name are
      // both missing, the error names tv_city_pinyin.
      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_city_pinyin;
      TextView tvCityPinyin = rootView.findViewById(id);
      if (tvCityPinyin == null) {
        break missingId;
      }

      id = R.id.tv_phase_name;
      TextView tvPhaseName = rootView.findViewById(id);
      if (tvPhaseName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // after all three lookups pass.
      return new ItemCitySelectBinding((ConstraintLayout) rootView, tvCityName, tvCityPinyin,
          tvPhaseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, and getResourceName converts it into a readable name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

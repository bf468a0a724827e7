/*
 * Binds R.layout.item_city_letter, a LinearLayout root holding one TextView. An instance comes
 * from inflate, which creates the tree and passes it to bind, or from bind applied to an existing
 * tree. bind throws NullPointerException with the id's resource name when the text view is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemCityLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityLetter;

  private ItemCityLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCityLetter) {
    this.rootView = rootView;
    this.tvCityLetter = tvCityLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached (attachToRoot false) so the returned view is the item itself; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_city_letter, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent calls addView on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLetterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_city_letter;
      TextView tvCityLetter = rootView.findViewById(id);
      if (tvCityLetter == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when
      // tv_city_letter was found.
      return new ItemCityLetterBinding((LinearLayout) rootView, tvCityLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after the break; the message names tv_city_letter by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

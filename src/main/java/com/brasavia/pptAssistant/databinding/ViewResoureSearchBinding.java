/*
 * Binds view_resoure_search, which is inflated into a supplied parent and provides an EditText and
 * two ImageViews. inflate attaches the layout's views to the parent and binds from it, so getRoot
 * returns the caller's own view group. bind looks up the three ids in order and throws on the
 * first one that is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ViewResoureSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  private ViewResoureSearchBinding(@NonNull View rootView, @NonNull EditText edtInput,
      @NonNull ImageView ivClear, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResoureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form: the views land in parent and parent is what bind searches.
    inflater.inflate(R.layout.view_resoure_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewResoureSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // These ids use mixed case (edt_Input, iv_Clear, iv_Icon) and must match the layout's ids
      // exactly, since lookup compares the R int values.
      id = R.id.edt_Input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_Clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_Icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // With all three found, the binding keeps the given view itself as its root, with no cast.
      return new ViewResoureSearchBinding(rootView, edtInput, ivClear, ivIcon);
    }
    // If only iv_Clear is missing, edt_Input has already been found, id holds iv_Clear, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

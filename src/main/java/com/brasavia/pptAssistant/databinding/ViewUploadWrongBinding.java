/*
 * Binds view_upload_wrong, whose views are inflated straight into a caller's parent, and exposes
 * two RecyclerViews and two TextViews found beneath it. inflate attaches the layout to the parent
 * and binds from that parent, so the parent doubles as the root. bind requires all four ids and
 * throws on the first one that is not found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ViewUploadWrongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final RecyclerView rvSmallList;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvErrorCount;

  private ViewUploadWrongBinding(@NonNull View rootView, @NonNull RecyclerView rvImageList,
      @NonNull RecyclerView rvSmallList, @NonNull TextView tvBigTitle,
      @NonNull TextView tvErrorCount) {
    this.rootView = rootView;
    this.rvImageList = rvImageList;
    this.rvSmallList = rvSmallList;
    this.tvBigTitle = tvBigTitle;
    this.tvErrorCount = tvErrorCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadWrongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form: the inflater adds the views to parent and returns parent, which is why
    // parent is the view bound.
    inflater.inflate(R.layout.view_upload_wrong, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUploadWrongBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Searched in the order rv_image_list, rv_small_list, tv_big_title, tv_error_count; with
      // both text views missing, for example, the error names tv_big_title.
      id = R.id.rv_image_list;
      RecyclerView rvImageList = rootView.findViewById(id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.rv_small_list;
      RecyclerView rvSmallList = rootView.findViewById(id);
      if (rvSmallList == null) {
        break missingId;
      }

      id = R.id.tv_big_title;
      TextView tvBigTitle = rootView.findViewById(id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      TextView tvErrorCount = rootView.findViewById(id);
      if (tvErrorCount == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, so no field is ever left null.
      return new ViewUploadWrongBinding(rootView, rvImageList, rvSmallList, tvBigTitle,
          tvErrorCount);
    }
    // getResourceName turns the int id into package:id/name text so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

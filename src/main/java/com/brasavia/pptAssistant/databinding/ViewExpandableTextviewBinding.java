/*
 * Binds the view_expandable_textview layout. inflate adds the layout's contents straight into a
 * parent the caller supplies, and bind then finds a SuperTextView and a TextView by id. The parent
 * is kept as the binding's root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewExpandableTextviewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final SuperTextView stvExpand;

  @NonNull
  public final TextView tvContent;

  private ViewExpandableTextviewBinding(@NonNull View root, @NonNull SuperTextView stvExpand,
      @NonNull TextView tvContent) {
    this.root = root;
    this.stvExpand = stvExpand;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this test fails with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the result is ignored and
    // bind searches parent, including any children it already held; findViewById takes the first
    // view with a matching id.
    inflater.inflate(R.layout.view_expandable_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpandableTextviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // If both views are missing, stv_expand is reported because it is checked first.
    missingId: {
      id = R.id.stv_expand;
      SuperTextView stvExpand = rootView.findViewById(id);
      if (stvExpand == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewExpandableTextviewBinding(rootView, stvExpand, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

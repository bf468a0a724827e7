/*
 * Binds the views of the item_login_type_dialog layout: a logo image and three text views under a
 * RelativeLayout root. inflate inflates the layout and forwards the root to bind, which searches
 * for img_logo, tv_content, tv_login_tip and tv_name in that order. A binding is returned only
 * when all four are found. The first id that is not found is reported through a
 * NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemLoginTypeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ItemLoginTypeDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
      @NonNull TextView tvContent, @NonNull TextView tvLoginTip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvContent = tvContent;
    this.tvLoginTip = tvLoginTip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only the explicit addView attaches the root, and only when attachToParent is true, which
   * requires a non-null parent. Otherwise parent just supplies layout params during inflation.
   */
  @NonNull
  public static ItemLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_login_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds the id of the current lookup, so a break leaves it naming the missing view. If
   * tv_content is missing, tv_login_tip and tv_name are never searched. After all four lookups
   * succeed, the root is cast to RelativeLayout.
   */
  @NonNull
  public static ItemLoginTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = (TextView) rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLoginTypeDialogBinding((RelativeLayout) rootView, imgLogo, tvContent,
          tvLoginTip, tvName);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which becomes part
    // of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

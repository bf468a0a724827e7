/*
 * Inflates the dialog_version_update layout and exposes its RelativeLayout root and seven
 * descendant views as final fields, with the root held a second time as rootRelative. inflate
 * builds the tree and passes the root to bind. bind casts the root partway through its checks,
 * then looks up the remaining ids in order and throws, naming the first one absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup, so getRoot
   * and this field return the identical RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootRelative;

  /**
   * Typed ConstraintLayout, so the view under R.id.image must be a ConstraintLayout, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout image;

  @NonNull
  public final ImageView imgDialogClose;

  @NonNull
  public final ScrollView svFlow;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUpdate;

  private DialogVersionUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout rootRelative,
      @NonNull ConstraintLayout image, @NonNull ImageView imgDialogClose, @NonNull ScrollView svFlow,
      @NonNull TextView text, @NonNull TextView tvMessage, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.rootRelative = rootRelative;
    this.image = image;
    this.imgDialogClose = imgDialogClose;
    this.svFlow = svFlow;
    this.text = text;
    this.tvMessage = tvMessage;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No lookup or null check is done here; the root itself is used. This cast runs only after
      // constraintLayout is found, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, before the later ids are checked. id is left unchanged
      // because this step cannot break out of the block.
      RelativeLayout rootRelative = (RelativeLayout) rootView;

      id = R.id.image;
      ConstraintLayout image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_dialog_close;
      ImageView imgDialogClose = rootView.findViewById(id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.sv_flow;
      ScrollView svFlow = rootView.findViewById(id);
      if (svFlow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as rootRelative.
      return new DialogVersionUpdateBinding((RelativeLayout) rootView, constraintLayout,
          rootRelative, image, imgDialogClose, svFlow, text, tvMessage, tvUpdate);
    }
    // For instance, a layout that has constraintLayout, image and img_dialog_close but lacks
    // sv_flow reports sv_flow; text, tv_message and tv_update are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

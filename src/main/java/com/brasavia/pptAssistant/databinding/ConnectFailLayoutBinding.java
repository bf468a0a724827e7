/*
 * Binds the connect_fail_layout view tree to typed fields. inflate builds the tree from the layout
 * resource, adds it to a parent on request, and hands it to bind. bind looks up six child views by
 * id and wraps them with the RelativeLayout root. Both inflate overloads end in bind, so a binding
 * is only created once every required child has been found.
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

public final class ConnectFailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView disconnectImage;

  @NonNull
  public final TextView scanCodeText;

  @NonNull
  public final TextView reconnectText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Private so instances come only from bind, after each view has passed its null check.
   */
  private ConnectFailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView disconnectImage, @NonNull TextView scanCodeText,
      @NonNull TextView reconnectText, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.disconnectImage = disconnectImage;
    this.scanCodeText = scanCodeText;
    this.reconnectText = reconnectText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root, so bind can cast it; the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.connect_fail_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed; the
    // success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.iv_DisConnect;
      ImageView disconnectImage = rootView.findViewById(id);
      if (disconnectImage == null) {
        break missingId;
      }

      id = R.id.scan_code;
      TextView scanCodeText = rootView.findViewById(id);
      if (scanCodeText == null) {
        break missingId;
      }

      id = R.id.tv_re_connect;
      TextView reconnectText = rootView.findViewById(id);
      if (reconnectText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with a
      // ClassCastException.
      return new ConnectFailLayoutBinding((RelativeLayout) rootView, disconnectImage, scanCodeText,
          reconnectText, tipText, titleText, divider);
    }
    // Turns the numeric id into its full name for the message. For example, if tv_tip is absent,
    // the break happens with id equal to R.id.tv_tip and the message ends in
    // com.brasavia.pptAssistant:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

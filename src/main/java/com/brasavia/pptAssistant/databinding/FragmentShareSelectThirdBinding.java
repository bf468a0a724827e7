/*
 * Gives typed access to the views of the fragment_share_select_third layout: a container, six
 * SuperTextView fields, three TextView fields and two plain View fields. Inflating creates the
 * tree unattached and optionally adds it to a parent. bind then resolves each of the twelve
 * children by id, and the private constructor runs only when all are present. A binding therefore
 * always holds non-null references into one view tree, whose root getRoot returns.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class FragmentShareSelectThirdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ConstraintLayout that bind cast the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final SuperTextView stvLinkShare;

  @NonNull
  public final SuperTextView stvQqShare;

  @NonNull
  public final SuperTextView stvQqzoneShare;

  @NonNull
  public final SuperTextView stvQrcodeShare;

  @NonNull
  public final SuperTextView stvWeixinShare;

  @NonNull
  public final SuperTextView stvWeixinZoneShare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDriver;

  @NonNull
  public final View viewDriver2;

  /**
   * Six SuperTextView parameters sit side by side, so swapping two of them still compiles but
   * wires each field to the other's view; the order must follow bind's final call.
   */
  private FragmentShareSelectThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull SuperTextView stvLinkShare,
      @NonNull SuperTextView stvQqShare, @NonNull SuperTextView stvQqzoneShare,
      @NonNull SuperTextView stvQrcodeShare, @NonNull SuperTextView stvWeixinShare,
      @NonNull SuperTextView stvWeixinZoneShare, @NonNull TextView tvCancel,
      @NonNull TextView tvShareTip, @NonNull TextView tvTitle, @NonNull View viewDriver,
      @NonNull View viewDriver2) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.stvLinkShare = stvLinkShare;
    this.stvQqShare = stvQqShare;
    this.stvQqzoneShare = stvQqzoneShare;
    this.stvQrcodeShare = stvQrcodeShare;
    this.stvWeixinShare = stvWeixinShare;
    this.stvWeixinZoneShare = stvWeixinZoneShare;
    this.tvCancel = tvCancel;
    this.tvShareTip = tvShareTip;
    this.tvTitle = tvTitle;
    this.viewDriver = viewDriver;
    this.viewDriver2 = viewDriver2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareSelectThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params from the XML are not applied through a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSelectThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. Attaching, when asked,
    // is done by addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_share_select_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSelectThirdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cl_share;
      ConstraintLayout clShare = rootView.findViewById(id);
      if (clShare == null) {
        break missingId;
      }

      // SuperTextView is an imported library class; the lookup only checks that a view with this
      // id exists and is of that class, else ClassCastException.
      id = R.id.stv_link_share;
      SuperTextView stvLinkShare = rootView.findViewById(id);
      if (stvLinkShare == null) {
        break missingId;
      }

      id = R.id.stv_qq_share;
      SuperTextView stvQqShare = rootView.findViewById(id);
      if (stvQqShare == null) {
        break missingId;
      }

      id = R.id.stv_qqzone_share;
      SuperTextView stvQqzoneShare = rootView.findViewById(id);
      if (stvQqzoneShare == null) {
        break missingId;
      }

      id = R.id.stv_qrcode_share;
      SuperTextView stvQrcodeShare = rootView.findViewById(id);
      if (stvQrcodeShare == null) {
        break missingId;
      }

      id = R.id.stv_weixin_share;
      SuperTextView stvWeixinShare = rootView.findViewById(id);
      if (stvWeixinShare == null) {
        break missingId;
      }

      id = R.id.stv_weixin_zone_share;
      SuperTextView stvWeixinZoneShare = rootView.findViewById(id);
      if (stvWeixinZoneShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_tip;
      TextView tvShareTip = rootView.findViewById(id);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with this id passes; absence is the only way this
      // lookup fails.
      id = R.id.view_driver;
      View viewDriver = rootView.findViewById(id);
      if (viewDriver == null) {
        break missingId;
      }

      id = R.id.view_driver2;
      View viewDriver2 = rootView.findViewById(id);
      if (viewDriver2 == null) {
        break missingId;
      }

      // Reached once all twelve lookups succeed; the ConstraintLayout cast applies to the root
      // itself and fails with ClassCastException for any other root class.
      return new FragmentShareSelectThirdBinding((ConstraintLayout) rootView, clShare, stvLinkShare,
          stvQqShare, stvQqzoneShare, stvQrcodeShare, stvWeixinShare, stvWeixinZoneShare, tvCancel,
          tvShareTip, tvTitle, viewDriver, viewDriver2);
    }
    // id still holds the id assigned just before the failing check, for example view_driver2's
    // when only that view is missing, so the message points at the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_myclass_member_invite layout: a Switch, a member type label and
 * two divider views under a ConstraintLayout root. Inflation goes through the two inflate
 * overloads into bind, and bind can also wrap a view inflated elsewhere. Lookups run in the order
 * switch_invite, tv_member_type, view_driver1, view_driver2. The first id that findViewById cannot
 * resolve in the root's subtree is reported by name in a NullPointerException, so a returned
 * binding always has all four views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemMyclassMemberInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a platform Switch, so its checked state is read and set through the standard
   * CompoundButton methods.
   */
  @NonNull
  public final Switch switchInvite;

  @NonNull
  public final TextView tvMemberType;

  @NonNull
  public final View viewDriver1;

  @NonNull
  public final View viewDriver2;

  private ItemMyclassMemberInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchInvite, @NonNull TextView tvMemberType, @NonNull View viewDriver1,
      @NonNull View viewDriver2) {
    this.rootView = rootView;
    this.switchInvite = switchInvite;
    this.tvMemberType = tvMemberType;
    this.viewDriver1 = viewDriver1;
    this.viewDriver2 = viewDriver2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyclassMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyclassMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the inflated root as the result; if the inflater attached it, the
    // inflater would return parent, and bind would then wrap the parent as its root.
    View root = inflater.inflate(R.layout.item_myclass_member_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyclassMemberInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so the throw after the block names the view whose
      // lookup failed.
      id = R.id.switch_invite;
      Switch switchInvite = rootView.findViewById(id);
      if (switchInvite == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      TextView tvMemberType = rootView.findViewById(id);
      if (tvMemberType == null) {
        break missingId;
      }

      id = R.id.view_driver1;
      View viewDriver1 = rootView.findViewById(id);
      if (viewDriver1 == null) {
        break missingId;
      }

      id = R.id.view_driver2;
      View viewDriver2 = rootView.findViewById(id);
      if (viewDriver2 == null) {
        break missingId;
      }

      return new ItemMyclassMemberInviteBinding((ConstraintLayout) rootView, switchInvite,
          tvMemberType, viewDriver1, viewDriver2);
    }
    // Reached only through a break. For example, if switch_invite exists but tv_member_type does
    // not, id holds R.id.tv_member_type here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

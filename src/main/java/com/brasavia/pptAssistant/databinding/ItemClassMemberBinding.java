/*
 * Wraps the item_class_member layout, a ConstraintLayout row with an avatar, a connect icon, an
 * online icon and a SuperTextView name. inflate creates the tree, and bind resolves the four
 * children in order. bind either returns a holder whose public fields are all non-null or throws
 * on the first child it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemClassMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final SuperTextView tvMemberName;

  private ItemClassMemberBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivConnect, @NonNull ImageView ivOnline,
      @NonNull SuperTextView tvMemberName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivConnect = ivConnect;
    this.ivOnline = ivOnline;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order avatar, connect, online, name. findViewById searches rootView
      // itself and all its descendants.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      SuperTextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemClassMemberBinding((ConstraintLayout) rootView, ivAvatar, ivConnect, ivOnline,
          tvMemberName);
    }
    // This line is reached only after a break, and id then holds the id of the first missing view.
    // For example, if iv_online is absent, the avatar and connect views were found and the message
    // names iv_online, because the name lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

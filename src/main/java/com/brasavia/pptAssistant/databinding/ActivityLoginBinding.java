/*
 * Wraps the activity_login layout as a holder of four required views under a ConstraintLayout
 * root: a FrameLayout content slot, a logo image, a SuperTextView and a version TextView. Callers
 * either inflate, which creates the tree and delegates to bind, or call bind on an existing tree.
 * bind does every lookup and check, and the private constructor means no holder exists without all
 * four views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SuperTextView switchLoginText;

  @NonNull
  public final TextView versionText;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull ImageView logoImage,
      @NonNull SuperTextView switchLoginText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.logoImage = logoImage;
    this.switchLoginText = switchLoginText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false on the inflater and applied afterwards with addView, so the
    // tree handed to bind is the same whether or not it gets attached. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both iv_logo and tv_version are
    // absent, only iv_logo is named in the message.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_switch_login;
      SuperTextView switchLoginText = rootView.findViewById(id);
      if (switchLoginText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, only after all four lookups have succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, fragmentContent, logoImage,
          switchLoginText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_njedu_login to typed fields: inflate builds the views, bind resolves eight
 * required children by id in a fixed order, and the private constructor stores them beside the
 * RelativeLayout root. Several ids differ from the field names, such as fl_title for titleLayout,
 * ll_info for infoLayout and rl_content for contentLayout. The lookups in bind are therefore the
 * mapping to check when the layout changes. A missing child throws NullPointerException naming its
 * id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentNjeduLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CommonHeadView titleBar;

  @NonNull
  public final TextView userInfoText;

  /**
   * Private and reached only from bind after all eight lookups succeed, so none of the fields is
   * null.
   */
  private FragmentNjeduLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
      @NonNull LinearLayout titleLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull LinearLayout refreshLayout, @NonNull TextView loginTip,
      @NonNull RelativeLayout contentLayout, @NonNull CommonHeadView titleBar,
      @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.titleLayout = titleLayout;
    this.infoLayout = infoLayout;
    this.refreshLayout = refreshLayout;
    this.loginTip = loginTip;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.userInfoText = userInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNjeduLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNjeduLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned for bind; the parent, if any,
    // only supplies layout params at this step.
    View root = inflater.inflate(R.layout.fragment_njedu_login, parent, false);
    // Attaching calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNjeduLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // findViewById's generic return is cast to LinearLayout at this assignment, so if the layout
      // declares fl_title as another view type, ClassCastException is thrown here instead of the
      // missing-view error.
      id = R.id.fl_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = rootView.findViewById(id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Only rootView and its descendants are searched, so rl_title resolves to the CommonHeadView
      // inside this layout alone.
      id = R.id.rl_title;
      CommonHeadView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView userInfoText = rootView.findViewById(id);
      if (userInfoText == null) {
        break missingId;
      }

      return new FragmentNjeduLoginBinding((RelativeLayout) rootView, loginButton, titleLayout,
          infoLayout, refreshLayout, loginTip, contentLayout, titleBar, userInfoText);
    }
    // Reached only after a break; id names the first view, in lookup order, that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

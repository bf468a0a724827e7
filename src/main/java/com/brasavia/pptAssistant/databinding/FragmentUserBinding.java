/*
 * Gives typed access to the user screen, whose root is a LinearLayout holding fourteen child
 * views: seven ConstraintLayout rows, a RelativeLayout, a CommonHeadView, an ImageView and four
 * TextViews. inflate builds the tree from R.layout.fragment_user and hands it to bind. bind
 * resolves every child by id in a fixed order, then either returns a filled holder or throws with
 * the name of the first id it could not find. The fields are public and final, so callers read the
 * views directly but cannot replace them.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout, and bind casts the view it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clCheckUpdate;

  @NonNull
  public final ConstraintLayout clClearCache;

  @NonNull
  public final ConstraintLayout clCorrectSetting;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clModifyPassword;

  @NonNull
  public final ConstraintLayout clMyClass;

  @NonNull
  public final ImageView ivCorrectSetting;

  @NonNull
  public final RelativeLayout rlLogout;

  /**
   * Typed CommonHeadView, so the element with id rl_title1 must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonHeadView rlTitle1;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCorrectSetting;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, and reached only from bind after all fourteen lookups succeed, so no field of a built
   * holder is null.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAbout,
      @NonNull ConstraintLayout clCheckUpdate, @NonNull ConstraintLayout clClearCache,
      @NonNull ConstraintLayout clCorrectSetting, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clModifyPassword, @NonNull ConstraintLayout clMyClass,
      @NonNull ImageView ivCorrectSetting, @NonNull RelativeLayout rlLogout,
      @NonNull CommonHeadView rlTitle1, @NonNull TextView tvCacheSize,
      @NonNull TextView tvCorrectSetting, @NonNull TextView tvItem, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clCheckUpdate = clCheckUpdate;
    this.clClearCache = clClearCache;
    this.clCorrectSetting = clCorrectSetting;
    this.clFeedback = clFeedback;
    this.clModifyPassword = clModifyPassword;
    this.clMyClass = clMyClass;
    this.ivCorrectSetting = ivCorrectSetting;
    this.rlLogout = rlLogout;
    this.rlTitle1 = rlTitle1;
    this.tvCacheSize = tvCacheSize;
    this.tvCorrectSetting = tvCorrectSetting;
    this.tvItem = tvItem;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes take no effect until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view itself when attachToParent
    // is true. That path requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while id
    // still holds the failing id. For example, if cl_feedback is absent, the first four lookups
    // succeed, id becomes R.id.cl_feedback, the null check breaks, and the nine later ids are
    // never checked.
    missingId: {
      id = R.id.cl_about;
      ConstraintLayout clAbout = rootView.findViewById(id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_check_update;
      ConstraintLayout clCheckUpdate = rootView.findViewById(id);
      if (clCheckUpdate == null) {
        break missingId;
      }

      id = R.id.cl_clear_cache;
      ConstraintLayout clClearCache = rootView.findViewById(id);
      if (clClearCache == null) {
        break missingId;
      }

      id = R.id.cl_correct_setting;
      ConstraintLayout clCorrectSetting = rootView.findViewById(id);
      if (clCorrectSetting == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout clFeedback = rootView.findViewById(id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.cl_modify_password;
      ConstraintLayout clModifyPassword = rootView.findViewById(id);
      if (clModifyPassword == null) {
        break missingId;
      }

      id = R.id.cl_my_class;
      ConstraintLayout clMyClass = rootView.findViewById(id);
      if (clMyClass == null) {
        break missingId;
      }

      id = R.id.iv_correct_setting;
      ImageView ivCorrectSetting = rootView.findViewById(id);
      if (ivCorrectSetting == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = rootView.findViewById(id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_title1;
      // This cast is where a wrong element type under rl_title1 would fail; a ClassCastException
      // there escapes without the missing-view message.
      CommonHeadView rlTitle1 = rootView.findViewById(id);
      if (rlTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_correct_setting;
      TextView tvCorrectSetting = rootView.findViewById(id);
      if (tvCorrectSetting == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // The id name uses mixed case (tv_versionName), so a missing view here is reported as
      // "<package>:id/tv_versionName".
      id = R.id.tv_versionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all fourteen lookups have
      // passed.
      return new FragmentUserBinding((LinearLayout) rootView, clAbout, clCheckUpdate, clClearCache,
          clCorrectSetting, clFeedback, clModifyPassword, clMyClass, ivCorrectSetting, rlLogout,
          rlTitle1, tvCacheSize, tvCorrectSetting, tvItem, tvVersionName);
    }
    // getResourceName maps the int back to "package:type/entry" text. If the id is not known to
    // these resources, it throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

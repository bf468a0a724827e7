/*
 * Binds the unified share layout's view tree to typed fields. inflate builds the tree from the
 * layout resource, can add it to a parent, and passes the root to bind. bind looks up three
 * required child views by id and stores them with the root in an immutable holder. If any of them
 * is absent, bind throws a NullPointerException naming the first missing id. The root is cast to
 * LinearLayout, so the layout's top element must be one or construction fails with a
 * ClassCastException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUnifiedShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final CommonHeadView rlTitle;

  private ActivityUnifiedShareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull MagicIndicator mMagicIndicator,
      @NonNull CommonHeadView rlTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.mMagicIndicator = mMagicIndicator;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnifiedShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container; use
    // the three-argument form when the root will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnifiedShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params here, and
    // attaching is done by hand below so bind sees the same root either way. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_unified_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnifiedShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Lookups run in field order and stop at the first miss, so the reported id is the earliest
    // missing one, not a full list.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      return new ActivityUnifiedShareBinding((LinearLayout) rootView, flContainer, mMagicIndicator,
          rlTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

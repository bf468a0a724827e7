/*
 * Binds the fragment_interactive_message_main layout, whose ConstraintLayout root holds a
 * constraint Group, a CommonEmptyView, a MagicIndicator and a ViewPager. The inflate overloads
 * produce the tree and call bind, which resolves the four ids in order and returns a binding only
 * when all are present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonEmptyView;
import com.brasavia.pptAssistant.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentInteractiveMessageMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * field's visibility affects those views rather than a widget of its own; it must still exist
   * under group_interactive_main for bind to succeed.
   */
  @NonNull
  public final Group groupInteractiveMain;

  @NonNull
  public final CommonEmptyView layoutEmpty;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentInteractiveMessageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupInteractiveMain, @NonNull CommonEmptyView layoutEmpty,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.groupInteractiveMain = groupInteractiveMain;
    this.layoutEmpty = layoutEmpty;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is unattached and its root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is always the root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_interactive_message_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveMessageMainBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.group_interactive_main;
      Group groupInteractiveMain = rootView.findViewById(id);
      if (groupInteractiveMain == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      CommonEmptyView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup above returned non-null by this point, so all public fields are non-null as
      // annotated.
      return new FragmentInteractiveMessageMainBinding((ConstraintLayout) rootView,
          groupInteractiveMain, layoutEmpty, magicIndicator, viewPager);
    }
    // For example, a tree lacking both magic_indicator and view_pager reports magic_indicator, the
    // earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

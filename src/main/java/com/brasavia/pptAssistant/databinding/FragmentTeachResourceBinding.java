/*
 * Gives typed access to the teach-resource screen: a ConstraintLayout root holding a popup view, a
 * MagicIndicator tab strip, a SuperTextView, a NoScrollViewPager and two plain views. Both inflate
 * overloads build the tree from R.layout.fragment_teach_resource and pass it to bind. bind looks
 * up each child by id and returns a holder only when all six are found; otherwise it throws,
 * naming the first missing id. The holder does no work after it is built; it only keeps the
 * references.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTeachResourceBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which fixes the root's type as ConstraintLayout;
   * bind casts the incoming view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View popupView;

  @NonNull
  public final MagicIndicator tabLayoutType;

  @NonNull
  public final SuperTextView tvAddResource;

  @NonNull
  public final View view;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final View viewTabLayout;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been
   * checked for null.
   */
  private FragmentTeachResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View popupView, @NonNull MagicIndicator tabLayoutType,
      @NonNull SuperTextView tvAddResource, @NonNull View view,
      @NonNull NoScrollViewPager viewPager, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.popupView = popupView;
    this.tabLayoutType = tabLayoutType;
    this.tvAddResource = tvAddResource;
    this.view = view;
    this.viewPager = viewPager;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false here; attaching happens in the next step only when asked. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_teach_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachResourceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so a break leaves it naming the view that
    // was not found. Lookups run in the listed order and stop at the first gap. For example, if
    // popup_view and tabLayout_type are found but tv_add_resource is not, id is
    // R.id.tv_add_resource at the break, and the remaining three ids are never checked.
    missingId: {
      id = R.id.popup_view;
      View popupView = rootView.findViewById(id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.tabLayout_type;
      MagicIndicator tabLayoutType = rootView.findViewById(id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = R.id.tv_add_resource;
      SuperTextView tvAddResource = rootView.findViewById(id);
      if (tvAddResource == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tabLayout;
      View viewTabLayout = rootView.findViewById(id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout, even
      // though all six children were found.
      return new FragmentTeachResourceBinding((ConstraintLayout) rootView, popupView, tabLayoutType,
          tvAddResource, view, viewPager, viewTabLayout);
    }
    // getResourceName turns the int id back into "package:type/entry" text, so the message ends
    // with something like "<package>:id/tv_add_resource".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

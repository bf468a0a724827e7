/*
 * Binds the fragment_ppt_control layout, whose ConstraintLayout root contains slide previews, a
 * thumbnail list, note and page indicators, previous/next controls and two included bottom bars.
 * The inflate overloads create the tree and hand it to bind. bind looks up seventeen ids in a
 * fixed order and wraps each included bar in its own binding class. The result exposes them as
 * nested bindings rather than plain views. A single missing id aborts construction, so a returned
 * instance never holds null references.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.SizeChangeFrameLayout;
import com.brasavia.pptAssistant.widget.SlideSwitcher;

public final class FragmentPptControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView animationIndicator;

  /**
   * A ConstraintLayout Group is a helper view that controls the visibility of the views it
   * references, not a container that holds them.
   */
  @NonNull
  public final Group preNextGroup;

  @NonNull
  public final ImageView assNextButton;

  @NonNull
  public final SuperTextView assPageIndicator;

  @NonNull
  public final ImageView assPrevButton;

  @NonNull
  public final ConstraintLayout preNextLayout;

  @NonNull
  public final FrameLayout thumbnailLayout;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final SizeChangeFrameLayout leftLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView pageIndicator;

  /**
   * Holds a binding built from the view found under ppt_control_tool_bar, so the bar's children
   * are reached through this object rather than through separate fields here.
   */
  @NonNull
  public final PptControlBottomLayoutBinding controlToolBar;

  /**
   * Built the same way as controlToolBar, from the view under ppt_mark_bottom_layout.
   */
  @NonNull
  public final PptMarkBottomLayoutBinding markBottomLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final ImageView shrinkBar;

  @NonNull
  public final SlideSwitcher viewPager;

  private FragmentPptControlBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView animationIndicator, @NonNull Group preNextGroup,
      @NonNull ImageView assNextButton, @NonNull SuperTextView assPageIndicator,
      @NonNull ImageView assPrevButton, @NonNull ConstraintLayout preNextLayout,
      @NonNull FrameLayout thumbnailLayout, @NonNull ImageView nextImage,
      @NonNull ImageView preImage, @NonNull SizeChangeFrameLayout leftLayout,
      @NonNull TextView noteText, @NonNull TextView pageIndicator,
      @NonNull PptControlBottomLayoutBinding controlToolBar,
      @NonNull PptMarkBottomLayoutBinding markBottomLayout, @NonNull LinearLayout rightLayout,
      @NonNull RecyclerView thumbnailList, @NonNull ImageView shrinkBar,
      @NonNull SlideSwitcher viewPager) {
    this.rootLayout = rootLayout;
    this.animationIndicator = animationIndicator;
    this.preNextGroup = preNextGroup;
    this.assNextButton = assNextButton;
    this.assPageIndicator = assPageIndicator;
    this.assPrevButton = assPrevButton;
    this.preNextLayout = preNextLayout;
    this.thumbnailLayout = thumbnailLayout;
    this.nextImage = nextImage;
    this.preImage = preImage;
    this.leftLayout = leftLayout;
    this.noteText = noteText;
    this.pageIndicator = pageIndicator;
    this.controlToolBar = controlToolBar;
    this.markBottomLayout = markBottomLayout;
    this.rightLayout = rightLayout;
    this.thumbnailList = thumbnailList;
    this.shrinkBar = shrinkBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPptControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, and the root
    // is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind can run on the detached tree. When attachToParent is
    // true the view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ppt_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptControlBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.animation_indicator;
      TextView animationIndicator = rootView.findViewById(id);
      if (animationIndicator == null) {
        break missingId;
      }

      id = R.id.ass_gp_pre_next;
      Group preNextGroup = rootView.findViewById(id);
      if (preNextGroup == null) {
        break missingId;
      }

      id = R.id.ass_next;
      ImageView assNextButton = rootView.findViewById(id);
      if (assNextButton == null) {
        break missingId;
      }

      id = R.id.ass_page_indicator;
      SuperTextView assPageIndicator = rootView.findViewById(id);
      if (assPageIndicator == null) {
        break missingId;
      }

      id = R.id.ass_pre;
      ImageView assPrevButton = rootView.findViewById(id);
      if (assPrevButton == null) {
        break missingId;
      }

      id = R.id.cl_c30_pre_next;
      ConstraintLayout preNextLayout = rootView.findViewById(id);
      if (preNextLayout == null) {
        break missingId;
      }

      id = R.id.fl_thumbnail;
      FrameLayout thumbnailLayout = rootView.findViewById(id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView preImage = rootView.findViewById(id);
      if (preImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      SizeChangeFrameLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.note;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.ppt_control_tool_bar;
      // The included bar is fetched as a plain View because only the nested binding needs its
      // concrete type.
      View controlToolBar = rootView.findViewById(id);
      if (controlToolBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the bar is found. Any exception it raises therefore
      // propagates before ppt_mark_bottom_layout and the later ids are checked, and it reports an
      // inner view rather than one of this layout's ids.
      PptControlBottomLayoutBinding binding_controlToolBar = PptControlBottomLayoutBinding.bind(controlToolBar);

      id = R.id.ppt_mark_bottom_layout;
      View markBottomLayout = rootView.findViewById(id);
      if (markBottomLayout == null) {
        break missingId;
      }
      // Wrapped immediately after lookup, like the tool bar, so a failure inside this nested
      // binding also stops the remaining lookups.
      PptMarkBottomLayoutBinding binding_markBottomLayout = PptMarkBottomLayoutBinding.bind(markBottomLayout);

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rv_thumbnail;
      RecyclerView thumbnailList = rootView.findViewById(id);
      if (thumbnailList == null) {
        break missingId;
      }

      id = R.id.shrink_bar;
      ImageView shrinkBar = rootView.findViewById(id);
      if (shrinkBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SlideSwitcher viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other root
      // type throws ClassCastException even though every required child was found.
      return new FragmentPptControlBinding((ConstraintLayout) rootView, animationIndicator,
          preNextGroup, assNextButton, assPageIndicator, assPrevButton, preNextLayout,
          thumbnailLayout, nextImage, preImage, leftLayout, noteText, pageIndicator,
          binding_controlToolBar, binding_markBottomLayout, rightLayout, thumbnailList, shrinkBar,
          viewPager);
    }
    // Example: if all views up to note exist but page_indicator is absent, id holds
    // R.id.page_indicator here. The message then carries that resource's full name. Neither nested
    // binding is created in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

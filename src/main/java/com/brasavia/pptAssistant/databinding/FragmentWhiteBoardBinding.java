/*
 * Gives typed access to the white board screen: a FrameLayout root holding a nested bottom-bar
 * layout, a ConstraintLayout with previous and next images, a MultiPointMoveLayout, a page
 * indicator TextView and a SlideSwitcher. inflate builds the tree from
 * R.layout.fragment_white_board and hands it to bind. bind finds the bottom bar as a plain View
 * and wraps it with BoardBottomLayoutBinding.bind, so callers reach its parts through
 * boardBottomLayout rather than through fields of their own. Any missing id stops binding and
 * throws with that id's name.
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

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.MultiPointMoveLayout;
import com.brasavia.pptAssistant.widget.SlideSwitcher;

public final class FragmentWhiteBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding object, not the View found under board_bottom_layout.
   */
  @NonNull
  public final BoardBottomLayoutBinding boardBottomLayout;

  @NonNull
  public final ConstraintLayout clPreNext;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final MultiPointMoveLayout moveLayout;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final SlideSwitcher viewPager;

  private FragmentWhiteBoardBinding(@NonNull FrameLayout rootView,
      @NonNull BoardBottomLayoutBinding boardBottomLayout, @NonNull ConstraintLayout clPreNext,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull MultiPointMoveLayout moveLayout, @NonNull TextView pageIndicator,
      @NonNull SlideSwitcher viewPager) {
    this.rootView = rootView;
    this.boardBottomLayout = boardBottomLayout;
    this.clPreNext = clPreNext;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.moveLayout = moveLayout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the next step adds the view only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_white_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteBoardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last lookup, so a break reports exactly the missing view. For example, if
    // page_indicator is absent, the bottom bar is wrapped and four more lookups succeed, id
    // becomes R.id.page_indicator, and view_pager is never checked.
    missingId: {
      id = R.id.board_bottom_layout;
      View boardBottomLayout = rootView.findViewById(id);
      if (boardBottomLayout == null) {
        break missingId;
      }
      // Runs before cl_pre_next and the rest are looked up. An exception thrown from it leaves
      // this method directly and does not go through the missing-view message below.
      BoardBottomLayoutBinding binding_boardBottomLayout = BoardBottomLayoutBinding.bind(boardBottomLayout);

      id = R.id.cl_pre_next;
      ConstraintLayout clPreNext = rootView.findViewById(id);
      if (clPreNext == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.move_layout;
      MultiPointMoveLayout moveLayout = rootView.findViewById(id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under view_pager is typed SlideSwitcher here, so the layout element must be that
      // class or a subclass.
      SlideSwitcher viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all the lookups have passed.
      return new FragmentWhiteBoardBinding((FrameLayout) rootView, binding_boardBottomLayout,
          clPreNext, ivNext, ivPre, moveLayout, pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

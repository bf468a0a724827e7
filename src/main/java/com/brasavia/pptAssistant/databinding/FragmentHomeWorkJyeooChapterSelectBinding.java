/*
 * Binds the chapter-select fragment layout, which has a book image, a book container, a book
 * label, a list and a swipe-refresh wrapper. inflate always hands its root to bind. bind looks up
 * five IDs in a fixed order and either returns a fully populated instance or throws on the first
 * ID it cannot find. Each field is final and is set once, so a binding always refers to the views
 * of a single inflated tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkJyeooChapterSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookImage;

  /**
   * Resolved from R.id.ll_book and typed as a RelativeLayout, whatever its ID suggests.
   */
  @NonNull
  public final RelativeLayout bookLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A SuperTextView resolved from R.id.tv_book.
   */
  @NonNull
  public final SuperTextView bookText;

  private FragmentHomeWorkJyeooChapterSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookImage, @NonNull RelativeLayout bookLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SuperTextView bookText) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.bookText = bookText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkJyeooChapterSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkJyeooChapterSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only shapes layout params. When attachToParent
    // is true, the addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_work_jyeoo_chapter_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkJyeooChapterSelectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both iv_book and tv_book are absent,
      // only iv_book appears in the exception.
      id = R.id.iv_book;
      ImageView bookImage = rootView.findViewById(id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.ll_book;
      RelativeLayout bookLayout = rootView.findViewById(id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_book;
      SuperTextView bookText = rootView.findViewById(id);
      if (bookText == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, otherwise this cast throws a
      // ClassCastException.
      return new FragmentHomeWorkJyeooChapterSelectBinding((LinearLayout) rootView, bookImage,
          bookLayout, recyclerView, swipeRefreshLayout, bookText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_share_select_school layout. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up each required child by
 * id and constructs an instance only when all eight are found. Callers that already have the
 * inflated root can call bind directly. Fields are final and set once, so an instance stays tied
 * to the one tree it was bound against.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentShareSelectSchoolBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which can return ConstraintLayout instead of View because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChooseTextbook;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvCatalogue;

  @NonNull
  public final TextView tvChangeTextbook;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final View viewBottom;

  /**
   * Only bind calls this, and only after checking every argument for null.
   */
  private FragmentShareSelectSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChooseTextbook, @NonNull ConstraintLayout clTip,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView rvCatalogue,
      @NonNull TextView tvChangeTextbook, @NonNull TextView tvSend, @NonNull TextView tvTextbookName,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clChooseTextbook = clChooseTextbook;
    this.clTip = clTip;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvCatalogue = rvCatalogue;
    this.tvChangeTextbook = tvChangeTextbook;
    this.tvSend = tvSend;
    this.tvTextbookName = tvTextbookName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot false
    // makes inflate return the layout root rather than parent, which is what bind needs; attaching
    // is then done by addView.
    View root = inflater.inflate(R.layout.fragment_share_select_school, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSelectSchoolBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cl_choose_textbook;
      // findViewById searches the root and its descendants and returns the view as the declared
      // type, so a view with this id but another class throws ClassCastException here.
      ConstraintLayout clChooseTextbook = rootView.findViewById(id);
      if (clChooseTextbook == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      ConstraintLayout clTip = rootView.findViewById(id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_catalogue;
      RecyclerView rvCatalogue = rootView.findViewById(id);
      if (rvCatalogue == null) {
        break missingId;
      }

      id = R.id.tv_change_textbook;
      TextView tvChangeTextbook = rootView.findViewById(id);
      if (tvChangeTextbook == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_textbook_name;
      TextView tvTextbookName = rootView.findViewById(id);
      if (tvTextbookName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new FragmentShareSelectSchoolBinding((ConstraintLayout) rootView, clChooseTextbook,
          clTip, mSwipeRefreshLayout, rvCatalogue, tvChangeTextbook, tvSend, tvTextbookName,
          viewBottom);
    }
    // Reached only by a break, so id is the first missing one in lookup order: with cl_tip and
    // view_bottom both absent, the message names cl_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_group_edit layout to typed references, with a LinearLayout root and seven
 * required children, including two RecyclerViews and an EditText. inflate creates the view tree
 * and hands its root to bind. bind looks up each id in order and builds the binding through the
 * private constructor only when all are found. Otherwise it throws with the name of the first id
 * it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentGroupEditBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and bind casts its argument to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtGroupName;

  /**
   * This field and the next are both RecyclerViews, so swapping their ids in bind would still
   * compile but bind each to the other's view.
   */
  @NonNull
  public final RecyclerView rlGroupCurrent;

  @NonNull
  public final RecyclerView rlGroupOthers;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvNoMember;

  @NonNull
  public final TextView tvSaveGroup;

  /**
   * Private, so instances come only from bind with every argument already checked as non-null.
   */
  private FragmentGroupEditBinding(@NonNull LinearLayout rootView, @NonNull EditText edtGroupName,
      @NonNull RecyclerView rlGroupCurrent, @NonNull RecyclerView rlGroupOthers,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvGroupTitle, @NonNull TextView tvNoMember,
      @NonNull TextView tvSaveGroup) {
    this.rootView = rootView;
    this.edtGroupName = edtGroupName;
    this.rlGroupCurrent = rlGroupCurrent;
    this.rlGroupOthers = rlGroupOthers;
    this.rlTitle = rlTitle;
    this.tvGroupTitle = tvGroupTitle;
    this.tvNoMember = tvNoMember;
    this.tvSaveGroup = tvSaveGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so inflate returns the layout root itself. Any requested attachment
    // is done below.
    View root = inflater.inflate(R.layout.fragment_group_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edt_group_name;
      // The found view is cast to EditText at assignment, so a view of another class under
      // edt_group_name throws ClassCastException rather than yielding null.
      EditText edtGroupName = rootView.findViewById(id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.rl_group_current;
      RecyclerView rlGroupCurrent = rootView.findViewById(id);
      if (rlGroupCurrent == null) {
        break missingId;
      }

      id = R.id.rl_group_others;
      RecyclerView rlGroupOthers = rootView.findViewById(id);
      if (rlGroupOthers == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_member;
      TextView tvNoMember = rootView.findViewById(id);
      if (tvNoMember == null) {
        break missingId;
      }

      id = R.id.tv_save_group;
      TextView tvSaveGroup = rootView.findViewById(id);
      if (tvSaveGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentGroupEditBinding((LinearLayout) rootView, edtGroupName, rlGroupCurrent,
          rlGroupOthers, rlTitle, tvGroupTitle, tvNoMember, tvSaveGroup);
    }
    // id is the first failing lookup. For example, if rl_group_others and tv_save_group are both
    // missing, rl_group_others is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

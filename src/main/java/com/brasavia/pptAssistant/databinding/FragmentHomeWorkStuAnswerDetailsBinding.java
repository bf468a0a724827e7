/*
 * Binds the fragment_home_work_stu_answer_details layout: a LinearLayout root with a
 * ConstraintLayout, a CommonHeadView, a RecyclerView, three TextViews and a view that is wrapped
 * in its own ItemHomeWorkTikuDetailsRemindBinding. Both inflate overloads hand the inflated root
 * to bind. bind looks up the seven ids in order, builds the nested holder from the
 * view_tiku_remind view, and then constructs this holder, or throws naming the first id it could
 * not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkStuAnswerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final RecyclerView typeListRecyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Nested holder whose root is the view found under view_tiku_remind; that view's children are
   * reached through it.
   */
  @NonNull
  public final ItemHomeWorkTikuDetailsRemindBinding remindBinding;

  private FragmentHomeWorkStuAnswerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout rankLayout, @NonNull CommonHeadView titleView,
      @NonNull RecyclerView typeListRecyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull ItemHomeWorkTikuDetailsRemindBinding remindBinding) {
    this.rootView = rootView;
    this.rankLayout = rankLayout;
    this.titleView = titleView;
    this.typeListRecyclerView = typeListRecyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.remindBinding = remindBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkStuAnswerDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the layout root for bind while still
    // using parent for layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_work_stu_answer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStuAnswerDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_rank;
      ConstraintLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rl_type_list;
      RecyclerView typeListRecyclerView = rootView.findViewById(id);
      if (typeListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The view must be found here before it can be handed to the nested bind; a miss is reported
      // like any other id.
      id = R.id.view_tiku_remind;
      View viewTikuRemind = rootView.findViewById(id);
      if (viewTikuRemind == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before this holder is
      // built.
      ItemHomeWorkTikuDetailsRemindBinding remindBinding = ItemHomeWorkTikuDetailsRemindBinding.bind(viewTikuRemind);

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentHomeWorkStuAnswerDetailsBinding((LinearLayout) rootView, rankLayout,
          titleView, typeListRecyclerView, firstText, secondText, thirdText, remindBinding);
    }
    // id still names the first missing view. For example, it is R.id.tv_second if rl_type_list and
    // tv_first were found but tv_second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkStuAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

/*
 * Binds the views of the fragment_home_work_review_full layout to typed final fields so callers
 * reach them without their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up fifteen
 * required ids in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first missing id. The root must be a LinearLayout, since bind casts it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkReviewFullBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows ViewBinding's View return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clQuestionType;

  @NonNull
  public final ImageView selectClassArrow;

  @NonNull
  public final LinearLayout selectClassLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.rl_title; other layouts bind that id as a ConstraintLayout or a
   * RelativeLayout, so this type holds only for this layout.
   */
  @NonNull
  public final CommonHeadView titleHead;

  @NonNull
  public final RecyclerView rightAnswerList;

  /**
   * firstText, secondText and labelText come from R.id.text1, R.id.text2 and R.id.textView1, so
   * search by id, not by field name, when tracing them in the layout.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView className;

  @NonNull
  public final SuperTextView allTypeButton;

  @NonNull
  public final SuperTextView errorTypeButton;

  @NonNull
  public final SuperTextView rightTypeButton;

  @NonNull
  public final View markHeader;

  @NonNull
  public final View markHeaderStudent;

  private FragmentHomeWorkReviewFullBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clQuestionType, @NonNull ImageView selectClassArrow,
      @NonNull LinearLayout selectClassLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonHeadView titleHead, @NonNull RecyclerView rightAnswerList,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView labelText,
      @NonNull TextView className, @NonNull SuperTextView allTypeButton,
      @NonNull SuperTextView errorTypeButton, @NonNull SuperTextView rightTypeButton,
      @NonNull View markHeader, @NonNull View markHeaderStudent) {
    this.root = root;
    this.clQuestionType = clQuestionType;
    this.selectClassArrow = selectClassArrow;
    this.selectClassLayout = selectClassLayout;
    this.recyclerView = recyclerView;
    this.titleHead = titleHead;
    this.rightAnswerList = rightAnswerList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.labelText = labelText;
    this.className = className;
    this.allTypeButton = allTypeButton;
    this.errorTypeButton = errorTypeButton;
    this.rightTypeButton = rightTypeButton;
    this.markHeader = markHeader;
    this.markHeaderStudent = markHeaderStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
   * three-argument overload when the container is known.
   */
  @NonNull
  public static FragmentHomeWorkReviewFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReviewFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root, while attachToRoot stays
    // false so inflate returns the new root, not parent, for bind. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_home_work_review_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. A found view whose class differs from the
   * variable's type fails with ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentHomeWorkReviewFullBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from any check skips the return and reaches the throw below. Checks stop at the
    // first failure, so if tv_class_name and view_mark_header are both absent, the message names
    // tv_class_name.
    missingId: {
      id = R.id.cl_question_type;
      ConstraintLayout clQuestionType = rootView.findViewById(id);
      if (clQuestionType == null) {
        break missingId;
      }

      id = R.id.iv_select_class_arrow;
      ImageView selectClassArrow = rootView.findViewById(id);
      if (selectClassArrow == null) {
        break missingId;
      }

      id = R.id.ll_select_class;
      LinearLayout selectClassLayout = rootView.findViewById(id);
      if (selectClassLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleHead = rootView.findViewById(id);
      if (titleHead == null) {
        break missingId;
      }

      id = R.id.rv_right_answer;
      RecyclerView rightAnswerList = rootView.findViewById(id);
      if (rightAnswerList == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.tv_question_type_all;
      SuperTextView allTypeButton = rootView.findViewById(id);
      if (allTypeButton == null) {
        break missingId;
      }

      id = R.id.tv_question_type_error;
      SuperTextView errorTypeButton = rootView.findViewById(id);
      if (errorTypeButton == null) {
        break missingId;
      }

      id = R.id.tv_question_type_right;
      SuperTextView rightTypeButton = rootView.findViewById(id);
      if (rightTypeButton == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View markHeader = rootView.findViewById(id);
      if (markHeader == null) {
        break missingId;
      }

      id = R.id.view_mark_header_stu;
      View markHeaderStudent = rootView.findViewById(id);
      if (markHeaderStudent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHomeWorkReviewFullBinding((LinearLayout) rootView, clQuestionType,
          selectClassArrow, selectClassLayout, recyclerView, titleHead, rightAnswerList, firstText,
          secondText, labelText, className, allTypeButton, errorTypeButton, rightTypeButton,
          markHeader, markHeaderStudent);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in,
    // for example, id/rl_title instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

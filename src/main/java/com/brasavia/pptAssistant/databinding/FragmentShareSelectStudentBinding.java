/*
 * Gives typed access to the views of the fragment_share_select_student layout, twenty-three
 * children in all. One of them is exposed as a nested TipEmptyResourceBinding instead of a raw
 * view. The inflate overloads build the tree and pass its root to bind. bind resolves each child
 * by id in a fixed order, wraps the emptyView include, and calls the private constructor only once
 * every lookup has succeeded. A missing id among these lookups ends the process with an exception
 * naming it, so callers get either a complete binding or none.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.resourcelib.share_select.student.view.ShareTagView;

public final class FragmentShareSelectStudentBinding implements ViewBinding {
  /**
   * The same view passed to bind; getRoot returns it typed as ConstraintLayout, matching the cast
   * bind applies.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectGrade;

  @NonNull
  public final ConstraintLayout clSendAllSubject;

  @NonNull
  public final ConstraintLayout clSendSchool;

  @NonNull
  public final ConstraintLayout clUseSituation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Unlike the other fields this is a binding object, so callers reach the included views through
   * its own members rather than through a View.
   */
  @NonNull
  public final TipEmptyResourceBinding emptyView;

  @NonNull
  public final LinearLayout llAppointStudent;

  @NonNull
  public final LinearLayout llSelectGrade;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final ShareTagView mSingleTypeView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvClassList;

  @NonNull
  public final SwitchCompat swSendAllSubject;

  @NonNull
  public final SwitchCompat swSendToSchool;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvSelectGrade;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final TextView tvStudySituation;

  @NonNull
  public final TextView tvSubjectResource;

  /**
   * Twenty-four positional parameters, many of the same type: six ConstraintLayout, three
   * LinearLayout and eight TextView children follow one another. A swapped pair still compiles but
   * binds fields to the wrong views, so keep the order matching bind's call.
   */
  private FragmentShareSelectStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectGrade, @NonNull ConstraintLayout clSendAllSubject,
      @NonNull ConstraintLayout clSendSchool, @NonNull ConstraintLayout clUseSituation,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TipEmptyResourceBinding emptyView, @NonNull LinearLayout llAppointStudent,
      @NonNull LinearLayout llSelectGrade, @NonNull LinearLayout llSendTime,
      @NonNull ShareTagView mSingleTypeView, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rvClassList, @NonNull SwitchCompat swSendAllSubject,
      @NonNull SwitchCompat swSendToSchool, @NonNull TextView textView13,
      @NonNull TextView tvSelectGrade, @NonNull TextView tvSend, @NonNull TextView tvSendTime,
      @NonNull TextView tvShareTo, @NonNull TextView tvStudentCount,
      @NonNull TextView tvStudySituation, @NonNull TextView tvSubjectResource) {
    this.rootView = rootView;
    this.clSelectGrade = clSelectGrade;
    this.clSendAllSubject = clSendAllSubject;
    this.clSendSchool = clSendSchool;
    this.clUseSituation = clUseSituation;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.emptyView = emptyView;
    this.llAppointStudent = llAppointStudent;
    this.llSelectGrade = llSelectGrade;
    this.llSendTime = llSendTime;
    this.mSingleTypeView = mSingleTypeView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvClassList = rvClassList;
    this.swSendAllSubject = swSendAllSubject;
    this.swSendToSchool = swSendToSchool;
    this.textView13 = textView13;
    this.tvSelectGrade = tvSelectGrade;
    this.tvSend = tvSend;
    this.tvSendTime = tvSendTime;
    this.tvShareTo = tvShareTo;
    this.tvStudentCount = tvStudentCount;
    this.tvStudySituation = tvStudySituation;
    this.tvSubjectResource = tvSubjectResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareSelectStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the layout root then gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which is what
    // bind must receive; adding to parent is done separately.
    View root = inflater.inflate(R.layout.fragment_share_select_student, parent, false);
    // Requires a non-null parent whenever this flag is true, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSelectStudentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // findViewById looks through the root and all its descendants and casts the result to the
      // declared type. A wrong class under this id therefore throws ClassCastException rather than
      // breaking to the error below.
      id = R.id.cl_select_grade;
      ConstraintLayout clSelectGrade = rootView.findViewById(id);
      if (clSelectGrade == null) {
        break missingId;
      }

      id = R.id.cl_send_all_subject;
      ConstraintLayout clSendAllSubject = rootView.findViewById(id);
      if (clSendAllSubject == null) {
        break missingId;
      }

      id = R.id.cl_send_school;
      ConstraintLayout clSendSchool = rootView.findViewById(id);
      if (clSendSchool == null) {
        break missingId;
      }

      id = R.id.cl_use_situation;
      ConstraintLayout clUseSituation = rootView.findViewById(id);
      if (clUseSituation == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View, so any class under this id passes; only its presence is checked
      // before it is wrapped.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Binding the include happens here, in the middle of the sequence, so any failure it raises
      // surfaces before the lookups that follow are tried.
      TipEmptyResourceBinding binding_emptyView = TipEmptyResourceBinding.bind(emptyView);

      id = R.id.ll_appoint_student;
      LinearLayout llAppointStudent = rootView.findViewById(id);
      if (llAppointStudent == null) {
        break missingId;
      }

      id = R.id.ll_select_grade;
      LinearLayout llSelectGrade = rootView.findViewById(id);
      if (llSelectGrade == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = rootView.findViewById(id);
      if (llSendTime == null) {
        break missingId;
      }

      // ShareTagView is a type from this app's own package; the lookup checks only that a view
      // with this id exists and casts to it.
      id = R.id.mSingleTypeView;
      ShareTagView mSingleTypeView = rootView.findViewById(id);
      if (mSingleTypeView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      // The id is rv_classList with a capital L; resource names are case-sensitive, so
      // R.id.rv_classList must match the layout's id exactly.
      id = R.id.rv_classList;
      RecyclerView rvClassList = rootView.findViewById(id);
      if (rvClassList == null) {
        break missingId;
      }

      id = R.id.sw_send_all_subject;
      SwitchCompat swSendAllSubject = rootView.findViewById(id);
      if (swSendAllSubject == null) {
        break missingId;
      }

      id = R.id.sw_send_to_school;
      SwitchCompat swSendToSchool = rootView.findViewById(id);
      if (swSendToSchool == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tv_select_grade;
      TextView tvSelectGrade = rootView.findViewById(id);
      if (tvSelectGrade == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      TextView tvShareTo = rootView.findViewById(id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.tv_student_count;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.tv_study_situation;
      TextView tvStudySituation = rootView.findViewById(id);
      if (tvStudySituation == null) {
        break missingId;
      }

      id = R.id.tv_subject_resource;
      TextView tvSubjectResource = rootView.findViewById(id);
      if (tvSubjectResource == null) {
        break missingId;
      }

      // Passes binding_emptyView, not the raw emptyView view, into the emptyView field. The root
      // cast here throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentShareSelectStudentBinding((ConstraintLayout) rootView, clSelectGrade,
          clSendAllSubject, clSendSchool, clUseSituation, constraintLayout, constraintLayout2,
          binding_emptyView, llAppointStudent, llSelectGrade, llSendTime, mSingleTypeView,
          mSwipeRefreshLayout, rvClassList, swSendAllSubject, swSendToSchool, textView13,
          tvSelectGrade, tvSend, tvSendTime, tvShareTo, tvStudentCount, tvStudySituation,
          tvSubjectResource);
    }
    // Runs only when a break left the block. id then holds the first absent view's id, for example
    // clSelectGrade's if the layout lacked it, and getResourceName turns it into the
    // package:type/entry text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the thirty-one child views of the homework send fragment layout, rooted at a
 * LinearLayout, into final public fields. inflate builds the layout and always finishes in bind.
 * bind queries each id in turn, from cl_allow_late_submit through tv_student_count, and calls the
 * private constructor with all thirty-one references plus the root only when every query finds a
 * view. A missing view ends the lookups at that id and raises NullPointerException naming it, so
 * no partly filled binding can exist.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkSendBinding implements ViewBinding {
  /**
   * getRoot returns this root. It is the view bind received, cast to LinearLayout, and is not
   * found through an id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks up the nine ConstraintLayout fields below in this order, and that order decides
   * which id is reported when several are missing.
   */
  @NonNull
  public final ConstraintLayout clAllowLateSubmit;

  @NonNull
  public final ConstraintLayout clCorrectType;

  @NonNull
  public final ConstraintLayout clEditTip;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clOpenToStudent;

  @NonNull
  public final ConstraintLayout clSendAllSubject;

  @NonNull
  public final ConstraintLayout clShowAnswerTime;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * findViewById is generic, so the view carrying edt_homework_name is cast on assignment to an
   * EditText variable in bind. A view of an incompatible class fails there with
   * ClassCastException.
   */
  @NonNull
  public final EditText edtHomeworkName;

  @NonNull
  public final LinearLayout llAppointStudent;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llShowAnswerTime;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvReceiveClass;

  /**
   * bind stores only the switch references, so their checked state is whatever the layout and
   * later callers set.
   */
  @NonNull
  public final SwitchCompat swAllowLateSubmit;

  @NonNull
  public final SwitchCompat swSendAllSubject;

  /**
   * textView13, textView14 and textView9 are required just like the named views, and a layout
   * lacking any of them makes bind throw.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCorrectType;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOpenToStudent;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvShowAnswerTime;

  @NonNull
  public final TextView tvStudentCount;

  /**
   * The constructor is private, so bind is the only way to get an instance. It receives references
   * already checked non-null and stores each once in its final field.
   */
  private FragmentHomeWorkSendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAllowLateSubmit, @NonNull ConstraintLayout clCorrectType,
      @NonNull ConstraintLayout clEditTip, @NonNull ConstraintLayout clEndTime,
      @NonNull ConstraintLayout clOpenToStudent, @NonNull ConstraintLayout clSendAllSubject,
      @NonNull ConstraintLayout clShowAnswerTime, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText edtHomeworkName,
      @NonNull LinearLayout llAppointStudent, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llSendTime, @NonNull LinearLayout llShowAnswerTime,
      @NonNull CommonHeadView rlTitle, @NonNull RecyclerView rvReceiveClass,
      @NonNull SwitchCompat swAllowLateSubmit, @NonNull SwitchCompat swSendAllSubject,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView9,
      @NonNull TextView tvCorrectType, @NonNull TextView tvEditTip, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvEndTime, @NonNull TextView tvOpenToStudent, @NonNull TextView tvRetry,
      @NonNull TextView tvSend, @NonNull TextView tvSendTime, @NonNull TextView tvShowAnswerTime,
      @NonNull TextView tvStudentCount) {
    this.rootView = rootView;
    this.clAllowLateSubmit = clAllowLateSubmit;
    this.clCorrectType = clCorrectType;
    this.clEditTip = clEditTip;
    this.clEndTime = clEndTime;
    this.clOpenToStudent = clOpenToStudent;
    this.clSendAllSubject = clSendAllSubject;
    this.clShowAnswerTime = clShowAnswerTime;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.edtHomeworkName = edtHomeworkName;
    this.llAppointStudent = llAppointStudent;
    this.llEndTime = llEndTime;
    this.llSendTime = llSendTime;
    this.llShowAnswerTime = llShowAnswerTime;
    this.rlTitle = rlTitle;
    this.rvReceiveClass = rvReceiveClass;
    this.swAllowLateSubmit = swAllowLateSubmit;
    this.swSendAllSubject = swSendAllSubject;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView9 = textView9;
    this.tvCorrectType = tvCorrectType;
    this.tvEditTip = tvEditTip;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEndTime = tvEndTime;
    this.tvOpenToStudent = tvOpenToStudent;
    this.tvRetry = tvRetry;
    this.tvSend = tvSend;
    this.tvSendTime = tvSendTime;
    this.tvShowAnswerTime = tvShowAnswerTime;
    this.tvStudentCount = tvStudentCount;
  }

  /**
   * Returns the stored root, the same object for the life of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root is inflated without container layout params
   * and left detached.
   */
  @NonNull
  public static FragmentHomeWorkSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it
    // without adding the view, so the returned view is the layout root. Attachment happens only on
    // the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_work_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSendBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and reaches
    // the error path.
    int id;
    // Each break jumps past the return to the error code, so passing all thirty-one checks is the
    // only way to reach the constructor.
    missingId: {
      id = R.id.cl_allow_late_submit;
      ConstraintLayout clAllowLateSubmit = rootView.findViewById(id);
      if (clAllowLateSubmit == null) {
        break missingId;
      }

      id = R.id.cl_correct_type;
      ConstraintLayout clCorrectType = rootView.findViewById(id);
      if (clCorrectType == null) {
        break missingId;
      }

      id = R.id.cl_edit_tip;
      ConstraintLayout clEditTip = rootView.findViewById(id);
      if (clEditTip == null) {
        break missingId;
      }

      id = R.id.cl_end_time;
      ConstraintLayout clEndTime = rootView.findViewById(id);
      if (clEndTime == null) {
        break missingId;
      }

      id = R.id.cl_open_to_student;
      ConstraintLayout clOpenToStudent = rootView.findViewById(id);
      if (clOpenToStudent == null) {
        break missingId;
      }

      id = R.id.cl_send_all_subject;
      ConstraintLayout clSendAllSubject = rootView.findViewById(id);
      if (clSendAllSubject == null) {
        break missingId;
      }

      id = R.id.cl_show_answer_time;
      ConstraintLayout clShowAnswerTime = rootView.findViewById(id);
      if (clShowAnswerTime == null) {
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

      id = R.id.edt_homework_name;
      EditText edtHomeworkName = rootView.findViewById(id);
      if (edtHomeworkName == null) {
        break missingId;
      }

      id = R.id.ll_appoint_student;
      LinearLayout llAppointStudent = rootView.findViewById(id);
      if (llAppointStudent == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = rootView.findViewById(id);
      if (llSendTime == null) {
        break missingId;
      }

      id = R.id.ll_show_answer_time;
      LinearLayout llShowAnswerTime = rootView.findViewById(id);
      if (llShowAnswerTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_receive_class;
      // Only the RecyclerView reference is stored, and no adapter or layout manager is set here,
      // so the caller supplies both.
      RecyclerView rvReceiveClass = rootView.findViewById(id);
      if (rvReceiveClass == null) {
        break missingId;
      }

      id = R.id.sw_allow_late_submit;
      SwitchCompat swAllowLateSubmit = rootView.findViewById(id);
      if (swAllowLateSubmit == null) {
        break missingId;
      }

      id = R.id.sw_send_all_subject;
      SwitchCompat swSendAllSubject = rootView.findViewById(id);
      if (swSendAllSubject == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // Example: if the layout had no textView14, the nineteen earlier lookups through textView13
      // succeed. id is then set to R.id.textView14, the lookup returns null, and the break leaves
      // that id for the message.
      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_correct_type;
      TextView tvCorrectType = rootView.findViewById(id);
      if (tvCorrectType == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView tvEditTip = rootView.findViewById(id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_open_to_student;
      TextView tvOpenToStudent = rootView.findViewById(id);
      if (tvOpenToStudent == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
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

      id = R.id.tv_show_answer_time;
      TextView tvShowAnswerTime = rootView.findViewById(id);
      if (tvShowAnswerTime == null) {
        break missingId;
      }

      // This is the last lookup, so finding tvStudentCount means every required view exists.
      id = R.id.tv_student_count;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and all are non-null here because
      // each null result broke out above.
      return new FragmentHomeWorkSendBinding((LinearLayout) rootView, clAllowLateSubmit,
          clCorrectType, clEditTip, clEndTime, clOpenToStudent, clSendAllSubject, clShowAnswerTime,
          constraintLayout, constraintLayout2, edtHomeworkName, llAppointStudent, llEndTime,
          llSendTime, llShowAnswerTime, rlTitle, rvReceiveClass, swAllowLateSubmit, swSendAllSubject,
          textView13, textView14, textView9, tvCorrectType, tvEditTip, tvEmptyTip, tvEndTime,
          tvOpenToStudent, tvRetry, tvSend, tvSendTime, tvShowAnswerTime, tvStudentCount);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

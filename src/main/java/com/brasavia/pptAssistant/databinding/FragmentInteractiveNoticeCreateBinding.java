/*
 * Gives typed access to the twenty-two child views of the fragment_interactive_notice_create
 * layout, whose root is a LinearLayout: a header, a text input, image and class lists, audio
 * controls, a switch and several labels. inflate creates the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order, stops at the first one not found and throws with
 * that id's resource name. It calls the private constructor only when every lookup succeeds, so no
 * binding exists with a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;

public final class FragmentInteractiveNoticeCreateBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root here is a LinearLayout, and callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;
  @NonNull
  public final ConstraintLayout centralizedSendLayout;
  /**
   * Resolved from R.id.constraintLayout2; the field name is not taken from the id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final EditText noticeInput;
  @NonNull
  public final ImageView deleteAudioIcon;
  @NonNull
  public final ImageView pictureIcon;
  @NonNull
  public final ImageView voiceIcon;
  /**
   * Bound from R.id.line_dividing and typed as plain View, so any view class in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;
  @NonNull
  public final LinearLayout appointStudentLayout;
  @NonNull
  public final LinearLayout sendTimeLayout;
  /**
   * Typed as the app's AudioPlayView, so the view under R.id.mAudioPlayView must be that class or
   * a subclass.
   */
  @NonNull
  public final AudioPlayView audioPlayView;
  @NonNull
  public final RelativeLayout audioLayout;
  /**
   * Resolved from R.id.rl_title, the same header id that the other bindings in this package use.
   */
  @NonNull
  public final CommonHeadView headView;
  @NonNull
  public final RecyclerView receiveClassList;
  @NonNull
  public final RecyclerView sendImageList;
  @NonNull
  public final SwitchCompat sendAllSubjectSwitch;
  /**
   * Resolved from R.id.textView13.
   */
  @NonNull
  public final TextView sendTitleText;
  @NonNull
  public final TextView sendText;
  @NonNull
  public final TextView sendTimeText;
  @NonNull
  public final TextView sendToText;
  @NonNull
  public final TextView studentCountText;
  /**
   * Resolved from R.id.view_driver1 as a plain View, like dividerLine.
   */
  @NonNull
  public final View driverView;

  /**
   * Arguments are positional and many share a type: five TextViews in a row, three ImageViews,
   * three ConstraintLayouts and two RecyclerViews. Swapping two of them here or in bind's call
   * still compiles but puts the wrong view in a field.
   */
  private FragmentInteractiveNoticeCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout centralizedSendLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText noticeInput,
      @NonNull ImageView deleteAudioIcon, @NonNull ImageView pictureIcon,
      @NonNull ImageView voiceIcon, @NonNull View dividerLine,
      @NonNull LinearLayout appointStudentLayout, @NonNull LinearLayout sendTimeLayout,
      @NonNull AudioPlayView audioPlayView, @NonNull RelativeLayout audioLayout,
      @NonNull CommonHeadView headView, @NonNull RecyclerView receiveClassList,
      @NonNull RecyclerView sendImageList, @NonNull SwitchCompat sendAllSubjectSwitch,
      @NonNull TextView sendTitleText, @NonNull TextView sendText, @NonNull TextView sendTimeText,
      @NonNull TextView sendToText, @NonNull TextView studentCountText, @NonNull View driverView) {
    // Fields are final and assigned once here; the binding never replaces a view afterwards.
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.centralizedSendLayout = centralizedSendLayout;
    this.contentLayout = contentLayout;
    this.noticeInput = noticeInput;
    this.deleteAudioIcon = deleteAudioIcon;
    this.pictureIcon = pictureIcon;
    this.voiceIcon = voiceIcon;
    this.dividerLine = dividerLine;
    this.appointStudentLayout = appointStudentLayout;
    this.sendTimeLayout = sendTimeLayout;
    this.audioPlayView = audioPlayView;
    this.audioLayout = audioLayout;
    this.headView = headView;
    this.receiveClassList = receiveClassList;
    this.sendImageList = sendImageList;
    this.sendAllSubjectSwitch = sendAllSubjectSwitch;
    this.sendTitleText = sendTitleText;
    this.sendText = sendText;
    this.sendTimeText = sendTimeText;
    this.sendToText = sendToText;
    this.studentCountText = studentCountText;
    this.driverView = driverView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveNoticeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveNoticeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout attributes into params for that
    // container. false defers attaching to the step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interactive_notice_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveNoticeCreateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id below.
    int id;
    missingId:
    {
      // Lookups follow this order; if both iv_voice and tv_send are absent, only iv_voice is
      // reported, because the block is left at the first null.
      id = R.id.cl_bottom_bar;
      ConstraintLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cl_centralized_send;
      ConstraintLayout centralizedSendLayout = rootView.findViewById(id);
      if (centralizedSendLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edt_notice_input;
      EditText noticeInput = rootView.findViewById(id);
      if (noticeInput == null) {
        break missingId;
      }

      id = R.id.iv_delete_audio;
      ImageView deleteAudioIcon = rootView.findViewById(id);
      if (deleteAudioIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView pictureIcon = rootView.findViewById(id);
      if (pictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView voiceIcon = rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.line_dividing;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ll_appoint_student;
      LinearLayout appointStudentLayout = rootView.findViewById(id);
      if (appointStudentLayout == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout sendTimeLayout = rootView.findViewById(id);
      if (sendTimeLayout == null) {
        break missingId;
      }

      id = R.id.mAudioPlayView;
      AudioPlayView audioPlayView = rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      // receiveClassList comes from rv_receive_class and sendImageList from rv_send_img. Both are
      // RecyclerViews, so the type check would not catch swapped ids.
      id = R.id.rv_receive_class;
      RecyclerView receiveClassList = rootView.findViewById(id);
      if (receiveClassList == null) {
        break missingId;
      }

      id = R.id.rv_send_img;
      RecyclerView sendImageList = rootView.findViewById(id);
      if (sendImageList == null) {
        break missingId;
      }

      id = R.id.sw_send_all_subject;
      // The generic findViewById casts at this assignment, so a view with this id that is not a
      // SwitchCompat throws ClassCastException instead of reaching the null check.
      SwitchCompat sendAllSubjectSwitch = rootView.findViewById(id);
      if (sendAllSubjectSwitch == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView sendTitleText = rootView.findViewById(id);
      if (sendTitleText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView sendTimeText = rootView.findViewById(id);
      if (sendTimeText == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView sendToText = rootView.findViewById(id);
      if (sendToText == null) {
        break missingId;
      }

      id = R.id.tv_student_count;
      TextView studentCountText = rootView.findViewById(id);
      if (studentCountText == null) {
        break missingId;
      }

      id = R.id.view_driver1;
      View driverView = rootView.findViewById(id);
      if (driverView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot; any other root
      // throws ClassCastException.
      return new FragmentInteractiveNoticeCreateBinding((LinearLayout) rootView, bottomBar,
          centralizedSendLayout, contentLayout, noticeInput, deleteAudioIcon, pictureIcon,
          voiceIcon, dividerLine, appointStudentLayout, sendTimeLayout, audioPlayView, audioLayout,
          headView, receiveClassList, sendImageList, sendAllSubjectSwitch, sendTitleText, sendText,
          sendTimeText, sendToText, studentCountText, driverView);
    }
    // The resource name is in the full package:type/entry form, for example naming the rv_send_img
    // entry when that list is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_interactive_message_chat layout, whose root is a LinearLayout rather than the
 * ConstraintLayout used by the other bindings here. It exposes nineteen required views:
 * ImageViews, TextViews, an EditText, a RecyclerView, layout containers and the panel classes of
 * the com.effective.android.panel library. The inflate overloads build the tree and pass its root
 * to bind. bind resolves all nineteen ids in a fixed order, stops and throws at the first one that
 * is absent, and otherwise calls the private constructor with every view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

public final class FragmentInteractiveMessageChatBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it as LinearLayout; bind casts to that type, so
   * a tree with another root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomInputBar;

  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final EditText edtDetailsInput;

  @NonNull
  public final ImageView imgDetailsAdd;

  @NonNull
  public final ImageView imgSwitchIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * panelAddition and panelAudio share the PanelView class but come from separate ids,
   * panel_addition and panel_audio, so each field refers to its own view.
   */
  @NonNull
  public final PanelView panelAddition;

  @NonNull
  public final PanelView panelAudio;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  /**
   * Here rl_title is a RelativeLayout, while other bindings use the same id for a CommonHeadView;
   * each layout decides the class, so this binding holds only for its own layout.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvForwardSend;

  /**
   * Typed as SuperTextView from com.coorchice.library, so the view under tv_msg_send must be that
   * class or a subclass.
   */
  @NonNull
  public final SuperTextView tvMsgSend;

  @NonNull
  public final TextView tvProhibit;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Arguments follow the same order as the lookups in bind, which is alphabetical by id. Several
   * parameters share a type, such as the two PanelViews and five TextViews, so a swapped position
   * would still compile but store the wrong view in a field.
   */
  private FragmentInteractiveMessageChatBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomInputBar, @NonNull LinearContentContainer contentView,
      @NonNull EditText edtDetailsInput, @NonNull ImageView imgDetailsAdd,
      @NonNull ImageView imgSwitchIcon, @NonNull ImageView ivBack,
      @NonNull RecyclerView mRecyclerView, @NonNull PanelView panelAddition,
      @NonNull PanelView panelAudio, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvClassName, @NonNull TextView tvForwardSend,
      @NonNull SuperTextView tvMsgSend, @NonNull TextView tvProhibit, @NonNull TextView tvStuName,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clBottomInputBar = clBottomInputBar;
    this.contentView = contentView;
    this.edtDetailsInput = edtDetailsInput;
    this.imgDetailsAdd = imgDetailsAdd;
    this.imgSwitchIcon = imgSwitchIcon;
    this.ivBack = ivBack;
    this.mRecyclerView = mRecyclerView;
    this.panelAddition = panelAddition;
    this.panelAudio = panelAudio;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rlTitle = rlTitle;
    this.tvClassName = tvClassName;
    this.tvForwardSend = tvForwardSend;
    this.tvMsgSend = tvMsgSend;
    this.tvProhibit = tvProhibit;
    this.tvStuName = tvStuName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_width and layout_height produce no LayoutParams, and
    // the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated LinearLayout; with true the inflater would
    // return the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_interactive_message_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveMessageChatBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in this order, and the first null one decides the reported id; e.g. if
      // content_view and tv_prohibit are both absent, content_view is named and the later ids are
      // never searched.
      id = R.id.cl_bottom_input_bar;
      ConstraintLayout clBottomInputBar = rootView.findViewById(id);
      if (clBottomInputBar == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearContentContainer contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edt_details_input;
      EditText edtDetailsInput = rootView.findViewById(id);
      if (edtDetailsInput == null) {
        break missingId;
      }

      id = R.id.img_details_add;
      ImageView imgDetailsAdd = rootView.findViewById(id);
      if (imgDetailsAdd == null) {
        break missingId;
      }

      id = R.id.img_switch_icon;
      ImageView imgSwitchIcon = rootView.findViewById(id);
      if (imgSwitchIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.panel_addition;
      PanelView panelAddition = rootView.findViewById(id);
      if (panelAddition == null) {
        break missingId;
      }

      id = R.id.panel_audio;
      PanelView panelAudio = rootView.findViewById(id);
      if (panelAudio == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = rootView.findViewById(id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = rootView.findViewById(id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_forward_send;
      TextView tvForwardSend = rootView.findViewById(id);
      if (tvForwardSend == null) {
        break missingId;
      }

      id = R.id.tv_msg_send;
      // The generic findViewById casts at this assignment, so a plain TextView under tv_msg_send
      // throws ClassCastException here instead of breaking out.
      SuperTextView tvMsgSend = rootView.findViewById(id);
      if (tvMsgSend == null) {
        break missingId;
      }

      id = R.id.tv_prohibit;
      TextView tvProhibit = rootView.findViewById(id);
      if (tvProhibit == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(id);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views.
      return new FragmentInteractiveMessageChatBinding((LinearLayout) rootView, clBottomInputBar,
          contentView, edtDetailsInput, imgDetailsAdd, imgSwitchIcon, ivBack, mRecyclerView,
          panelAddition, panelAudio, panelContainer, panelSwitchLayout, rlTitle, tvClassName,
          tvForwardSend, tvMsgSend, tvProhibit, tvStuName, viewLine1, viewLine2);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the item_make_audio_record_view layout so callers get typed, non-null
 * references to a play view, two audio level views, two groups, start and stop controls, three
 * text views and two plain views. Unlike the other bindings here, inflate adds the layout's
 * contents directly into the given parent and then binds that parent, so the parent becomes the
 * binding's root. bind looks up each required id in a fixed order and fails on the first one that
 * is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.interactive.view.AudioLevelView;
import com.brasavia.pptAssistant.interactive.view.MakeAudioPlayView;

public final class ItemMakeAudioRecordViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the caller's parent, not a view
   * created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MakeAudioPlayView playView;

  @NonNull
  public final AudioLevelView audioLevelLeft;

  @NonNull
  public final AudioLevelView audioLevelRight;

  @NonNull
  public final Group groupAudioLevel;

  @NonNull
  public final Group groupBottomBar;

  @NonNull
  public final ImageView imgAudioStart;

  /**
   * The type is RelativeLayout despite the img prefix, so the view with this id must be a
   * RelativeLayout or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout imgAudioStop;

  @NonNull
  public final TextView tvAudioDelete;

  @NonNull
  public final TextView tvAudioSend;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final View viewH;

  @NonNull
  public final View viewV;

  private ItemMakeAudioRecordViewBinding(@NonNull View rootView,
      @NonNull MakeAudioPlayView playView, @NonNull AudioLevelView audioLevelLeft,
      @NonNull AudioLevelView audioLevelRight, @NonNull Group groupAudioLevel,
      @NonNull Group groupBottomBar, @NonNull ImageView imgAudioStart,
      @NonNull RelativeLayout imgAudioStop, @NonNull TextView tvAudioDelete,
      @NonNull TextView tvAudioSend, @NonNull TextView tvAudioTime, @NonNull View viewH,
      @NonNull View viewV) {
    this.rootView = rootView;
    this.playView = playView;
    this.audioLevelLeft = audioLevelLeft;
    this.audioLevelRight = audioLevelRight;
    this.groupAudioLevel = groupAudioLevel;
    this.groupBottomBar = groupBottomBar;
    this.imgAudioStart = imgAudioStart;
    this.imgAudioStop = imgAudioStop;
    this.tvAudioDelete = tvAudioDelete;
    this.tvAudioSend = tvAudioSend;
    this.tvAudioTime = tvAudioTime;
    this.viewH = viewH;
    this.viewV = viewV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeAudioRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the root that bind searches, so without it there
    // is nothing to attach to or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent itself, so no addView
    // follows. Calling this twice on one parent adds a second copy.
    inflater.inflate(R.layout.item_make_audio_record_view, parent);
    // The lookups search the parent's whole subtree, so views with the same ids already under
    // parent could be found instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static ItemMakeAudioRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was not found. For example, if audio_level_right is missing, the first two lookups succeed,
    // id is set to R.id.audio_level_right, and the exception names that resource.
    missingId: {
      id = R.id.ap_play_view;
      MakeAudioPlayView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.audio_level_left;
      AudioLevelView audioLevelLeft = rootView.findViewById(id);
      if (audioLevelLeft == null) {
        break missingId;
      }

      id = R.id.audio_level_right;
      AudioLevelView audioLevelRight = rootView.findViewById(id);
      if (audioLevelRight == null) {
        break missingId;
      }

      id = R.id.group_audio_level;
      Group groupAudioLevel = rootView.findViewById(id);
      if (groupAudioLevel == null) {
        break missingId;
      }

      id = R.id.group_bottom_bar;
      Group groupBottomBar = rootView.findViewById(id);
      if (groupBottomBar == null) {
        break missingId;
      }

      id = R.id.img_audio_start;
      ImageView imgAudioStart = rootView.findViewById(id);
      if (imgAudioStart == null) {
        break missingId;
      }

      id = R.id.img_audio_stop;
      RelativeLayout imgAudioStop = rootView.findViewById(id);
      if (imgAudioStop == null) {
        break missingId;
      }

      id = R.id.tv_audio_delete;
      TextView tvAudioDelete = rootView.findViewById(id);
      if (tvAudioDelete == null) {
        break missingId;
      }

      id = R.id.tv_audio_send;
      TextView tvAudioSend = rootView.findViewById(id);
      if (tvAudioSend == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = R.id.view_h;
      View viewH = rootView.findViewById(id);
      if (viewH == null) {
        break missingId;
      }

      id = R.id.view_v;
      View viewV = rootView.findViewById(id);
      if (viewV == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, which is what makes every field
      // non-null.
      return new ItemMakeAudioRecordViewBinding(rootView, playView, audioLevelLeft, audioLevelRight,
          groupAudioLevel, groupBottomBar, imgAudioStart, imgAudioStop, tvAudioDelete, tvAudioSend,
          tvAudioTime, viewH, viewV);
    }
    // getResourceName turns the numeric id into its readable resource name. Throwing here means a
    // caller never receives a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

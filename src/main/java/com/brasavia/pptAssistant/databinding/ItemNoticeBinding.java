/*
 * Holds references to the views of the item_notice layout, whose root is a ShadowLayout. The root
 * contains an avatar, a teacher name, an expandable text body, a nine-grid image view, an audio
 * player, date, delete, read-count and pending-release labels, and a divider. Callers get an
 * instance from either inflate overload, both ending in bind, or by binding an existing view. bind
 * resolves all ten children before calling the constructor, so every public field is non-null. The
 * first missing id aborts with a NullPointerException carrying that id's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.ShadowLayout;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;
import com.brasavia.pptAssistant.widget.ExpandableTextView2;
import com.lzy.ninegrid.NineGridView;

/**
 * Field names do not always match layout ids: avatarImage comes from iv_notice_avatar,
 * audioPlayView from mAudioPlayView, dateText from stv_date, deleteText from stv_delete, and
 * tvToBeReleased from stv_to_be_released.
 */
public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AudioPlayView audioPlayView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SuperTextView dateText;

  @NonNull
  public final SuperTextView deleteText;

  @NonNull
  public final ExpandableTextView2 etvContent;

  @NonNull
  public final NineGridView ngvImage;

  @NonNull
  public final View viewLine;

  /**
   * This field is typed as a SuperTextView although its id carries the tv_ prefix, and bind looks
   * it up with that type.
   */
  @NonNull
  public final SuperTextView tvReadCount;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final SuperTextView tvToBeReleased;

  private ItemNoticeBinding(@NonNull ShadowLayout rootView, @NonNull AudioPlayView audioPlayView,
      @NonNull ImageView avatarImage, @NonNull SuperTextView dateText,
      @NonNull SuperTextView deleteText, @NonNull ExpandableTextView2 etvContent,
      @NonNull NineGridView ngvImage, @NonNull View viewLine, @NonNull SuperTextView tvReadCount,
      @NonNull TextView tvTeacherName, @NonNull SuperTextView tvToBeReleased) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.deleteText = deleteText;
    this.etvContent = etvContent;
    this.ngvImage = ngvImage;
    this.viewLine = viewLine;
    this.tvReadCount = tvReadCount;
    this.tvTeacherName = tvTeacherName;
    this.tvToBeReleased = tvToBeReleased;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the inflated ShadowLayout, which the cast in bind needs.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow id order (etv_content first, view_line last), not field order, so when
    // several views are missing the one reported is the first in this sequence. For example, if
    // both iv_notice_avatar and view_line are absent, the message names iv_notice_avatar.
    missingId: {
      id = R.id.etv_content;
      ExpandableTextView2 etvContent = rootView.findViewById(id);
      if (etvContent == null) {
        break missingId;
      }

      id = R.id.iv_notice_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.mAudioPlayView;
      AudioPlayView audioPlayView = rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.ngv_image;
      NineGridView ngvImage = rootView.findViewById(id);
      if (ngvImage == null) {
        break missingId;
      }

      id = R.id.stv_date;
      SuperTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.stv_delete;
      SuperTextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.stv_to_be_released;
      SuperTextView tvToBeReleased = rootView.findViewById(id);
      if (tvToBeReleased == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      SuperTextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the lookup
      // order above, so any reordering must keep each view matched to its parameter. The cast
      // requires a ShadowLayout root.
      return new ItemNoticeBinding((ShadowLayout) rootView, audioPlayView, avatarImage, dateText,
          deleteText, etvContent, ngvImage, viewLine, tvReadCount, tvTeacherName, tvToBeReleased);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

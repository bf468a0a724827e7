/*
 * Wraps the layout item_home_work_custom_fill_short in an object that holds typed references to
 * its root and seven child views. Both inflate methods end in bind, and bind can also be called on
 * a tree that was inflated elsewhere. bind looks the children up by id in a fixed order and builds
 * the object only once all of them are found; otherwise it throws an exception naming the first id
 * that was absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded, so no
 * field of an instance is ever null.
 */
public final class ItemHomeWorkCustomFillShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomFillShortBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomLine, @NonNull ConstraintLayout clPhoto, @NonNull ImageView image,
      @NonNull TextView questitle, @NonNull TextView tvPhoto, @NonNull TextView tvScore,
      @NonNull View viewSmallBg) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.clPhoto = clPhoto;
    this.image = image;
    this.questitle = questitle;
    this.tvPhoto = tvPhoto;
    this.tvScore = tvScore;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkCustomFillShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomFillShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params, while
    // inflate still returns the inflated root itself, which bind requires; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.item_home_work_custom_fill_short, parent, false);
    if (attachToParent) {
      // When attachToParent is true a non-null parent is required, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomFillShortBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return and leaves id set to the
    // view that was not found: if bottomLine and cl_photo resolve but image does not, the message
    // carries the resource name of R.id.image.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = rootView.findViewById(id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.questitle;
      TextView questitle = rootView.findViewById(id);
      if (questitle == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_small_bg;
      View viewSmallBg = rootView.findViewById(id);
      if (viewSmallBg == null) {
        break missingId;
      }

      return new ItemHomeWorkCustomFillShortBinding((ConstraintLayout) rootView, bottomLine,
          clPhoto, image, questitle, tvPhoto, tvScore, viewSmallBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the file-reader layout, whose RelativeLayout root doubles as contentView and contains one
 * required SuperTextView. inflate builds the tree, optionally attaches it, and hands the root to
 * bind. bind casts the root, looks up the text view by id, and either builds the holder or throws
 * a NullPointerException naming the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ActivityX5FileReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final SuperTextView tvOpenWithSystem;

  private ActivityX5FileReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull SuperTextView tvOpenWithSystem) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tvOpenWithSystem = tvOpenWithSystem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5FileReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5FileReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params; addView below performs the attach.
    View root = inflater.inflate(R.layout.activity_x5_file_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5FileReaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root fails with
      // ClassCastException rather than through the missing-id path.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.tv_open_with_system;
      // This is the only lookup, so id is always assigned before the single break and the error
      // path can always name it.
      SuperTextView tvOpenWithSystem = rootView.findViewById(id);
      if (tvOpenWithSystem == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as contentView, so both refer to the
      // same RelativeLayout.
      return new ActivityX5FileReaderBinding((RelativeLayout) rootView, contentView,
          tvOpenWithSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

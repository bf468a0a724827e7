/*
 * Binds an ImageView and a TextView that the layout_tag_view layout adds into a caller-supplied
 * parent. inflate adds the content to the parent and binds the parent itself, so getRoot returns
 * the parent. bind throws naming the first of the two ids it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutTagViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTag;

  private LayoutTagViewBinding(@NonNull View rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the parameter, since the @NonNull annotation alone does
    // not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to it, so bind
    // finds the views it needs by searching the parent.
    inflater.inflate(R.layout.layout_tag_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTagViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // iv_tag is checked before tv_tag, so if both are missing only iv_tag is named in the
    // exception.
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so the parent may be any ViewGroup type.
      return new LayoutTagViewBinding(rootView, ivTag, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

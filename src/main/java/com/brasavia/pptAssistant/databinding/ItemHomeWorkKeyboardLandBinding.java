/*
 * Binds three views, a RecyclerView, a TextView and a plain View, which inflate adds directly into
 * the given parent, with that parent kept as root. bind resolves mRecyclerView, tv_question_score
 * and view_mark_header in that order and throws on the first one absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkKeyboardLandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView questionScore;

  /**
   * Typed as plain View, so the view at view_mark_header may be of any class without a cast
   * failure.
   */
  @NonNull
  public final View markHeader;

  private ItemHomeWorkKeyboardLandBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView questionScore, @NonNull View markHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.questionScore = questionScore;
    this.markHeader = markHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to inflate into, so this check fails at once with the
    // message "parent" despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes inflate attach the content to parent.
    inflater.inflate(R.layout.item_home_work_keyboard_land, parent);
    // Binding runs over the whole parent, so an existing view in parent sharing an id, such as
    // mRecyclerView, can be matched first.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkKeyboardLandBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_question_score;
      TextView questionScore = rootView.findViewById(id);
      if (questionScore == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View markHeader = rootView.findViewById(id);
      if (markHeader == null) {
        break missingId;
      }

      // Stored without any cast; the root stays whatever view was passed in.
      return new ItemHomeWorkKeyboardLandBinding(rootView, recyclerView, questionScore, markHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, with that parent
 * serving as the binding's root. inflate adds the content to parent and then runs bind on parent.
 * bind looks up seven views, a Group, a Guideline, a RecyclerView and four SuperTextViews, in a
 * fixed order and throws on the first one missing. Unlike the item bindings, there is no
 * parentless overload and no attach flag, because the content always goes into parent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkKeyboardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which via inflate is the caller's parent, not a view from this
   * layout; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  /**
   * Comes from group_in_work; the other fields follow their ids: recyclerView from mRecyclerView,
   * and the four mark and return fields from their tv_ ids.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView markExcellent;

  @NonNull
  public final SuperTextView markRevise;

  @NonNull
  public final SuperTextView markWrong;

  @NonNull
  public final SuperTextView returnHw;

  private ItemHomeWorkKeyboardBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull Guideline guideline, @NonNull RecyclerView recyclerView,
      @NonNull SuperTextView markExcellent, @NonNull SuperTextView markRevise,
      @NonNull SuperTextView markWrong, @NonNull SuperTextView returnHw) {
    this.rootView = rootView;
    this.group = group;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.markExcellent = markExcellent;
    this.markRevise = markRevise;
    this.markWrong = markWrong;
    this.returnHw = returnHw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail at once with
    // the message "parent" rather than later in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.item_home_work_keyboard, parent);
    // Lookups search all of parent, so a view already in parent with one of these ids may be found
    // instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkKeyboardBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      // Checked first, so if group_in_work and any later id are all absent, group_in_work is the
      // one reported.
      id = R.id.group_in_work;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_mark_excellent;
      SuperTextView markExcellent = rootView.findViewById(id);
      if (markExcellent == null) {
        break missingId;
      }

      id = R.id.tv_mark_revise;
      SuperTextView markRevise = rootView.findViewById(id);
      if (markRevise == null) {
        break missingId;
      }

      id = R.id.tv_mark_wrong;
      SuperTextView markWrong = rootView.findViewById(id);
      if (markWrong == null) {
        break missingId;
      }

      id = R.id.tv_return_hw;
      SuperTextView returnHw = rootView.findViewById(id);
      if (returnHw == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View; any view holding these seven
      // children can be bound.
      return new ItemHomeWorkKeyboardBinding(rootView, group, guideline, recyclerView, markExcellent, markRevise, markWrong, returnHw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_home_work_single_details layout: a root LinearLayout holding
 * a FrameLayout container, a CommonHeadView, a RelativeLayout, two SuperTextViews, two TextViews
 * and a plain View. Callers inflate through either inflate overload, which hands the new root to
 * bind. bind resolves all eight children by id and throws, naming the first one not found, so a
 * holder is never built with a missing view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkSingleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final SuperTextView chooseText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SuperTextView topDifficultyText;

  @NonNull
  public final TextView typeText;

  /**
   * Typed only as View, so any widget carrying the view1 id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private FragmentHomeWorkSingleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webViewContainer, @NonNull CommonHeadView titleView,
      @NonNull RelativeLayout topLayout, @NonNull SuperTextView chooseText,
      @NonNull TextView timeText, @NonNull SuperTextView topDifficultyText,
      @NonNull TextView typeText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.chooseText = chooseText;
    this.timeText = timeText;
    this.topDifficultyText = topDifficultyText;
    this.typeText = typeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSingleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params yet returns
    // the root itself. Attaching is done afterwards by hand and only works when parent is
    // non-null.
    View root = inflater.inflate(R.layout.fragment_home_work_single_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSingleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the view being searched for. Lookups stop at the first miss, so later ids are not
    // checked.
    missingId: {
      id = R.id.fl_webView;
      // findViewById searches rootView and its descendants and returns the first match it finds,
      // so a duplicated id in the layout binds whichever view is reached first.
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      SuperTextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_top_difficulty;
      SuperTextView topDifficultyText = rootView.findViewById(id);
      if (topDifficultyText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.view1;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new FragmentHomeWorkSingleDetailsBinding((LinearLayout) rootView, webViewContainer,
          titleView, topLayout, chooseText, timeText, topDifficultyText, typeText, dividerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkSingleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

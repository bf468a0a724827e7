/*
 * Binds the browser-style layout: navigation TextViews, a Go button, a URL input, a log view, a
 * progress bar, two LinearLayout bars and a FrameLayout container, all under a LinearLayout root.
 * inflate creates the tree and optionally adds it to a parent, then calls bind. bind resolves
 * eleven children by id in field order and returns an immutable holder. It throws a
 * NullPointerException naming the first id it cannot resolve, so a layout change that renames or
 * removes any of them fails as soon as the binding is created.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ActivityX5MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnForward;

  /**
   * Unlike the other navigation controls, which are bound as TextView, btnGo must be a Button or a
   * subclass of one.
   */
  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final TextView logView;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * webViewContainer is typed as FrameLayout, so the view under id webView1 must be a FrameLayout;
   * content placed in it is added at runtime by other code.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityX5MainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnExit, @NonNull TextView btnForward, @NonNull Button btnGo,
      @NonNull TextView btnHome, @NonNull EditText editUrl, @NonNull TextView logView,
      @NonNull LinearLayout navigation, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout toolbar, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.btnForward = btnForward;
    this.btnGo = btnGo;
    this.btnHome = btnHome;
    this.editUrl = editUrl;
    this.logView = logView;
    this.navigation = navigation;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflation, so the returned binding always holds the
    // layout root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_x5_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5MainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Every id here carries a 1 suffix that the field names lack, so searching the layout for a
      // field name will not find its view; use the ids in bind.
      id = R.id.btnBack1;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnExit1;
      TextView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnForward1;
      TextView btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnGo1;
      // The assignment casts the found view to Button, so a plain TextView under btnGo1 throws
      // ClassCastException rather than tripping the null check.
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnHome1;
      TextView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.editUrl1;
      EditText editUrl = rootView.findViewById(id);
      if (editUrl == null) {
        break missingId;
      }

      id = R.id.logView1;
      TextView logView = rootView.findViewById(id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.navigation1;
      // navigation and toolbar are both LinearLayouts found by id inside the root; nesting depth
      // does not matter because findViewById searches the whole subtree.
      LinearLayout navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView1;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast needs a LinearLayout top
      // element.
      return new ActivityX5MainBinding((LinearLayout) rootView, btnBack, btnExit, btnForward,
          btnGo, btnHome, editUrl, logView, navigation, progressBar, toolbar, webViewContainer);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

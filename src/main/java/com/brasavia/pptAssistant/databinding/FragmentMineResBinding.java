/*
 * Gives typed access to the fragment_mine_res layout. inflate builds the tree, bind resolves the
 * ChapterSelectView, NetDiscView and ResourceFileView children by id, and the private constructor
 * stores them with the ConstraintLayout root. The fields are final and public, so callers read the
 * views directly after one bind call. A missing child stops bind with a NullPointerException
 * naming its id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.ChapterSelectView;
import com.brasavia.pptAssistant.courseware.view.NetDiscView;
import com.brasavia.pptAssistant.courseware.view.ResourceFileView;

public final class FragmentMineResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChapterSelectView chapterSelectView;

  @NonNull
  public final NetDiscView netDiscView;

  @NonNull
  public final ResourceFileView resourceFileView;

  private FragmentMineResBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChapterSelectView chapterSelectView, @NonNull NetDiscView netDiscView,
      @NonNull ResourceFileView resourceFileView) {
    this.rootView = rootView;
    this.chapterSelectView = chapterSelectView;
    this.netDiscView = netDiscView;
    this.resourceFileView = resourceFileView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineResBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_res, parent, false);
    // This runs after inflating, so a true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineResBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup assigns id first. If mNetDiscView is the one absent, the block is left with id
      // equal to R.id.mNetDiscView, and the mResourceFileView lookup after it never runs.
      id = R.id.mChapterSelectView;
      ChapterSelectView chapterSelectView = rootView.findViewById(id);
      if (chapterSelectView == null) {
        break missingId;
      }

      id = R.id.mNetDiscView;
      NetDiscView netDiscView = rootView.findViewById(id);
      if (netDiscView == null) {
        break missingId;
      }

      id = R.id.mResourceFileView;
      ResourceFileView resourceFileView = rootView.findViewById(id);
      if (resourceFileView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentMineResBinding((ConstraintLayout) rootView, chapterSelectView, netDiscView,
          resourceFileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated fragment_resource_share_2_stu layout and holds typed references to its
 * seventeen id-bearing child views, with the NestedScrollView root kept private behind getRoot.
 * Callers either use one of the two inflate overloads, which both end in bind, or pass an already
 * inflated tree straight to bind. bind looks each child up by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when every
 * field is non-null. All fields are final and are set once, in the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class FragmentResourceShare2StuBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the passed root to that type, so a root of any
   * other class fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility sets the visibility of
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupLeader;

  @NonNull
  public final RecyclerView rvClassList;

  @NonNull
  public final SuperTextView stvShareAtOnce;

  @NonNull
  public final SuperTextView stvShareAtTime;

  @NonNull
  public final SuperTextView stvShareScenesAfter;

  @NonNull
  public final SuperTextView stvShareScenesBefore;

  @NonNull
  public final SuperTextView stvShareScenesIng;

  @NonNull
  public final Switch switchLeader;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvShareMyClass;

  @NonNull
  public final TextView tvShareScenesTitle;

  @NonNull
  public final TextView tvShareStudentCount;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvShareTimeTile;

  /**
   * Plain View references with no specific widget type; bind only requires that a view with each
   * of these ids exists.
   */
  @NonNull
  public final View viewDriver1;

  @NonNull
  public final View viewDriver2;

  @NonNull
  public final View viewDriver3;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentResourceShare2StuBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupLeader, @NonNull RecyclerView rvClassList,
      @NonNull SuperTextView stvShareAtOnce, @NonNull SuperTextView stvShareAtTime,
      @NonNull SuperTextView stvShareScenesAfter, @NonNull SuperTextView stvShareScenesBefore,
      @NonNull SuperTextView stvShareScenesIng, @NonNull Switch switchLeader,
      @NonNull TextView tvLeader, @NonNull TextView tvShareMyClass,
      @NonNull TextView tvShareScenesTitle, @NonNull TextView tvShareStudentCount,
      @NonNull TextView tvShareTime, @NonNull TextView tvShareTimeTile, @NonNull View viewDriver1,
      @NonNull View viewDriver2, @NonNull View viewDriver3) {
    this.rootView = rootView;
    this.groupLeader = groupLeader;
    this.rvClassList = rvClassList;
    this.stvShareAtOnce = stvShareAtOnce;
    this.stvShareAtTime = stvShareAtTime;
    this.stvShareScenesAfter = stvShareScenesAfter;
    this.stvShareScenesBefore = stvShareScenesBefore;
    this.stvShareScenesIng = stvShareScenesIng;
    this.switchLeader = switchLeader;
    this.tvLeader = tvLeader;
    this.tvShareMyClass = tvShareMyClass;
    this.tvShareScenesTitle = tvShareScenesTitle;
    this.tvShareStudentCount = tvShareStudentCount;
    this.tvShareTime = tvShareTime;
    this.tvShareTimeTile = tvShareTimeTile;
    this.viewDriver1 = viewDriver1;
    this.viewDriver2 = viewDriver2;
    this.viewDriver3 = viewDriver3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceShare2StuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceShare2StuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching was requested, because LayoutInflater
    // then returns the layout root rather than the parent; the root is added by hand below.
    // Calling with attachToParent true and a null parent ends in a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_resource_share_2_stu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceShare2StuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block works as a forward jump: each failed lookup breaks out to the shared
    // error path, and success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // id is overwritten just before each lookup so that, after a break, it still holds the id
      // that failed. findViewById searches the root and its descendants.
      id = R.id.group_leader;
      Group groupLeader = rootView.findViewById(id);
      if (groupLeader == null) {
        break missingId;
      }

      id = R.id.rv_class_list;
      RecyclerView rvClassList = rootView.findViewById(id);
      if (rvClassList == null) {
        break missingId;
      }

      id = R.id.stv_share_at_once;
      SuperTextView stvShareAtOnce = rootView.findViewById(id);
      if (stvShareAtOnce == null) {
        break missingId;
      }

      id = R.id.stv_share_at_time;
      SuperTextView stvShareAtTime = rootView.findViewById(id);
      if (stvShareAtTime == null) {
        break missingId;
      }

      id = R.id.stv_share_scenes_after;
      SuperTextView stvShareScenesAfter = rootView.findViewById(id);
      if (stvShareScenesAfter == null) {
        break missingId;
      }

      id = R.id.stv_share_scenes_before;
      SuperTextView stvShareScenesBefore = rootView.findViewById(id);
      if (stvShareScenesBefore == null) {
        break missingId;
      }

      id = R.id.stv_share_scenes_ing;
      SuperTextView stvShareScenesIng = rootView.findViewById(id);
      if (stvShareScenesIng == null) {
        break missingId;
      }

      id = R.id.switch_leader;
      Switch switchLeader = rootView.findViewById(id);
      if (switchLeader == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tv_share_my_class;
      TextView tvShareMyClass = rootView.findViewById(id);
      if (tvShareMyClass == null) {
        break missingId;
      }

      id = R.id.tv_share_scenes_title;
      TextView tvShareScenesTitle = rootView.findViewById(id);
      if (tvShareScenesTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_student_count;
      TextView tvShareStudentCount = rootView.findViewById(id);
      if (tvShareStudentCount == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = rootView.findViewById(id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_share_time_tile;
      TextView tvShareTimeTile = rootView.findViewById(id);
      if (tvShareTimeTile == null) {
        break missingId;
      }

      id = R.id.view_driver_1;
      View viewDriver1 = rootView.findViewById(id);
      if (viewDriver1 == null) {
        break missingId;
      }

      id = R.id.view_driver_2;
      View viewDriver2 = rootView.findViewById(id);
      if (viewDriver2 == null) {
        break missingId;
      }

      id = R.id.view_driver_3;
      View viewDriver3 = rootView.findViewById(id);
      if (viewDriver3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; if the layout's top element is not a
      // NestedScrollView, this cast throws ClassCastException.
      return new FragmentResourceShare2StuBinding((NestedScrollView) rootView, groupLeader,
          rvClassList, stvShareAtOnce, stvShareAtTime, stvShareScenesAfter, stvShareScenesBefore,
          stvShareScenesIng, switchLeader, tvLeader, tvShareMyClass, tvShareScenesTitle,
          tvShareStudentCount, tvShareTime, tvShareTimeTile, viewDriver1, viewDriver2,
          viewDriver3);
    }
    // getResourceName expands the numeric id into its package:type/entry name. For example, a
    // layout lacking tv_leader arrives here with id equal to R.id.tv_leader, and the message ends
    // in ':id/tv_leader'. Only the first missing id is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

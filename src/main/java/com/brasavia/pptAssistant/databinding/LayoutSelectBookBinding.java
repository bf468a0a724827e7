/*
 * Binds the views that the layout_select_book layout adds into a caller-supplied parent: a Group,
 * five RecyclerViews, two SuperTextViews and six plain Views. Unlike bindings that create their
 * own root, inflate here adds the layout's content straight into the parent and binds the parent
 * itself, so getRoot returns that parent. bind checks fourteen ids in a fixed order and throws on
 * the first one it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutSelectBookBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any view handed to bind, including the parent from
   * inflate, is returned as is.
   */
  @NonNull
  private final View rootView;

  /**
   * Visibility and elevation set on this ConstraintLayout Group apply to every view it references.
   */
  @NonNull
  public final Group groupBook;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final RecyclerView rvChapterSearch;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final RecyclerView rvPublish;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final SuperTextView stvSelectBookResult;

  @NonNull
  public final SuperTextView stvSelectChapterResult;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLineBookBottom;

  private LayoutSelectBookBinding(@NonNull View rootView, @NonNull Group groupBook,
      @NonNull RecyclerView rvBook, @NonNull RecyclerView rvChapterSearch,
      @NonNull RecyclerView rvGrade, @NonNull RecyclerView rvPublish,
      @NonNull RecyclerView rvSubject, @NonNull SuperTextView stvSelectBookResult,
      @NonNull SuperTextView stvSelectChapterResult, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4,
      @NonNull View viewLine5, @NonNull View viewLineBookBottom) {
    this.rootView = rootView;
    this.groupBook = groupBook;
    this.rvBook = rvBook;
    this.rvChapterSearch = rvChapterSearch;
    this.rvGrade = rvGrade;
    this.rvPublish = rvPublish;
    this.rvSubject = rvSubject;
    this.stvSelectBookResult = stvSelectBookResult;
    this.stvSelectChapterResult = stvSelectChapterResult;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLineBookBottom = viewLineBookBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with a message naming it, rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to a non-null parent. Its return value is not
    // needed because bind runs on the parent, which now contains the inflated views.
    inflater.inflate(R.layout.layout_select_book, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSelectBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // findViewById searches the whole parent, including children it held before. If inflate ran
    // twice on one parent, the lookups can return views from the first copy.
    missingId: {
      id = R.id.group_book;
      Group groupBook = (Group) rootView.findViewById(id);
      if (groupBook == null) {
        break missingId;
      }

      id = R.id.rv_book;
      RecyclerView rvBook = (RecyclerView) rootView.findViewById(id);
      if (rvBook == null) {
        break missingId;
      }

      id = R.id.rv_chapter_search;
      RecyclerView rvChapterSearch = (RecyclerView) rootView.findViewById(id);
      if (rvChapterSearch == null) {
        break missingId;
      }

      id = R.id.rv_grade;
      RecyclerView rvGrade = (RecyclerView) rootView.findViewById(id);
      if (rvGrade == null) {
        break missingId;
      }

      id = R.id.rv_publish;
      RecyclerView rvPublish = (RecyclerView) rootView.findViewById(id);
      if (rvPublish == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = (RecyclerView) rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.stv_select_book_result;
      SuperTextView stvSelectBookResult = (SuperTextView) rootView.findViewById(id);
      if (stvSelectBookResult == null) {
        break missingId;
      }

      id = R.id.stv_select_chapter_result;
      SuperTextView stvSelectChapterResult = (SuperTextView) rootView.findViewById(id);
      if (stvSelectChapterResult == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // These plain View lookups have no cast, so a view of any type with the id passes; only its
      // presence is checked.
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = rootView.findViewById(id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_line_book_bottom;
      View viewLineBookBottom = rootView.findViewById(id);
      if (viewLineBookBottom == null) {
        break missingId;
      }

      // The root is passed without a cast, so any View can serve as root, while a missing child
      // still throws below.
      return new LayoutSelectBookBinding(rootView, groupBook, rvBook, rvChapterSearch, rvGrade,
          rvPublish, rvSubject, stvSelectBookResult, stvSelectChapterResult, viewLine1, viewLine2,
          viewLine3, viewLine4, viewLine5, viewLineBookBottom);
    }
    // Only the first missing id of the fourteen is named. For example, if rv_grade and view_line3
    // are both absent, the message names rv_grade, and view_line3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_book_select layout to typed fields: a ConstraintLayout, a RecyclerView, an
 * ImageView, two SuperTextViews, two TextViews and two plain Views. inflate does not create a
 * separate root. It adds the layout's contents into a parent the caller supplies and then binds
 * against that parent, so the parent becomes the binding's root. bind looks up the nine views in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewBookSelectBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's parent; it is stored without
   * a cast, so any View type is accepted.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout clTopBook;

  @NonNull
  public final RecyclerView rvCatalogue;

  @NonNull
  public final ImageView shapeSquareMark;

  @NonNull
  public final SuperTextView stvMyNetDisc;

  @NonNull
  public final SuperTextView stvSelectBook;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvBookVolume;

  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final View viewLine;

  private ViewBookSelectBinding(@NonNull View root, @NonNull ConstraintLayout clTopBook,
      @NonNull RecyclerView rvCatalogue, @NonNull ImageView shapeSquareMark,
      @NonNull SuperTextView stvMyNetDisc, @NonNull SuperTextView stvSelectBook,
      @NonNull TextView tvBookTitle, @NonNull TextView tvBookVolume, @NonNull View viewLeftLine,
      @NonNull View viewLine) {
    this.root = root;
    this.clTopBook = clTopBook;
    this.rvCatalogue = rvCatalogue;
    this.shapeSquareMark = shapeSquareMark;
    this.stvMyNetDisc = stvMyNetDisc;
    this.stvSelectBook = stvSelectBook;
    this.tvBookTitle = tvBookTitle;
    this.tvBookVolume = tvBookVolume;
    this.viewLeftLine = viewLeftLine;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this test fails fast with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent rather than the new views, so
    // its result is dropped and bind runs over parent; the lookups therefore also see any children
    // parent already had, and findViewById takes the first match for an id.
    inflater.inflate(R.layout.view_book_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBookSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // The first absent id is the one reported: if both tv_book_title and view_line are missing,
    // the break happens at tv_book_title, checked sixth, and view_line is never looked up.
    missingId: {
      id = R.id.cl_top_book;
      ConstraintLayout clTopBook = rootView.findViewById(id);
      if (clTopBook == null) {
        break missingId;
      }

      id = R.id.rv_catalogue;
      RecyclerView rvCatalogue = rootView.findViewById(id);
      if (rvCatalogue == null) {
        break missingId;
      }

      id = R.id.shape_square_mark;
      ImageView shapeSquareMark = rootView.findViewById(id);
      if (shapeSquareMark == null) {
        break missingId;
      }

      id = R.id.stv_my_net_disc;
      SuperTextView stvMyNetDisc = rootView.findViewById(id);
      if (stvMyNetDisc == null) {
        break missingId;
      }

      id = R.id.stv_select_book;
      SuperTextView stvSelectBook = rootView.findViewById(id);
      if (stvSelectBook == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = rootView.findViewById(id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_volume;
      TextView tvBookVolume = rootView.findViewById(id);
      if (tvBookVolume == null) {
        break missingId;
      }

      id = R.id.view_left_line;
      View viewLeftLine = rootView.findViewById(id);
      if (viewLeftLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is passed without a cast, so its type can never make this step fail.
      return new ViewBookSelectBinding(rootView, clTopBook, rvCatalogue, shapeSquareMark,
          stvMyNetDisc, stvSelectBook, tvBookTitle, tvBookVolume, viewLeftLine, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

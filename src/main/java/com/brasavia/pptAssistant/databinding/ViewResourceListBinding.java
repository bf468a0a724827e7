/*
 * Binds view_resource_list, whose views are inflated straight into a caller-supplied parent, so
 * that parent serves as the binding's root. bind finds three included empty-state layouts and a
 * top function bar and turns each into its own nested binding. It then finds a SwipeRefreshLayout
 * and a RecyclerView. Every lookup is required, and the first failure ends binding with an
 * exception naming that id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ViewResourceListBinding implements ViewBinding {
  /**
   * Plain View because the root is whatever parent or view was passed in, not a type fixed by the
   * layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from the view with id layout_empty_content.
   */
  @NonNull
  public final LayoutResourceEmptyNoDataBinding emptyNoData;

  @NonNull
  public final LayoutResourceEmptyNetErrorBinding emptyNetError;

  @NonNull
  public final LayoutResourceEmptySelectBookBinding emptySelectBook;

  @NonNull
  public final LayoutSchoolResTopFuncBinding topFunc;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvFile;

  private ViewResourceListBinding(@NonNull View rootView,
      @NonNull LayoutResourceEmptyNoDataBinding emptyNoData,
      @NonNull LayoutResourceEmptyNetErrorBinding emptyNetError,
      @NonNull LayoutResourceEmptySelectBookBinding emptySelectBook,
      @NonNull LayoutSchoolResTopFuncBinding topFunc,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvFile) {
    this.rootView = rootView;
    this.emptyNoData = emptyNoData;
    this.emptyNetError = emptyNetError;
    this.emptySelectBook = emptySelectBook;
    this.topFunc = topFunc;
    this.swipeRefresh = swipeRefresh;
    this.rvFile = rvFile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this form exists: the layout's views are always added into parent, with no way to inflate
   * them detached.
   */
  @NonNull
  public static ViewResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, the inflater attaches the layout's views to parent and
    // returns parent, so bind searches from parent.
    inflater.inflate(R.layout.view_resource_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewResourceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_empty_content;
      View layoutEmptyContent = rootView.findViewById(id);
      if (layoutEmptyContent == null) {
        break missingId;
      }
      // The include is found on the outer tree and its nested binding is built from that view, so
      // the nested binding searches for its own children only inside that include.
      LayoutResourceEmptyNoDataBinding emptyNoData = LayoutResourceEmptyNoDataBinding.bind(layoutEmptyContent);

      id = R.id.layout_empty_net_error;
      View layoutEmptyNetError = rootView.findViewById(id);
      if (layoutEmptyNetError == null) {
        break missingId;
      }
      LayoutResourceEmptyNetErrorBinding emptyNetError = LayoutResourceEmptyNetErrorBinding.bind(layoutEmptyNetError);

      id = R.id.layout_empty_select_book;
      View layoutEmptySelectBook = rootView.findViewById(id);
      if (layoutEmptySelectBook == null) {
        break missingId;
      }
      LayoutResourceEmptySelectBookBinding emptySelectBook = LayoutResourceEmptySelectBookBinding.bind(layoutEmptySelectBook);

      id = R.id.layout_top_func;
      View layoutTopFunc = rootView.findViewById(id);
      if (layoutTopFunc == null) {
        break missingId;
      }
      LayoutSchoolResTopFuncBinding topFunc = LayoutSchoolResTopFuncBinding.bind(layoutTopFunc);

      // The resource id is mSwipeRefreshLayout while the field is named swipeRefresh.
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = rootView.findViewById(id);
      if (rvFile == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new ViewResourceListBinding(rootView, emptyNoData, emptyNetError, emptySelectBook,
          topFunc, swipeRefresh, rvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Sets per-item spacing in a grid RecyclerView according to each item's view type from
 * TeachFuncAdapter. Type 1 gets top space only, type 2 gets space on all four sides, and type 3
 * items are spaced as columns with the wider margin on the outer edges. Other types get no offsets
 * here.
 */
package com.brasavia.pptAssistant.main.teach;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

public class TeachFuncItemDecoration extends RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The casts require a TeachFuncAdapter and a GridLayoutManager: another type throws
        // ClassCastException, while a missing adapter or layout manager leaves the offsets
        // unchanged.
        TeachFuncAdapter adapter=(TeachFuncAdapter)parent.getAdapter();
        if(adapter==null){
            return;
        }
        GridLayoutManager layoutManager=(GridLayoutManager)parent.getLayoutManager();
        if(layoutManager==null){
            return;
        }
        GridLayoutManager.LayoutParams lp=(GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanSize=lp.getSpanSize();
        int spanIndex=lp.getSpanIndex();
        int spanCount=layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int type = adapter.getItemViewType(position);
        if(type==1){
            outRect.top=CommonUtils.getDimenPx(R.dimen.dp_18);
        }else if(type==2){
            outRect.top=CommonUtils.getDimenPx(R.dimen.dp_15);
            outRect.bottom = CommonUtils.getDimenPx(R.dimen.dp_10);
            outRect.left = CommonUtils.getDimenPx(R.dimen.dp_10);
            outRect.right = CommonUtils.getDimenPx(R.dimen.dp_10);
        }else if(type==3){
            outRect.top=CommonUtils.getDimenPx(R.dimen.dp_3);
            // Span index 0 is the left column and gets dp_8 left and dp_2 right, while any other
            // span gets dp_2 left and dp_8 right. In a two-column grid, two neighbouring cells are
            // therefore separated by dp_2 plus dp_2, and both outer edges get dp_8.
            if(spanIndex==0){
                outRect.left=CommonUtils.getDimenPx(R.dimen.dp_8);
                outRect.right=CommonUtils.getDimenPx(R.dimen.dp_2);
            }else{
                outRect.left=CommonUtils.getDimenPx(R.dimen.dp_2);
                outRect.right=CommonUtils.getDimenPx(R.dimen.dp_8);
            }
        }
    }
}

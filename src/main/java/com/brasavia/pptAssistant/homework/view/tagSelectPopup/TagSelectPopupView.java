/*
 * Shows a popup over a dimmed background with a vertical list of TreePopBean choices, capped at
 * 60% of the screen height, and reports the chosen row to an outside listener. The constructor
 * builds a TagSelectPopAdapter and seeds its selection before attaching it. A row click stores the
 * new selection, dismisses the popup, then forwards the click to the listener given to
 * setItemClickListener. findSelectedPosition lets a caller reuse the stored selection, but only
 * when the caller's list matches the list shown.
 */
package com.brasavia.pptAssistant.homework.view.tagSelectPopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TagSelectPopupView extends BasePopupWindow {

    /**
     * May stay null; a click then only updates the selection and dismisses the popup.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    private TagSelectPopAdapter adapter;

    public TagSelectPopupView(Context context, @Nullable List<TreePopBean> data, int selectedPosition) {
        super(context);
        setBackgroundColor(855638016);//0x33000000
        setAlignBackground(true);
        // The product is truncated by the int cast, so a 1999 px screen gives 1199.4, which
        // becomes 1199.
        setMaxHeight((int) (ScreenUtils.getScreenHeight() * .6));

        // Any touch on the root layout closes the popup.
        findViewById(R.id.cl_root)
            .setOnTouchListener((v, event) -> {
                dismiss();
                // Returning false leaves the touch unconsumed, so it still reaches other handlers
                // after dismiss() runs.
                return false;
            });


        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        
        adapter = new TagSelectPopAdapter(data);
        // The selection is seeded before the adapter is attached, so the first bind already shows
        // the caller's index.
        adapter.setSelectedPosition(selectedPosition);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter is updated before dismiss and before the outer listener runs, so
            // findSelectedPosition already returns the clicked index when the listener calls it.
            adapter.setSelectedPosition(position);
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapter1, view, position);
            }
        });
    }

    /**
     * Returns -1 when there is no adapter or the lists differ. Both lists are serialized to JSON
     * and the strings are compared, so the same items in another order, or with any differing
     * field, also give -1.
     */
    public int findSelectedPosition(List<TreePopBean> data) {
        if (adapter != null) {
            String dataStr = GsonUtil.toJson(data);
            String adapterStr = GsonUtil.toJson(adapter.getData());
            if (dataStr.equals(adapterStr)) {
                return adapter.getSelectedPosition();
            }
        }
        return -1;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_home_work_tag_view);
    }

    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

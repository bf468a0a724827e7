/*
 * Shows a list of PopupItems in a dimmed popup built from layout_popup_right, with its height
 * capped at 80% of the screen. Row clicks go straight to the caller's listener, and the popup
 * neither dismisses itself nor moves the highlight when a row is clicked. A caller that wants the
 * highlight to follow the clicked row must call selectPosition itself.
 */
package com.brasavia.pptAssistant.widget.pop;

import com.brasavia.common.view.pop.PopItemDecoration;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.pptAssistant.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopRightPopup extends BasePopupWindow {

    private List<PopupItem> items;

    private Context context;

    private RecyclerView recyclerView;

    private PopupAdapter adapter;

    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public TopRightPopup(Context context,
                         BaseQuickAdapter.OnItemClickListener itemClickListener,
                         List<PopupItem> items) {
        super(context);

        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;

        recyclerView = (RecyclerView) findViewById(R.id.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter is given the caller's list directly rather than a copy.
        adapter = new PopupAdapter(this.items, false);
        recyclerView.setAdapter(adapter);
        PopItemDecoration decoration = new PopItemDecoration(this.context, RecyclerView.VERTICAL);
        Drawable divider = this.context.getDrawable(R.drawable.popup_list_divider);
        if (divider != null) {
            decoration.setDrawable(divider);
        }
        // The last divider is hidden so that no line is drawn below the final row.
        decoration.setHideLastDivider(true);
        recyclerView.addItemDecoration(decoration);

        // The listener receives the adapter, the clicked view and the row position.
        adapter.setOnItemClickListener(this.itemClickListener);
        setBackgroundColor(0x33000000);
        // The height is capped at 80% of the screen height, truncated; a screen 2000px tall gives
        // 1600px.
        setMaxHeight((int) (DeviceUtils.getScreenHeight() * 0.8));
        setAlignBackground(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_right);
    }

    /**
     * Passing -1 clears the highlight; the position is not range-checked.
     */
    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }
}

/*
 * Shows a list of PopupItems in a popup and positions it centered above an anchor view. The
 * constructor builds a vertical RecyclerView backed by a non-centered PopupAdapter, adds a divider
 * between rows and passes row clicks straight to the caller's listener. The popup does not change
 * the selection or dismiss itself when a row is clicked.
 */
package com.brasavia.pptAssistant.widget.pop;

import com.brasavia.common.view.pop.PopItemDecoration;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ContextPopup extends BasePopupWindow {

    private List<PopupItem> items;
    private Context context;
    private RecyclerView recyclerView;
    private PopupAdapter adapter;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public ContextPopup(Context context, BaseQuickAdapter.OnItemClickListener itemClickListener, List<PopupItem> items) {
        super(context);

        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;

        // popup_lv is the list inside layout_context_popup, the view returned by
        // onCreateContentView.
        recyclerView = (RecyclerView) findViewById(R.id.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        adapter = new PopupAdapter(this.items, false);
        recyclerView.setAdapter(adapter);
        PopItemDecoration decoration = new PopItemDecoration(this.context, RecyclerView.VERTICAL);
        // If the divider drawable cannot be loaded, the decoration keeps its own default drawable.
        Drawable divider = this.context.getDrawable(R.drawable.popup_list_divider);
        if (divider != null) {
            decoration.setDrawable(divider);
        }
        // The last divider is hidden so that no line is drawn below the final row.
        decoration.setHideLastDivider(true);
        recyclerView.addItemDecoration(decoration);

        adapter.setOnItemClickListener(this.itemClickListener);
        // A transparent background means the screen behind the popup is not dimmed.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_context_popup);
    }

    /**
     * The x position centers the popup on the anchor, and the y position makes the popup's bottom
     * edge touch the anchor's top edge. For example, an anchor at x=100 with width 200, under a
     * popup 120 wide and 80 tall with the anchor's top at y=500, gives x = 100 + 100 - 60 = 140
     * and y = 420. Integer division drops any odd pixel.
     */
    public void showAboveView(View view) {
        int width = DimenUtils.getViewWidth(getContentView());
        int height = DimenUtils.getViewHeight(getContentView());
        int[] ints = new int[2];
        view.getLocationOnScreen(ints);
        showPopupWindow(ints[0] + view.getWidth() / 2 - width / 2, ints[1] - height);
    }
}

/*
 * Popup showing a caller-supplied list of TreePopBean in rows sized to their text, with a divider
 * after each row but the last, capped at 80% of the screen height over a translucent black
 * background. Clicks go straight to the caller's listener, so any selecting or dismissing on click
 * is up to that listener. The highlighted row changes only through selectPosition.
 */
package com.brasavia.common.view.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.R;
import com.brasavia.common.utils.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopRightPopup extends BasePopupWindow {
    private PopupAdapter adapter;
    private RecyclerView recyclerView;
    private List<TreePopBean> items;
    private Context context;
    private BaseQuickAdapter.OnItemClickListener listener;

    public TopRightPopup(Context context, BaseQuickAdapter.OnItemClickListener onItemClickListener, List<TreePopBean> items) {
        super(context);
        this.context = context;
        this.items = items;
        listener = onItemClickListener;
        // Relies on the content view from onCreateContentView being present right after
        // super(context).
        recyclerView = (RecyclerView) findViewById(R.id.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new PopupAdapter(this.items,false);
        recyclerView.setAdapter(adapter);
        PopItemDecoration decor = new PopItemDecoration(this.context, LinearLayoutManager.VERTICAL);
        Drawable dividerDrawable = this.context.getDrawable(R.drawable.common_list_divider);
        if (dividerDrawable != null) {
            decor.setDrawable(dividerDrawable);
        }
        decor.setHideLastDivider(true);
        recyclerView.addItemDecoration(decor);
        adapter.setOnItemClickListener(listener);
        setBackgroundColor(0x33000000);
        setMaxHeight((int)(ScreenUtils.getScreenHeight()*0.8));
        setAlignBackground(true);
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * Rebinds every row through the adapter so the highlight moves.
     */
    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_right);
    }
}

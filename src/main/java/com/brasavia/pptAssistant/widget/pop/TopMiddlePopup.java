/*
 * Shows a list of items of type T in a popup, keeping the T objects in items and mirroring them as
 * PopupItems in a centered PopupAdapter. The row order always matches items, so a position indexes
 * both lists. Tapping a row highlights it, dismisses the popup and then reports the position.
 * setItems replaces the data and the selection, refreshItems rebuilds the rows after the T objects
 * change, and getSelectedItem maps the adapter's selection back to a T.
 */
package com.brasavia.pptAssistant.widget.pop;

import com.brasavia.common.view.pop.PopItemDecoration;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.pptAssistant.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopMiddlePopup<T extends PopBeanProvider> extends BasePopupWindow {

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * The list belongs to this popup and is never reassigned; setItems copies into it.
     */
    private List<T> items = new ArrayList<>();
    private PopupAdapter adapter;

    public TopMiddlePopup(Context context, ItemSelectedListener itemSelectedListener) {
        super(context);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts without a data list, so it shows no rows until setItems supplies
        // some.
        adapter = new PopupAdapter(null, true);
        recyclerView.setAdapter(adapter);
        PopItemDecoration decoration = new PopItemDecoration(context, RecyclerView.VERTICAL);
        Drawable divider = context.getDrawable(R.drawable.popup_list_divider);
        if (divider != null) {
            decoration.setDrawable(divider);
        }
        decoration.setHideLastDivider(true);
        recyclerView.addItemDecoration(decoration);
        // The steps run in order: highlight, dismiss, notify. As a result, getSelectedPosition and
        // getSelectedItem already return the tapped row when the listener runs.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectPosition(position);
            dismiss();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(position);
            }
        });
        setAlignBackground(true);
        // The height is capped at 60% of the screen height, truncated; a screen 2000px tall gives
        // 1200px.
        setMaxHeight((int) (DeviceUtils.getScreenHeight() * 0.6));
        // An ARGB color with alpha 0x33 dims the screen behind the popup.
        setBackgroundColor(0x33000000);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_middle);
    }

    /**
     * Returns the live list, so changes made through it show on screen only after refreshItems is
     * called.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Returns null when nothing is selected (-1) or when the selection is out of range, for
     * example position 3 with 3 items.
     */
    @Nullable
    public T getSelectedItem() {
        int selectedPosition = adapter.getSelectedPosition();
        if (items != null && items.size() > 0 && selectedPosition >= 0 && selectedPosition < items.size()) {
            return items.get(selectedPosition);
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * The items are copied, so later changes to newItems do not affect this popup. Pass -1 as
     * selectedPosition to clear the highlight; this value is not range-checked.
     */
    public void setItems(@NotNull List<T> newItems, int selectedPosition) {
        this.items.clear();
        this.items.addAll(newItems);

        List<PopupItem> popupItems = new ArrayList<>(newItems.size());
        for (T item : newItems) {
            popupItems.add(item.createPopBean());
        }
        adapter.replaceData(popupItems);
        adapter.setSelectedPosition(selectedPosition);
    }

    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    /**
     * The selected position is kept, so the same index stays highlighted after the rows are
     * rebuilt.
     */
    public void refreshItems() {
        List<PopupItem> popupItems = new ArrayList<>(items.size());
        for (T item : items) {
            popupItems.add(item.createPopBean());
        }
        adapter.replaceData(popupItems);
    }
}

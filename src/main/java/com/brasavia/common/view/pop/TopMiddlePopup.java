/*
 * Popup listing items of any type that can produce a pop bean. It keeps its own copy of the source
 * items and shows the beans they create in a full-width list with a divider after each row but the
 * last. A click marks that row selected, dismisses the popup and then reports the position, so
 * getSelectedItem already returns the clicked item inside the callback. Selection lives only in
 * the adapter, and refreshData rebuilds the rows from the stored items without changing it.
 */
package com.brasavia.common.view.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.R;
import com.brasavia.common.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * <p>支持泛型定制</p>
 * <p>自定支持显示选项bean</p>
 */
public class TopMiddlePopup<T extends PopBeanProvider> extends BasePopupWindow {
    private PopupAdapter adapter;
    private List<T> items = new ArrayList<>();

    /**
     * ItemClickListener callback
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


    public TopMiddlePopup(Context context, OnItemSelectedListener onItemClickListener) {
        super(context);
        // The content view from onCreateContentView has to exist once super(context) returns, or
        // this lookup finds nothing.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopupAdapter(null, true);
        recyclerView.setAdapter(adapter);
        PopItemDecoration decor = new PopItemDecoration(context, LinearLayoutManager.VERTICAL);
        Drawable dividerDrawable = context.getDrawable(R.drawable.common_list_divider);
        if (dividerDrawable != null) {
            decor.setDrawable(dividerDrawable);
        }
        decor.setHideLastDivider(true);
        recyclerView.addItemDecoration(decor);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            selectPosition(position);
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemSelected(position);
            }
        });

        setAlignBackground(true);
        // Caps the height at 60% of the screen height over a black background with alpha 0x33.
        setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.6));
        setBackgroundColor(0x33000000);
    }

    /**
     * Returns the internal list itself, which setItemsAndSelect clears and refills.
     */
    public List<T> getItems() {
        return items;
    }

    @Nullable
    public T getSelectedItem() {
        int position = adapter.getSelectedPosition();
        // Null when nothing is selected (-1), the list is empty, or the position is past the
        // stored items.
        if (items != null && items.size() > 0 && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    //设置数据
    public void setItemsAndSelect(@NotNull List<T> items, int selectedPosition) {
        // Copies the given contents, rebuilds the beans, and sets the selection last so the
        // highlight applies to the new rows.
        this.items.clear();
        this.items.addAll(items);
        List data = new ArrayList<>(items.size());
        for (T item : items) {
            data.add(item.createPopBean());
        }
        adapter.replaceData(data);
        adapter.setSelectedPosition(selectedPosition);
    }

    //选择位置
    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    //刷新
    public void refreshData() {
        // Selection is kept as a plain position, so it may point at a different item if the stored
        // items were reordered.
        List data = new ArrayList<>(items.size());
        for (T item : items) {
            data.add(item.createPopBean());
        }
        adapter.replaceData(data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_middle);
    }


}

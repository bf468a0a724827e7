/*
 * Shows a two-column type picker in a popup over a fixed item list. Left items with children open
 * those children in the right column; left items without children, like any right item, are passed
 * to the OnTypeSelectListener and close the popup. selectById restores a highlight from an id by
 * scanning the left items and their children. The two adapters hold all highlight state; this
 * class keeps no chosen item of its own.
 */
package com.brasavia.pptAssistant.homework.view.typeSelectPopup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TypeMultiPopupView extends BasePopupWindow
{
    private Context context;
    private TypeSelectPopLeftAdapter leftAdapter;
    private TypeSelectPopRightAdapter rightAdapter;

    private List<PopupItem> items;
    private TypeMultiPopupView.OnTypeSelectListener listener;

    public TypeMultiPopupView(Context context, List<PopupItem> items)
    {
        super(context);
        this.context = context;
        this.items = items;
        setupViews();
        setAlignBackground(true);
        setMaxHeight((int) (DeviceUtils.getScreenHeight() * 0.6));
        setBackgroundColor(0x33000000);
    }

    private void setupViews()
    {
        View contentView = findViewById(R.id.cl_root);
        contentView.setOnTouchListener((v, event) ->
        {
            dismiss();
            return false;
        });
        // Any item with children switches the left rows to the type-select-left layout; an
        // all-flat list uses the tag layout instead.
        boolean hasLeafNode = false;
        for (PopupItem item : items) {
            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                hasLeafNode = true;
                break;
            }
        }

        RecyclerView leftRecycler = (RecyclerView) findViewById(R.id.leftRecyclerView);
        leftAdapter = new TypeSelectPopLeftAdapter(
                items, hasLeafNode ? R.layout.item_home_work_type_select_left : R.layout.item_home_work_tag_select
        );
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftRecycler.setAdapter(leftAdapter);

        RecyclerView rightRecycler = (RecyclerView) findViewById(R.id.rightRecyclerView);
        rightAdapter = new TypeSelectPopRightAdapter(new ArrayList<>());

        rightRecycler.setLayoutManager(new LinearLayoutManager(context));
        rightRecycler.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            PopupItem selectedItem = leftAdapter.getItem(position);
            if (selectedItem == null) {
                return;
            }
            // Opening a parent clears the right highlight before its children are swapped in, so
            // no stale row stays marked.
            if (selectedItem.getChildren() != null &&
                    !selectedItem.getChildren().isEmpty()) {
                leftAdapter.setSelectedPosition(position);
                rightRecycler.setVisibility(View.VISIBLE);
                rightAdapter.setSelectedPosition(-1);
                rightAdapter.replaceData(selectedItem.getChildren());
            }
            else {
                // With no listener the tap is not reported and the highlight does not move, but
                // the right column is still hidden and emptied.
                if (listener != null) {
                    dismiss();
                    leftAdapter.setSelectedPosition(position);
                    listener.onSelected(selectedItem);
                }
                rightRecycler.setVisibility(View.GONE);
                rightAdapter.replaceData(new ArrayList<>());
            }
        });

        rightAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            PopupItem selectedItem = rightAdapter.getItem(position);
            // Nothing happens without a listener; with one, the row is marked before the popup
            // closes and the item is reported.
            if (listener != null) {
                rightAdapter.setSelectedPosition(position);
                dismiss();
                listener.onSelected(selectedItem);
            }
        });
    }

    @Override
    public View onCreateContentView()
    {
        return createPopupById(R.layout.layout_popup_middle_multi);
    }

    public void setOnTypeSelectListener(TypeMultiPopupView.OnTypeSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Highlights by id: a matching left row directly, or a matching child's parent on the left
     * with its children shown on the right and the child marked there.
     */
    public void selectById(String id)
    {
        // Does not stop at the first match: every left row is checked, so if an id occurs more
        // than once the last match's highlight wins. Each left and child id must be non-null,
        // since equals is called on it.
        for (int index = 0; index < leftAdapter.getItemCount(); index++) {
            PopupItem item = leftAdapter.getItem(index);
            if (item == null) {
                continue;
            }
            // A direct left match only moves the left highlight; it leaves the right column as it
            // is.
            if (item.getId().equals(id)) {
                leftAdapter.setSelectedPosition(index);
            }
            else {
                List<PopupItem> children = item.getChildren();
                if (children != null) {
                    for (int childIndex = 0; childIndex < children.size(); childIndex++) {
                        // For a child match, e.g. id C at child index 1 under left row 2, left row
                        // 2 is highlighted, its children fill the right column and row 1 is marked
                        // there.
                        if (children.get(childIndex).getId().equals(id)) {
                            leftAdapter.setSelectedPosition(index);
                            findViewById(R.id.rightRecyclerView).setVisibility(View.VISIBLE);
                            rightAdapter.replaceData(children);
                            rightAdapter.setSelectedPosition(childIndex);
                        }
                    }
                }
            }
        }
    }

    public interface OnTypeSelectListener
    {
        void onSelected(PopupItem item);
    }
}

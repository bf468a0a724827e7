/*
 * Shows a two-column picker over a fixed tree of TreePopBean entries: clicking a left entry with
 * children reveals them in the right column, while a leaf, left or right, is reported to the
 * listener and the popup dismisses itself. No requests are made; selectByKey restores a highlight
 * from a saved value by searching the left entries and their children.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 二级类型选择面板
 */
public class TypeMultiPopupView extends BasePopupWindow {
    private List<TreePopBean> items;
    private TypeSelectPopLeftAdapter leftAdapter;
    private TypeSelectPopRightAdapter rightAdapter;
    private Context context;
    private TypeSelectListener listener;

    public TypeMultiPopupView(Context context, List<TreePopBean> items) {
        super(context);
        this.context = context;
        this.items = items;
        // Must follow the items assignment, since initViews scans items to choose the left row
        // layout.
        initViews();
        setAlignBackground(true);
        setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.6));
        setBackgroundColor(0x33000000);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_middle_multi);
    }

    private void initViews() {
        findViewById(R.id.cl_root).setOnTouchListener((v, ev) -> {
            dismiss();
            return false;
        });

        // any item with children selects the two-level layout for the left list
        int regionLevel = 1;
        for (TreePopBean bean : items) {
            if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
                regionLevel = 2;
                break;
            }
        }

        RecyclerView leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        leftAdapter = new TypeSelectPopLeftAdapter(items, regionLevel > 1 ? R.layout.item_home_work_type_select_left : R.layout.item_home_work_tag_select);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setAdapter(leftAdapter);

        // Kept local here, so selectByKey looks the view up again by id.
        RecyclerView rightRecyclerView = (RecyclerView) findViewById(R.id.rightRecyclerView);
        rightAdapter = new TypeSelectPopRightAdapter(new ArrayList<>());
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightRecyclerView.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, v, position) -> {
            TreePopBean item = leftAdapter.getItem(position);
            if (item != null) {
                // Only entries with a non-empty child list drill down; a null or empty list makes
                // the entry a leaf.
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    leftAdapter.setSelectedPosition(position);
                    rightRecyclerView.setVisibility(View.VISIBLE);
                    // Clears the right highlight before new rows load, so a position from another
                    // parent's list is not carried over.
                    rightAdapter.setSelectedPosition(-1);
                    rightAdapter.replaceData(item.getChildren());
                } else {
                    // With no listener a leaf click changes no selection but still hides and
                    // empties the right column.
                    if (listener != null) {
                        dismiss();
                        leftAdapter.setSelectedPosition(position);
                        listener.onItemSelected(item);
                    }
                    rightRecyclerView.setVisibility(View.GONE);
                    rightAdapter.replaceData(new ArrayList<>());
                }
            }
        });

        rightAdapter.setOnItemClickListener((adapter, v, position) -> {
            TreePopBean item = rightAdapter.getItem(position);
            // Right rows are leaves in this picker, so a click reports and dismisses once a
            // listener is set.
            if (listener != null) {
                rightAdapter.setSelectedPosition(position);
                dismiss();
                listener.onItemSelected(item);
            }
        });
    }

    public void setOnTypeSelectListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Checks each left value first, then that entry's children; the scan keeps going after a
     * match, so a later match overrides an earlier one. With key "b2" and a left entry "b" holding
     * "b1" and "b2", entry "b" is highlighted, its children fill the right column and row 1 is
     * highlighted.
     */
    public void selectByKey(String key) {
        for (int i = 0; i < leftAdapter.getItemCount(); i++) {
            TreePopBean bean = leftAdapter.getItem(i);
            if (bean != null) {
                if (bean.getValue().equals(key)) {
                    leftAdapter.setSelectedPosition(i);
                } else {
                    List<TreePopBean> children = bean.getChildren();
                    if (children != null) {
                        for (int j = 0; j < children.size(); j++) {
                            TreePopBean child = children.get(j);
                            if (child.getValue().equals(key)) {
                                leftAdapter.setSelectedPosition(i);
                                // A child match also shows the right column, which a plain left
                                // match leaves as it was.
                                findViewById(R.id.rightRecyclerView).setVisibility(View.VISIBLE);
                                rightAdapter.replaceData(children);
                                rightAdapter.setSelectedPosition(j);
                            }
                        }
                    }
                }
            }
        }
    }

    public interface TypeSelectListener {
        void onItemSelected(TreePopBean item);
    }

}

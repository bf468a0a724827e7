/*
 * Shows a two-column region picker in a popup: the left list holds the given entries, and in
 * multi-select mode the right list holds the children of the clicked left entry, fetched on first
 * use and cached on that entry. Each pick goes to the listener as one TreePopBean and the popup
 * dismisses itself. selectedItem remembers the last pick so left clicks and selectCity can
 * highlight it again.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.response.RegionResponse;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 地区二级选择面板
 */
public class RegionMultiPopupView extends BasePopupWindow {
    private List<TreePopBean> items;
    private RecyclerView leftRecyclerView, rightRecyclerView;
    private TypeSelectPopLeftAdapter leftAdapter;
    private TypeSelectPopRightAdapter rightAdapter;
    private Context context;
    private RegionSelectListener listener;
    /**
     * Last reported pick; a left entry matches it when that entry's value equals either its value
     * or its extra parent code.
     */
    private TreePopBean selectedItem;
    /**
     * When false, each left click reports directly and the right column stays hidden.
     */
    private boolean multiSelect;

    public RegionMultiPopupView(Context context, List<TreePopBean> items, boolean multiSelect) {
        super(context);
        this.context = context;
        this.items = items;
        this.multiSelect = multiSelect;
        // Needs items already assigned, since initViews scans them to choose the left row layout.
        initViews();
        setAlignBackground(true);
        setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.6));
        setBackgroundColor(0x33000000);
    }

    /**
     * Builds a GET for the children of pid without sending it; callers subscribe to start it.
     */
    private HttpOkGoHelper.RequestBuilder requestRegions(String pid) {
        return HttpOkGoHelper.get(ApiUrls.getRegionInfo())
                .addParam("regionId", pid);
    }

    private void initViews() {
        // Any touch on the root dismisses the popup; returning false leaves the event unconsumed.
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

        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        leftAdapter = new TypeSelectPopLeftAdapter(items, regionLevel > 1 ? R.layout.item_home_work_type_select_left : R.layout.item_home_work_tag_select);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setAdapter(leftAdapter);

        rightRecyclerView = (RecyclerView) findViewById(R.id.rightRecyclerView);
        rightAdapter = new TypeSelectPopRightAdapter(new ArrayList<>());
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightRecyclerView.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, v, position) -> {
            TreePopBean item = leftAdapter.getItem(position);
            if (item != null) {
                // Only multi-select with a non-empty value drills down; an entry with an empty
                // value is reported directly, as in single-select mode.
                if (multiSelect && !TextUtils.isEmpty(item.getValue())) {
                    if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                        // Children already fetched or supplied are reused, so a second click
                        // issues no request.
                        rightAdapter.replaceData(item.getChildren());
                    } else {
                        requestRegions(item.getValue()).toObservable(RegionResponse.class)
                                .subscribe(regionResponse -> {
                                    List<TreePopBean> list = new ArrayList<>();
                                    // Row 0 is the "全部" entry carrying the parent's own value; the
                                    // right click handler reports the left entry for position 0.
                                    list.add(new TreePopBean("全部", item.getValue()));
                                    for (RegionResponse.DataBean dataBean : regionResponse.getData()) {
                                        list.add(new TreePopBean(dataBean.getRegionName(), dataBean.getId())
                                                .setExtra(dataBean.getPid()));
                                    }
                                    item.setChildren(list);

                                    rightAdapter.replaceData(item.getChildren());
                                    // Repeats the highlight once fetched rows exist: with
                                    // selectedItem value "A1" and extra "A", clicking the left
                                    // entry "A" highlights the row valued "A1", or clears the
                                    // highlight if none matches.
                                    if (selectedItem != null
                                            && (item.getValue().equals(selectedItem.getValue())
                                            || item.getValue().equals(selectedItem.getExtra()))) {
                                        rightAdapter.selectItem(selectedItem);
                                    } else {
                                        rightAdapter.setSelectedPosition(-1);
                                    }
                                }, throwable -> ToastUtils.showMessage("获取地区失败 " + throwable.getMessage()))
                                .isDisposed();
                    }
                    leftAdapter.setSelectedPosition(position);
                    rightRecyclerView.setVisibility(View.VISIBLE);
                    // Runs right after the request starts, possibly before its rows arrive, which
                    // is why the callback above repeats this check.
                    if (selectedItem != null
                            && (item.getValue().equals(selectedItem.getValue())
                            || item.getValue().equals(selectedItem.getExtra()))) {
                        rightAdapter.selectItem(selectedItem);
                    } else {
                        rightAdapter.setSelectedPosition(-1);
                    }
                } else {
                    // Without a listener nothing is dismissed or recorded, yet the right column is
                    // still hidden and emptied below.
                    if (listener != null) {
                        dismiss();
                        leftAdapter.setSelectedPosition(position);
                        selectedItem = item;
                        listener.onItemSelected(item);
                    }

                    rightRecyclerView.setVisibility(View.GONE);
                    rightAdapter.replaceData(new ArrayList<>());
                }
            }
        });

        rightAdapter.setOnItemClickListener((adapter, v, position) -> {
            TreePopBean item = rightAdapter.getItem(position);
            if (listener != null && item != null) {
                // Row 0 stands for the whole parent, so the left selected entry is reported in
                // place of the "全部" row.
                if (position == 0) {
                    item = leftAdapter.getItem(leftAdapter.getSelectedPosition());
                }
                rightAdapter.setSelectedPosition(position);
                dismiss();
                selectedItem = item;
                listener.onItemSelected(item);
            }
        });
    }

    public void setOnRegionSelectListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_middle_multi);
    }

    /**
     * Restores a saved pick: records it as selectedItem, highlights the left entry whose value
     * equals the key or parent code, and in multi-select mode fetches that parent's children and
     * highlights the key among them. The multiSelect argument here is separate from the field of
     * the same name.
     */
    public void selectCity(CommonCacheJyeooSaveBean.CityBean model, boolean multiSelect) {
        selectedItem = new TreePopBean(model.getName(), model.getKey())
                .setExtra(model.getParentCode());
        // With neither key nor parent code, the first left entry is highlighted and no request is
        // made.
        if (TextUtils.isEmpty(model.getKey()) && TextUtils.isEmpty(model.getParentCode())) {
            rightRecyclerView.setVisibility(View.GONE);
            leftAdapter.setSelectedPosition(0);
            return;
        }
        for (int i = 0; i < leftAdapter.getItemCount(); i++) {
            TreePopBean bean = leftAdapter.getItem(i);
            if (bean != null && bean.getValue() != null
                    && (bean.getValue().equals(model.getKey()) || bean.getValue().equals(model.getParentCode()))) {
                leftAdapter.setSelectedPosition(i);
                leftRecyclerView.scrollToPosition(i);
                break;
            }
        }

        if (!multiSelect) {
            rightRecyclerView.setVisibility(View.GONE);
            return;
        }
        rightRecyclerView.setVisibility(View.VISIBLE);
        // Names whose children to load; with an empty parent code the key itself is used, so key
        // "A" with no parent loads the children of "A".
        String parentCode = TextUtils.isEmpty(model.getParentCode()) ? model.getKey() : model.getParentCode();
        requestRegions(parentCode).toObservable(RegionResponse.class)
                .subscribe(regionResponse -> {
                    List<TreePopBean> list = new ArrayList<>();
                    TreePopBean item = null;
                    // The left entry at position 0 gets no "全部" row, so its fetched list starts
                    // directly with children.
                    if (leftAdapter.getSelectedPosition() > 0) {
                        item = leftAdapter.getItem(leftAdapter.getSelectedPosition());
                        if (item != null) {
                            list.add(new TreePopBean("全部", item.getValue()));
                        }
                    }
                    for (RegionResponse.DataBean dataBean : regionResponse.getData()) {
                        list.add(new TreePopBean(dataBean.getRegionName(), dataBean.getId())
                                .setExtra(dataBean.getPid()));
                    }

                    // The fetched rows are shown only when a left entry was found; otherwise the
                    // right column keeps its old rows.
                    if (item != null) {
                        item.setChildren(list);
                        rightAdapter.replaceData(list);
                    }
                    // Defaults to row 0, then moves to the first row whose value equals the key,
                    // if any.
                    rightAdapter.setSelectedPosition(0);
                    for (int i = 0; i < rightAdapter.getItemCount(); i++) {
                        TreePopBean bean = rightAdapter.getItem(i);
                        if (bean != null && bean.getValue().equals(model.getKey())) {
                            rightAdapter.setSelectedPosition(i);
                            rightRecyclerView.scrollToPosition(i);
                            break;
                        }
                    }
                }, throwable -> {

                })
                .isDisposed();
    }

    public interface RegionSelectListener {
        void onItemSelected(TreePopBean item);
    }
}

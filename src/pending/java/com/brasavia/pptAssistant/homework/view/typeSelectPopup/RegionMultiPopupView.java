/*
 * Shows a two-column region picker in a popup. The left column lists top-level regions; in lazy
 * mode, tapping one fills the right column with its sub-regions, fetched from the server, after a
 * leading entry that stands for the whole parent. The chosen item is kept in selectedItem and
 * passed to the OnRegionSelectListener. selectCity restores a saved city by highlighting its left
 * row and, when cascading, fetching and marking the sub-region on the right.
 */
package com.brasavia.pptAssistant.homework.view.typeSelectPopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.choose.jyeoo.response.RegionResponse;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RegionMultiPopupView extends BasePopupWindow
{
    private Context context;
    private TypeSelectPopLeftAdapter leftAdapter;
    private TypeSelectPopRightAdapter rightAdapter;

    /**
     * The last chosen region, shared by both click handlers and selectCity; its id and parent id
     * decide which right row is highlighted when a left region is opened.
     */
    private PopupItem selectedItem;
    private List<PopupItem> items;
    private RegionMultiPopupView.OnRegionSelectListener listener;

    /**
     * When false, every left tap is treated as a final choice and the right column stays hidden.
     */
    private boolean lazyLoad;
    private RecyclerView rightRecycler;
    private RecyclerView leftRecycler;

    public RegionMultiPopupView(
            Context context, List<PopupItem> items, boolean lazyLoad
    )
    {
        super(context);
        this.context = context;
        this.items = items;
        this.lazyLoad = lazyLoad;
        setupViews();
        setAlignBackground(true);
        // Caps the popup at 60% of screen height, e.g. 1200 px on a 2000 px screen.
        setMaxHeight((int) (DeviceUtils.getScreenHeight() * 0.6));
        setBackgroundColor(0x33000000);
    }

    private void setupViews()
    {
        View contentView = findViewById(R.id.cl_root);
        // Any touch that reaches the root closes the popup; returning false lets normal touch
        // handling go on.
        contentView.setOnTouchListener((v, event) ->
        {
            dismiss();
            return false;
        });
        // Chooses between two left row layouts: any item with children gives the type-select-left
        // layout, an all-flat list the tag layout.
        boolean hasLeafNode = false;
        for (PopupItem item : items) {
            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                hasLeafNode = true;
                break;
            }
        }

        leftRecycler = (RecyclerView) findViewById(R.id.leftRecyclerView);
        leftAdapter = new TypeSelectPopLeftAdapter(
                items, hasLeafNode ? R.layout.item_home_work_type_select_left : R.layout.item_home_work_tag_select
        );
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftRecycler.setAdapter(leftAdapter);

        rightRecycler = (RecyclerView) findViewById(R.id.rightRecyclerView);
        rightAdapter = new TypeSelectPopRightAdapter(new ArrayList<>());

        rightRecycler.setLayoutManager(new LinearLayoutManager(context));
        rightRecycler.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            PopupItem leftItem = leftAdapter.getItem(position);
            if (leftItem == null) {
                return;
            }
            String code = leftItem.getId();
            // Only lazy mode with a non-empty region id opens the right column; an empty id falls
            // through to the direct-choice branch below.
            if (lazyLoad && !TextUtils.isEmpty(code)) {
                if (leftItem.getChildren() != null && !leftItem.getChildren().isEmpty()) {
                    rightAdapter.replaceData(leftItem.getChildren());
                }
                else {
                    HttpOkGoHelper.RequestBuilder params = buildRegionRequest(code);
                    params.request(RegionResponse.class).subscribe(data ->
                    {
                        // Builds the right list: a leading entry carrying the tapped region's own
                        // id, then each returned sub-region with its parent id taken from the
                        // response.
                        List<PopupItem> items = new ArrayList<>();
                        items.add(new PopupItem("全部", leftItem.getId()));
                        for (RegionResponse.DataBean bean : data.getData()) {
                            PopupItem item2 = new PopupItem(bean.getRegionName(), bean.getId());
                            item2.setParentId(bean.getPid());
                            items.add(item2);
                        }
                        // Caches the list on the left item, so the next tap on it takes the cached
                        // branch with no request.
                        leftItem.setChildren(items);
                        rightAdapter.replaceData(leftItem.getChildren());
                        // Repeats the highlight check once the fetched rows exist, because the
                        // check below runs before the response arrives.
                        if (selectedItem != null &&
                                (code.equals(selectedItem.getId()) ||
                                        code.equals(selectedItem.getParentId()))) {
                            rightAdapter.selectItem(selectedItem);
                        }
                        else {
                            rightAdapter.setSelectedPosition(-1);
                        }
                    }, throwable ->
                    {
                        ToastUtils.show("获取地区失败 " + throwable.getMessage());
                    }).isDisposed();
                }
                leftAdapter.setSelectedPosition(position);
                rightRecycler.setVisibility(View.VISIBLE);
                // Highlights the stored choice on the right when it is this region or one of its
                // sub-regions, otherwise clears it; this runs at once, against whatever rows the
                // right list holds now.
                if (selectedItem != null &&
                        (code.equals(selectedItem.getId()) ||
                                code.equals(selectedItem.getParentId()))) {
                    rightAdapter.selectItem(selectedItem);
                }
                else {
                    rightAdapter.setSelectedPosition(-1);
                }
            }
            else {
                // Without a listener the tap neither closes the popup nor moves the highlight or
                // selectedItem, but the right column is still hidden and emptied.
                if (listener != null) {
                    dismiss();
                    leftAdapter.setSelectedPosition(position);
                    selectedItem = leftItem;
                    listener.onSelected(leftItem);
                }
                rightRecycler.setVisibility(View.GONE);
                rightAdapter.replaceData(new ArrayList<>());
            }
        });

        rightAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            PopupItem rightItem = rightAdapter.getItem(position);
            if (listener != null && rightItem != null) {
                // the first entry stands for the whole parent region
                if (position == 0) {
                    // Maps the leading entry back to the highlighted left region, so the listener
                    // receives the parent item itself.
                    rightItem = leftAdapter.getItem(leftAdapter.getSelectedPosition());
                }
                rightAdapter.setSelectedPosition(position);
                dismiss();
                selectedItem = rightItem;
                listener.onSelected(rightItem);
            }
        });
    }

    private HttpOkGoHelper.RequestBuilder buildRegionRequest(String code)
    {
        return HttpOkGoHelper.get(ApiUrls.getRegionInfo())
                          .addParam("regionId", code);
    }

    public void setOnRegionSelectListener(RegionMultiPopupView.OnRegionSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView()
    {
        return createPopupById(R.layout.layout_popup_middle_multi);
    }

    public interface OnRegionSelectListener
    {
        void onSelected(PopupItem item);
    }

    public void selectCity(CommonCacheJyeooSaveBean.CityBean region, boolean cascade)
    {
        // Records the saved city as the current choice before any view changes, so later left taps
        // can highlight it.
        selectedItem = new PopupItem(region.getName(), region.getKey()).setParentId(region.getParentCode());
        String queryKey = region.getKey();
        // With neither key nor parent code, row 0 is highlighted and the right column hidden.
        if (TextUtils.isEmpty(region.getKey()) && TextUtils.isEmpty(region.getParentCode())) {
            rightRecycler.setVisibility(View.GONE);
            leftAdapter.setSelectedPosition(0);
            return;
        }
        // Highlights the first left row whose id equals the city key or its parent code; if none
        // matches, the left highlight stays as it was.
        for (int index = 0; index < leftAdapter.getItemCount(); index++) {
            PopupItem leftItem = leftAdapter.getItem(index);
            if (leftItem == null) {
                continue;
            }
            if (leftItem.getId() != null
                    && (leftItem.getId().equals(region.getKey()) || leftItem.getId().equals(region.getParentCode()))) {
                leftAdapter.setSelectedPosition(index);
                leftRecycler.scrollToPosition(index);
                break;
            }
        }
        if (!cascade) {
            rightRecycler.setVisibility(View.GONE);
            return;
        }
        rightRecycler.setVisibility(View.VISIBLE);
        // Queries the parent's sub-regions when there is a parent, otherwise the city's own; e.g.
        // key B with parent A highlights left row A, requests regionId A and marks B on the right.
        if (!TextUtils.isEmpty(region.getParentCode())) {
            queryKey = region.getParentCode();
        }
        HttpOkGoHelper.RequestBuilder params = buildRegionRequest(queryKey);
        params.toObservable(RegionResponse.class)
              .subscribe(data ->
              {
                  List<PopupItem> items = new ArrayList<>();
                  PopupItem firstItem = null;
                  // The leading entry, the caching and the display of the fetched rows happen only
                  // when the highlighted left row is past position 0; otherwise the right list
                  // keeps its current rows.
                  if (leftAdapter.getSelectedPosition() > 0) {
                      firstItem = leftAdapter.getItem(leftAdapter.getSelectedPosition());
                      if (firstItem != null) {
                          items.add(new PopupItem("全部", firstItem.getId()));
                      }
                  }
                  for (RegionResponse.DataBean bean : data.getData()) {
                      PopupItem item2 = new PopupItem(bean.getRegionName(), bean.getId());
                      item2.setParentId(bean.getPid());
                      items.add(item2);
                  }
                  if (firstItem != null) {
                      firstItem.setChildren(items);
                      rightAdapter.replaceData(items);
                  }
                  // Row 0 is the default mark, replaced by the row whose id equals the city key;
                  // every right item id must be non-null here.
                  rightAdapter.setSelectedPosition(0);
                  for (int index = 0; index < rightAdapter.getItemCount(); index++) {
                      PopupItem item = rightAdapter.getItem(index);
                      if (item != null && item.getId().equals(region.getKey())) {
                          rightAdapter.setSelectedPosition(index);
                          rightRecycler.scrollToPosition(index);
                          break;
                      }
                  }
              }, throwable ->
              {
              }).isDisposed();
    }
}

/*
 * Shows the user's textbooks in a selector bar and, below it, an expandable list of the chosen
 * textbook's chapters. initView reads the primary code from the arguments and wires the views, and
 * lazyInit starts the first loadCatalogue call. That call fetches a flat textbook list, links it
 * into a tree and picks the stored or first textbook. It then fills the adapter and builds the
 * selector popup. The selected textbook id is shared through SelectedTextBookStore by the load
 * result and the popup clicks. Tapping a chapter opens ChooseQuestionFragment.
 */
package com.brasavia.pptAssistant.homework.create.select.sync;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseStringResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment;
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment;
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter;
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncChapterCatalogueBean;
import com.brasavia.pptAssistant.homework.create.select.sync.response.SyncCatalogueResponse;
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * <pre>
 *     desc   : 教材选择
 * </pre>
 */

public class SyncChapterChooseFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView gradeText;
    private ImageView arrowImage;
    private View gradeLayout;
    /**
     * Null until the first successful load; onClick uses that null to decide between showing the
     * popup and fetching data first.
     */
    private TagSelectPopupView tagPopup;
    private CommonExpandCatalogueAdapter adapter;
    /**
     * The in-flight catalogue request, checked by loadCatalogue so that only one request runs at a
     * time.
     */
    private Disposable requestDisposable;
    /**
     * Read from the arguments in initView and passed on unchanged to ChooseQuestionFragment; stays
     * null if no arguments were set.
     */
    private String primaryCode;


    /**
     * Stores the code under the same key that initView reads back.
     */
    public static SyncChapterChooseFragment newInstance(String primaryCode) {
        Bundle bundle = new Bundle();
        bundle.putString("HOME_WORK_YQ_PRIMARY_CODE", primaryCode);
        SyncChapterChooseFragment fragment = new SyncChapterChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_sync_chapter;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            primaryCode = getArguments().getString("HOME_WORK_YQ_PRIMARY_CODE");
        }
        gradeLayout = mRootView.findViewById(R.id.ll_grade);
        gradeText = mRootView.findViewById(R.id.tv_grade);
        arrowImage = mRootView.findViewById(R.id.iv_grade);
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        gradeLayout.setOnClickListener(this);
        // The selector bar stays hidden until a load succeeds and the success handler makes it
        // visible.
        gradeLayout.setVisibility(View.GONE);
        initRecyclerView();
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonExpandCatalogueAdapter(false);
        // A row tap opens the question chooser for that row's id and title, passing the literal 1
        // and an empty string as they stand.
        adapter.setOnItemClickListener((a, v, position) -> {
            SyncChapterCatalogueBean bean = (SyncChapterCatalogueBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            _mActivity.start(ChooseQuestionFragment.newInstance(1, bean.getTitle(),
                    bean.get_id(), primaryCode, ""));
        });
        // A child-view tap toggles the row between expanded and collapsed according to its current
        // isExpanded state.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            SyncChapterCatalogueBean bean = (SyncChapterCatalogueBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            if (bean.isExpanded()) {
                adapter.collapse(position);
            } else {
                adapter.expand(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // The first load does not open the popup; the user opens it later from the selector bar.
        loadCatalogue(false);
    }

    @Override
    public void onClick(View v) {
        // If the popup exists it is shown and the arrow flipped, and its dismiss listener turns
        // the arrow back to 0. Otherwise data is loaded with showPop true, so the popup opens once
        // the data arrives.
        if (v.getId() == R.id.ll_grade) {
            if (tagPopup != null) {
                tagPopup.showPopupWindow(gradeLayout);
                arrowImage.setRotation(180);
            } else {
                loadCatalogue(true);
            }
        }
    }

    /**
     * Picks the message by cause: null means an empty result ("no content"), a NetWorkThrowable
     * asks to check the network, and any other error shows the data-error text followed by its
     * message.
     */
    private View createEmptyView(Throwable e) {
        View emptyView =
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_home_work_empty_view, recyclerView, false);
        TextView title = emptyView.findViewById(R.id.tv_empty_title);
        View bg = emptyView.findViewById(R.id.bg);
        View toCreate = emptyView.findViewById(R.id.tv_to_create);
        if (e == null) {
            title.setText(R.string.null_content);
        } else if (e instanceof NetWorkThrowable) {
            title.setText(R.string.check_network);
        } else {
            title.setText(String.format("%s %s", getString(R.string.data_error),
                    e.getLocalizedMessage()));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        toCreate.setVisibility(View.GONE);
        return emptyView;
    }

    public void loadCatalogue(boolean showPop) {
        // A call made while a request is still running is dropped, including any showPop request
        // it carried.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            return;
        }
        toggleLoading(true);
        // A blank placeholder replaces the empty view while loading, so the empty message does not
        // show before data arrives.
        adapter.setEmptyView(new View(mContext));
        // Queries the textbooks for the current user id and parses the string in the response's
        // data field into a SyncCatalogueResponse.
        requestDisposable = HttpOkGoHelper.get(ApiUrls.getUserTextbooks())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, SyncCatalogueResponse.class))
                .map(syncCatalogueResponse -> {
                    List<SyncChapterCatalogueBean> dataList = new ArrayList<>();
                    // Null data yields an empty list, which the success handler turns into the "no
                    // content" view.
                    if (syncCatalogueResponse.getData() == null) {
                        return dataList;
                    }
                    // Build the textbook tree from the flat list: top-level books have no parent
                    HashMap<String, SyncChapterCatalogueBean> mapData = new HashMap<>();
                    // The first pass indexes every textbook by id, so the second pass can resolve
                    // child ids even when a child comes before its parent; a duplicate id keeps
                    // the later bean.
                    for (SyncChapterCatalogueBean bean : syncCatalogueResponse.getData()
                            .getTextbooks()) {
                        mapData.put(bean.get_id(), bean);
                    }
                    for (SyncChapterCatalogueBean bean : syncCatalogueResponse.getData()
                            .getTextbooks()) {
                        // Roots are the beans with an empty parent; child ids not found in the map
                        // are skipped.
                        if (TextUtils.isEmpty(bean.getParent())) {
                            dataList.add(bean);
                        }
                        if (bean.getChildren() == null || bean.getChildren()
                                .isEmpty()) {
                            continue;
                        }
                        for (String id : bean.getChildren()) {
                            SyncChapterCatalogueBean childBean = mapData.get(id);
                            if (childBean != null) {
                                childBean.setParentEntity(bean);
                                bean.addSubItem(childBean);
                            }
                        }
                    }

                    // A root with no sub items gets one synthetic child copying its id and title,
                    // so the list still shows a tappable row for that textbook.
                    for (SyncChapterCatalogueBean bean : dataList) {
                        if (bean.getSubItems() == null) {
                            List<SyncChapterCatalogueBean> subList = new ArrayList<>();
                            SyncChapterCatalogueBean newBean = new SyncChapterCatalogueBean();
                            newBean.setTitle(bean.getTitle());
                            newBean.set_id(bean.get_id());
                            subList.add(newBean);
                            bean.setSubItems(subList);
                        }
                    }
                    return dataList;
                })
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> toggleLoading(false))
                .as(RxLife.as(this))
                .subscribe(beans -> {
                            gradeLayout.setVisibility(View.VISIBLE);
                            SyncChapterCatalogueBean select = null;
                            // Matches the stored id against the roots; the loop does not break, so
                            // with duplicate ids the last match wins.
                            String selectedId = SelectedTextBookStore.getSelectedTextBookId();
                            for (SyncChapterCatalogueBean b : beans) {
                                if (!TextUtils.isEmpty(selectedId) && b.get_id().equals(
                                        selectedId)) {
                                    select = b;
                                }
                            }
                            // With no match, the first textbook is chosen and saved as the new
                            // selection; an empty list leaves nothing selected.
                            if (select == null) {
                                if (!beans.isEmpty()) {
                                    select = beans.get(0);
                                    SelectedTextBookStore.saveSelectedTextBookId(
                                            select.get_id());
                                }
                            }
                            if (select != null) {
                                gradeText.setText(select.getTitle());
                                // The list shows only the chosen textbook's sub items, not the
                                // textbooks themselves.
                                adapter.replaceData(select.getSubItems());
                            } else {
                                gradeText.setText("");
                                adapter.replaceData(new ArrayList<>());
                            }
                            // The real empty view is set only after data has arrived, so an empty
                            // chapter list now shows "no content".
                            adapter.setEmptyView(createEmptyView(null));
                            // Collapses any row that arrives expanded so the list starts folded;
                            // the loop re-reads getItemCount each time because collapsing removes
                            // rows.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                SyncChapterCatalogueBean item = (SyncChapterCatalogueBean) adapter.getItem(i);
                                if (item != null && item.isExpanded()) {
                                    adapter.collapse(i);
                                }
                            }
                            showGradePopup(beans, showPop);
                        },
                        throwable -> {
                            toggleLoading(false);
                            adapter.setEmptyView(createEmptyView(throwable));
                            LogUtils.logError(throwable.getMessage());
                        });
    }

    /**
     * The popup items are built in the same order as dataList, so a popup position indexes
     * dataList directly.
     */
    private void showGradePopup(List<SyncChapterCatalogueBean> dataList, boolean showPop) {
        List<TreePopBean> itemList = new ArrayList<>();
        for (SyncChapterCatalogueBean bean : dataList) {
            itemList.add(new TreePopBean(bean.getTitle(), bean.get_id()));
        }
        // Defaults to the first item when the stored id is empty or matches no textbook.
        int selectPosition = 0;
        String selectedId = SelectedTextBookStore.getSelectedTextBookId();
        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.isEmpty(selectedId) && dataList.get(i)
                    .get_id()
                    .equals(selectedId)) {
                selectPosition = i;
            }
        }
        // Each successful load builds a new popup that replaces the previous one.
        tagPopup = new TagSelectPopupView(mContext, itemList, selectPosition);
        // Choosing a textbook saves its id, updates the bar title and swaps in its chapters;
        // unlike a reload, this does not collapse expanded rows.
        tagPopup.setItemClickListener((adapter, view, position) -> {
            SyncChapterCatalogueBean bean = dataList.get(position);
            SelectedTextBookStore.saveSelectedTextBookId(bean.get_id());
            gradeText.setText(bean.getTitle());
            this.adapter.replaceData(bean.getSubItems());
        });
        tagPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setRotation(0);
            }
        });
        if (showPop) {
            // performClick goes through onClick, which now finds tagPopup set and shows the popup.
            gradeLayout.performClick();
        }
    }

    /**
     * Shows or hides the shared loading overlay; hiding is called from both doFinally and the
     * error handler.
     */
    private void toggleLoading(boolean show) {
        if (show) {
            CommonLoadView.showLoading(mContext);
        } else {
            CommonLoadView.dismissLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Before reloading the catalogue, asks the parent fragment, if it is one of the two known
        // types, to load its own data when it has not finished loading yet.
        Fragment f = getParentFragment();
        if (f instanceof HomeWorkSyncFragment) {
            HomeWorkSyncFragment fb = (HomeWorkSyncFragment) getParentFragment();
            if (!fb.isPressListLoaded()) {
                fb.loadUserInfo();
            }
        } else if (f instanceof HomeWorkPrimaryFragment) {
            HomeWorkPrimaryFragment pb = (HomeWorkPrimaryFragment) getParentFragment();
            if (!pb.isDataLoaded()) {
                pb.loadData();
            }
        }
        loadCatalogue(false);
        // The pull-to-refresh spinner stops at once; the loading overlay shows progress instead.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only teacher users inside a HomeWorkPrimaryFragment notify the parent that this child
        // became visible.
        if (TikuQuestionHelper.isTeacherUser() && getParentFragment() instanceof HomeWorkPrimaryFragment) {
            ((HomeWorkPrimaryFragment) getParentFragment()).notifyChildVisible();
        }
    }
}

/*
 * Shows paged sets of papers that can be filtered by source, region and year. Loading the filter
 * options comes first: `loadFilterData` fetches the tag lists and rebuilds the three popups, and
 * then `loadSuitPapers` reloads page 1 using the selected `TreePopBean` values. Picking an item in
 * any popup stores that bean, cancels any running list request and reloads from page 1. Scrolling
 * to the end asks for the next page with the same filters. The two `Disposable` fields stop a
 * second request of the same kind from starting while one is still running.
 */
package com.brasavia.pptAssistant.homework.create.select.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.brasavia.pptAssistant.homework.create.select.review.adapter.ReviewSuitPaperAdapter;
import com.brasavia.pptAssistant.homework.create.select.review.bean.SuitPaperCatalogueBean;
import com.brasavia.pptAssistant.homework.create.select.review.response.SuitPaperCatalogueResponse;
import com.brasavia.pptAssistant.homework.create.select.review.response.SuitPaperTagResponse;
import com.brasavia.pptAssistant.homework.view.TagView;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ReviewSuitPaperFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tag views that open the filter popups and show the chosen option; `onClick` tells them apart
     * by their view id.
     */
    private TagView sourceTag, regionTag, yearTag;
    private SwipeRefreshLayout refreshLayout;

    /**
     * A popup stays null until the filter options load, and again after `resetFilters`. `onClick`
     * reads null as "fetch the options first".
     */
    private TagSelectPopupView sourcePopup, regionPopup, yearPopup;

    private Disposable tagDisposable;
    /**
     * The current choice for each filter. Null means nothing has been chosen yet, and the request
     * then sends an empty parameter for it.
     */
    private TreePopBean sourceTagBean, regionTagBean, yearTagBean;

    private List<String> companies;
    private List<SuitPaperTagResponse.DataBean.ProvincesBean> provinces;
    private List<Integer> years;

    private Disposable catalogueDisposable;

    private ReviewSuitPaperAdapter adapter;
    private RecyclerView recyclerView;
    private final int pageSize = 10;
    /**
     * Next page to request. It starts at 1, is reset to 1 on each refresh and goes up by one after
     * each successful page.
     */
    private int page = 1;
    /**
     * Stays hidden until the first page loads successfully, so the filter row never appears over a
     * failed or unfinished first load.
     */
    private View tagLayout;

    /**
     * Builds the view the adapter shows when the list is empty. A null throwable means the request
     * worked but sent nothing back. A `NetWorkThrowable` gets the check-network text, and any
     * other error gets the data-error text followed by the error's message. The create button is
     * always hidden here.
     */
    private View createEmptyView(Throwable throwable) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, recyclerView, false);
        TextView tvTitle = view.findViewById(R.id.tv_empty_title);
        View bg = view.findViewById(R.id.bg);
        View toCreate = view.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            tvTitle.setText("没有获取到试卷目录");
        } else if (throwable instanceof NetWorkThrowable) {
            tvTitle.setText(R.string.check_network);
        } else {

            tvTitle.setText(String.format("%s %s", getString(R.string.data_error), throwable.getLocalizedMessage()));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        toCreate.setVisibility(View.GONE);
        return view;
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ReviewSuitPaperAdapter();
        // Each further page reuses the filter beans held at the time the user scrolls, so every
        // page of a listing uses the same query.
        adapter.setOnLoadMoreListener(() -> loadSuitPapers(false, sourceTagBean, regionTagBean, yearTagBean), recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SuitPaperCatalogueBean item = (SuitPaperCatalogueBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Opens the question chooser for the tapped paper, passing its name and `_id` along
            // with the fixed mode 4.
            _mActivity.start(ChooseQuestionFragment.newInstance(4, item.getName(), item.get_id(), "", ""));
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the region list with an "all regions" entry at position 0, followed by one entry per
     * province using its `_id` as the value. If a popup already exists, `findSelectedPosition`
     * finds the earlier choice in the new list, so the choice survives a reload.
     */
    private void initRegionPopup(List<SuitPaperTagResponse.DataBean.ProvincesBean> provinces, boolean isClick) {
        List<TreePopBean> list = new ArrayList<>();
        list.add(new TreePopBean("全部地区", ""));
        for (SuitPaperTagResponse.DataBean.ProvincesBean province : provinces) {
            list.add(new TreePopBean(province.getName(), province.get_id()));
        }
        int find = regionPopup == null ? 0 : regionPopup.findSelectedPosition(list);
        regionPopup = new TagSelectPopupView(mContext, list, find);
        regionPopup.setItemClickListener((adapter1, view, position) -> {
            regionTag.setTagText(list.get(position).getName());
            regionTagBean = list.get(position);
            regionPopup.dismiss();
            // `loadSuitPapers` returns at once while a list request is running, so that request is
            // disposed here first. Without this, the new filter could be ignored.
            if (catalogueDisposable != null && !catalogueDisposable.isDisposed()) {
                catalogueDisposable.dispose();
            }
            loadSuitPapers(true, sourceTagBean, regionTagBean, yearTagBean);

        });
        // Writes the kept choice back onto the tag's label. After a reset, `find` is 0 and the
        // label shows the "all" entry.
        regionTag.setTagText(list.get(find).getName());
        regionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                regionTag.setTagImgRotation(0);
            }
        });
        // Set when the user tapped this tag before the popup existed; clicking again now runs
        // `onClick` and opens the new popup.
        if (isClick) {
            regionTag.performClick();
        }
    }


    /**
     * Works the same way as `initRegionPopup`, but each company string is used as both the label
     * and the value, and "all types" is at position 0.
     */
    private void initSourcePopup(List<String> companies, boolean isClick) {
        List<TreePopBean> list = new ArrayList<>();
        list.add(new TreePopBean("全部类型", ""));
        for (String company : companies) {
            list.add(new TreePopBean(company, company));
        }
        int find = sourcePopup == null ? 0 : sourcePopup.findSelectedPosition(list);
        sourcePopup = new TagSelectPopupView(mContext, list, find);
        sourcePopup.setItemClickListener((adapter1, view, position) -> {
            sourceTag.setTagText(list.get(position).getName());
            sourceTagBean = list.get(position);
            sourcePopup.dismiss();
            if (catalogueDisposable != null && !catalogueDisposable.isDisposed()) {
                catalogueDisposable.dispose();
            }
            loadSuitPapers(true, sourceTagBean, regionTagBean, yearTagBean);

        });
        sourceTag.setTagText(list.get(find).getName());
        sourcePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sourceTag.setTagImgRotation(0);
            }
        });
        if (isClick) {
            sourceTag.performClick();
        }
    }

    /**
     * Works the same way for years: each integer becomes its own label and value, and "all years"
     * is at position 0.
     */
    private void initYearPopup(List<Integer> years, boolean isClick) {
        List<TreePopBean> list = new ArrayList<>();
        list.add(new TreePopBean("全部年份", ""));
        for (Integer year : years) {
            list.add(new TreePopBean(year + "", year + ""));
        }
        int find = yearPopup == null ? 0 : yearPopup.findSelectedPosition(list);
        yearPopup = new TagSelectPopupView(mContext, list, find);
        yearPopup.setItemClickListener((adapter1, view, position) -> {
            yearTag.setTagText(list.get(position).getName());
            yearTagBean = list.get(position);
            yearPopup.dismiss();
            if (catalogueDisposable != null && !catalogueDisposable.isDisposed()) {
                catalogueDisposable.dispose();
            }
            loadSuitPapers(true, sourceTagBean, regionTagBean, yearTagBean);

        });
        yearTag.setTagText(list.get(find).getName());
        yearPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                yearTag.setTagImgRotation(0);
            }
        });
        if (isClick) {
            yearTag.performClick();
        }
    }


    public static ReviewSuitPaperFragment newInstance() {
        Bundle args = new Bundle();
        ReviewSuitPaperFragment fragment = new ReviewSuitPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests one page of papers. When `refresh` is true, the page goes back to 1, the list is
     * cleared and load-more is turned off until the request ends, so a scroll cannot start a
     * second page while page 1 is loading. The blank empty view hides any old message while the
     * request runs.
     */
    private void loadSuitPapers(boolean refresh, TreePopBean sourceTag, TreePopBean regionTag, TreePopBean yearTag) {
        // a request is still running
        if (catalogueDisposable != null && !catalogueDisposable.isDisposed()) {
            return;
        }
        if (refresh) {
            page = 1;
            adapter.setNewData(new ArrayList<>());
            adapter.setEnableLoadMore(false);
        }
        // The blocking loader appears only when the adapter reports no items. Loading later pages
        // relies on the adapter's own footer instead.
        showLoading(adapter.getItemCount() == 0);
        adapter.setEmptyView(new View(mContext));
        catalogueDisposable = HttpOkGoHelper.get(ApiUrls.getPaperList())
                .addParam("userId", UserSession.getUserId())
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .addParam("province", regionTag == null ? "" : regionTag.getValue())
                .addParam("year", yearTag == null ? "" : yearTag.getValue() + "")
                .addParam("company", sourceTag == null ? "" : sourceTag.getValue() + "")
                .toObservable(BaseStringResponse.class)
                .map(baseResponse -> {
                    return GsonUtil.fromJson(baseResponse.data, SuitPaperCatalogueResponse.class);
                })
                .map(suitPaperCatalogueResponse -> suitPaperCatalogueResponse.getData().getSuit_papers())
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    // `doFinally` runs on both success and error, so the loader is always hidden
                    // and load-more turned back on.
                    showLoading(false);
                    adapter.setEnableLoadMore(true);
                })
                .subscribe(beans -> {
                    page++;
                    // This message is shown only if the list is still empty after the data is
                    // added.
                    tagLayout.setVisibility(View.VISIBLE);
                    // 显示空
                    adapter.setEmptyView(createEmptyView(null));
                    // A short page means there is no more data. For example, a refreshed first
                    // page of 7 items calls `loadMoreEnd(true)`, which hides the end footer. A
                    // later page of 4 calls `loadMoreEnd(false)`, which shows it. A full page of
                    // 10 leaves loading more possible.
                    if (beans.size() < pageSize) {
                        adapter.loadMoreEnd(refresh);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.addData(beans);
                }, throwable -> {
                    // 显示空
                    adapter.setEmptyView(createEmptyView(throwable));
                    // Marks the load-more footer as failed, so the same `page` can be requested
                    // again.
                    adapter.loadMoreFail();
                });
    }


    private void showLoading(boolean isShow) {
        if (isShow) {
            // Creates the shared loading view; `dismissAll` below closes every such view, not only
            // the one created last.
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    /**
     * Clears the chosen filters and drops the popups. When the options next load, each popup is
     * rebuilt with position 0 selected, because `find` is taken as 0 when a popup is null.
     */
    public void resetFilters() {
        regionTagBean = null;
        sourceTagBean = null;
        yearTagBean = null;
        sourcePopup = null;
        regionPopup = null;
        yearPopup = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_review_suit_paper_list;
    }

    @Override
    protected void initView() {
        // The tag views are used as `TagView`; only the id of the one clicked is checked in
        // `onClick`.
        sourceTag = mRootView.findViewById(R.id.ll_source);
        regionTag = mRootView.findViewById(R.id.ll_region);
        yearTag = mRootView.findViewById(R.id.ll_year);
        tagLayout = mRootView.findViewById(R.id.ll_tag);

        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        sourceTag.setOnClickListener(this);
        regionTag.setOnClickListener(this);
        yearTag.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        tagLayout.setVisibility(View.GONE);
        initRecyclerView();
        // The first load fetches the filter options, and their success handler then loads the
        // first page of papers.
        loadFilterData(false, false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_year:
                if (yearPopup != null) {
                    yearPopup.showPopupWindow(yearTag);
                    yearTag.setTagImgRotation(180);
                } else {
                    // The year popup does not exist yet, so the options are fetched with the year
                    // flag set; `initYearPopup` then opens it.
                    loadFilterData(false, false, true);
                }
                break;
            case R.id.ll_region:
                if (regionPopup != null) {
                    regionPopup.showPopupWindow(regionTag);
                    regionTag.setTagImgRotation(180);
                } else {
                    loadFilterData(false, true, false);
                }
                break;
            case R.id.ll_source:
                if (sourcePopup != null) {
                    sourcePopup.showPopupWindow(sourceTag);
                    sourceTag.setTagImgRotation(180);
                } else {
                    loadFilterData(true, false, false);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Assumes the parent fragment is a `HomeWorkReviewFragment`. The parent's user info is
        // reloaded only if `isPressLoaded` returns false.
        HomeWorkReviewFragment parent = (HomeWorkReviewFragment) getParentFragment();
        if (parent != null && !parent.isPressLoaded()) {
            parent.loadTikuUserInfo();
        }
        loadFilterData(false, false, false);
        // The swipe spinner stops at once; the progress of the reload is shown by the loading view
        // instead.
        refreshLayout.setRefreshing(false);
    }


    /**
     * Fetches the source, region and year options. It rebuilds the three popups in that order and
     * then refreshes the list, so a new filter set always starts from page 1. Each flag opens its
     * popup once it is built. If the response has no data, only the empty view is shown and no
     * list request is made.
     */
    public void loadFilterData(boolean isClickSourceTag, boolean isClickRegionTag, boolean isClickYearTag) {
        if (tagDisposable != null && !tagDisposable.isDisposed()) {
            return;
        }
        showLoading(true);
        adapter.setEmptyView(new View(mContext));
        tagDisposable = HttpOkGoHelper.get(ApiUrls.getPaperProperty())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(baseResponse -> GsonUtil.fromJson(baseResponse.data, SuitPaperTagResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(suitPaperTagResponse -> {
                    if (suitPaperTagResponse.getData() != null) {
                        companies = suitPaperTagResponse.getData().getCompanies();
                        initSourcePopup(companies, isClickSourceTag);

                        provinces = suitPaperTagResponse.getData().getProvinces();
                        initRegionPopup(provinces, isClickRegionTag);

                        years = suitPaperTagResponse.getData().getYears();
                        initYearPopup(years, isClickYearTag);
                        loadSuitPapers(true, sourceTagBean, regionTagBean, yearTagBean);
                    } else {
                        showLoading(false);
                        adapter.setEmptyView(createEmptyView(null));
                    }
                }, throwable -> {
                    showLoading(false);
                    adapter.setEmptyView(createEmptyView(throwable));
                    LogUtils.error(throwable.getMessage());
                });
    }
}

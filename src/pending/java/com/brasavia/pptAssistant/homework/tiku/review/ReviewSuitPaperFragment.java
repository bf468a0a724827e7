/*
 * Lists exam papers page by page, filtered by three popup selectors: source company, region and
 * year. initView and pull-to-refresh call sendBookTagRequest, which fetches the filter options,
 * rebuilds the three popups and then asks sendBookListRequest for page 1. Picking a popup item
 * disposes any running list request and reloads from page 1 with the new filters, and scrolling to
 * the end loads the next page with the same filters. Two disposables, one for tags and one for
 * papers, stop each request type from overlapping itself. clearSelectTag drops the filters and
 * popups, so the next header tap fetches the options again.
 */
package com.brasavia.pptAssistant.homework.tiku.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.choose.tiku.ChooseQuestionFragment;
import com.brasavia.pptAssistant.homework.tiku.review.adapter.ReviewSuitPaperAdapter;
import com.brasavia.pptAssistant.homework.tiku.review.bean.SuitPaperCatalogueBean;
import com.brasavia.pptAssistant.homework.tiku.review.response.SuitPaperCatalogueResponse;
import com.brasavia.pptAssistant.homework.tiku.review.response.SuitPaperTagResponse;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 能出成卷-试卷列表
 */
public class ReviewSuitPaperFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ReviewSuitPaperAdapter mAdapter;
    private Disposable mCatalogueDisposable;
    private View ll_source;
    private TextView tv_source;
    private ImageView iv_source;
    private View ll_region;
    private TextView tv_region;
    private ImageView iv_region;
    private View ll_year;
    private TextView tv_year;
    private ImageView iv_year;
    private View ll_tag;

    /**
     * The next page to request, counting from 1. It is reset on refresh and advanced only after a
     * page arrives, so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Page size sent to the server. A page shorter than this is taken to be the last one.
     */
    private final int limit = 10;

    private List<SuitPaperTagResponse.DataBean.ProvincesBean> regionList;
    private List<String> sourceList;
    private List<Integer> yearList;

    /**
     * The current filter choices. They stay null until an item is tapped or after clearSelectTag,
     * and a null choice is sent as an empty string, which is the same value the leading all-items
     * entry carries.
     */
    private PopupItem selectSource;
    private PopupItem selectRegion;
    private PopupItem selectYear;

    /**
     * A null popup means its options have not been loaded, so a header tap fetches tags before it
     * can open.
     */
    private TagSelectPopupView mSourcePop;
    private TagSelectPopupView mRegionPop;
    private TagSelectPopupView mYearPop;
    private Disposable mTagDisposable;

    /**
     * A null throwable shows the fixed no-paper-catalogue text; a NetWorkThrowable asks the user
     * to check the network; any other error shows its message plus the contact-manager text.
     */
    private View getEmptyView(Throwable tx) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tvTitle = emptyView.findViewById(R.id.tv_empty_title);
        View bgView = emptyView.findViewById(R.id.bg);
        View view = emptyView.findViewById(R.id.tv_to_create);
        view.setVisibility(View.GONE);
        if (tx == null) {
            tvTitle.setText("没有获取到试卷目录");
        } else if (tx instanceof NetWorkThrowable) {
            tvTitle.setText(R.string.check_network);
        } else {
            tvTitle.setText(String.format("%s %s", tx.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        bgView.setBackgroundResource(R.mipmap.default_nohomework);
        return emptyView;
    }

    //初始化recyclerView
    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReviewSuitPaperAdapter();
        // The load-more callback reads the three selection fields when it fires, not when it is
        // registered, so it always pages with the current filters.
        mAdapter.setOnLoadMoreListener(() -> sendBookListRequest(false, selectSource, selectRegion, selectYear), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuitPaperCatalogueBean bean = (SuitPaperCatalogueBean) mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // The paper name and paper id go to the chooser in the positions that differ from the
            // knowledge list; every other argument is empty.
            _mActivity.start(ChooseQuestionFragment.newInstance(bean.getName(), "", "", "", bean.get_id(), ""));
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRegionPop(List<SuitPaperTagResponse.DataBean.ProvincesBean> mRegionList, boolean isShowView) {
        List<PopupItem> popData = new ArrayList<>();
        // The new option list always starts with an all-regions entry whose value is empty, so
        // index 0 means no region filter.
        int selected = 0;
        popData.add(new PopupItem("全部地区", ""));
        for (SuitPaperTagResponse.DataBean.ProvincesBean book : mRegionList) {
            popData.add(new PopupItem(book.getName(), book.get_id()));
        }
        if (mRegionPop == null) {
            selected = 0;
        } else {
            // On a rebuild, the old popup is asked where its selection lies in the new option
            // list, so the header keeps its choice across a refresh. On the first build the choice
            // is index 0.
            selected = mRegionPop.getSelectedIndex(popData);
        }
        mRegionPop = new TagSelectPopupView(mContext, popData, selected);
        mRegionPop.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            tv_region.setText((popData.get(i)).getName());
            selectRegion = popData.get(i);
            mRegionPop.dismiss();
            if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
                mCatalogueDisposable.dispose();
            }
            // isRefresh is true, so the list restarts at page 1 with the new filter combination.
            sendBookListRequest(true, selectSource, selectRegion, selectYear);
        });
        // The header label follows the restored selection even though selectRegion is not
        // reassigned here.
        tv_region.setText((popData.get(selected)).getName());
        mRegionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow that onClick turned 180 degrees when the popup opened.
                iv_region.setRotation(0);
            }
        });
        if (isShowView) {
            // Re-enters onClick for this header. The popup now exists, so it opens; this is how a
            // tap made before the tags loaded ends with the popup shown.
            ll_region.performClick();
        }
    }

    private void initSourcePop(List<String> mSourceList, boolean isShowView) {
        List<PopupItem> popData = new ArrayList<>();
        int selected = 0;
        popData.add(new PopupItem("全部类型", ""));
        for (String book : mSourceList) {
            popData.add(new PopupItem(book, book));
        }
        if (mSourcePop == null) {
            selected = 0;
        } else {
            selected = mSourcePop.getSelectedIndex(popData);
        }
        mSourcePop = new TagSelectPopupView(mContext, popData, selected);
        mSourcePop.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            tv_source.setText((popData.get(i)).getName());
            selectSource = popData.get(i);
            mSourcePop.dismiss();
            if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
                mCatalogueDisposable.dispose();
            }
            sendBookListRequest(true, selectSource, selectRegion, selectYear);
        });
        tv_source.setText((popData.get(selected)).getName());
        mSourcePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_source.setRotation(0);
            }
        });
        if (isShowView) {
            ll_source.performClick();
        }
    }

    private void initYearPop(List<Integer> mYearList, boolean isShowView) {
        List<PopupItem> popData = new ArrayList<>();
        int selected = 0;
        popData.add(new PopupItem("全部年份", ""));
        for (final Integer book : mYearList) {
            // Years arrive as integers and become strings for both the label and the value, so a
            // year 2020 is sent as "2020".
            popData.add(new PopupItem(book + "", book + ""));
        }
        if (mYearPop == null) {
            selected = 0;
        } else {
            selected = mYearPop.getSelectedIndex(popData);
        }
        mYearPop = new TagSelectPopupView(mContext, popData, selected);
        mYearPop.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            tv_year.setText(popData.get(i).getName());
            selectYear = popData.get(i);
            mYearPop.dismiss();
            if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
                mCatalogueDisposable.dispose();
            }
            sendBookListRequest(true, selectSource, selectRegion, selectYear);
        });
        tv_year.setText(popData.get(selected).getName());
        mYearPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_year.setRotation(0);
            }
        });
        if (isShowView) {
            ll_year.performClick();
        }
    }

    public static ReviewSuitPaperFragment newInstance() {
        Bundle args = new Bundle();
        ReviewSuitPaperFragment fragment = new ReviewSuitPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter names differ from their use: bookType fills "company", bookAddress fills
     * "province" and bookSeries fills "year". A call made while a list request is running returns
     * without doing anything, so callers that must reload dispose the request first.
     */
    private void sendBookListRequest(boolean isRefresh, PopupItem bookType, PopupItem bookAddress, PopupItem bookSeries) {
        if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
            return;
        }
        if (isRefresh) {
            page = 1;
            mAdapter.setNewData(new ArrayList<>());
            // Load-more stays off while the list is emptied and the first page loads, and it is
            // turned back on in doFinally after success or failure.
            mAdapter.setEnableLoadMore(false);
        }
        // The blocking loader appears only when the list is empty, so a load-more page relies on
        // the adapter footer instead.
        showLoadView(mAdapter.getItemCount() == 0);
        mAdapter.setEmptyView(new View(mContext));
        mCatalogueDisposable = HttpOkGoHelper.post(ApiUrls.getPaperList())
                .addParam("userId", UserSession.getUserId())
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(limit))
                .addParam("province", bookAddress == null ? "" : bookAddress.getValue())
                .addParam("year", bookSeries == null ? "" : bookSeries.getValue() + "")
                .addParam("company", bookType == null ? "" : bookType.getValue() + "")
                .toObservable(BaseStringResponse.class)
                .map(t -> (SuitPaperCatalogueResponse) GsonUtil.fromJson(t.data, SuitPaperCatalogueResponse.class))
                .map(t -> t.getData().getSuit_papers())
                .compose(RxTransformers.ioToMain())
                .doFinally(() -> {
                    showLoadView(false);
                    mAdapter.setEnableLoadMore(true);
                })
                .subscribe(suitPaperCatalogueBeans -> {
                    page++;
                    // The filter bar, hidden in initView, becomes visible after the first page
                    // that arrives.
                    ll_tag.setVisibility(View.VISIBLE);
                    mAdapter.setEmptyView(getEmptyView(null));
                    // Example: with limit 10, a page of 7 items is reported as the end of the list
                    // and a page of 10 leaves more loading possible. isRefresh is passed on, so a
                    // first-page end is flagged differently from a later one.
                    if (suitPaperCatalogueBeans.size() < limit) {
                        mAdapter.loadMoreEnd(isRefresh);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.addData(suitPaperCatalogueBeans);
                }, tx -> {
                    mAdapter.setEmptyView(getEmptyView(tx));
                    // The footer is marked as failed, and page was not advanced, so the next
                    // load-more asks for the same page.
                    mAdapter.loadMoreFail();
                });
    }

    private void showLoadView(boolean show) {
        if (show) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    /**
     * Only the selections and popups are cleared, not the loaded list. The next header tap
     * therefore fetches the tags again and rebuilds the popups with index 0.
     */
    public void clearSelectTag() {
        selectSource = null;
        selectRegion = null;
        selectYear = null;
        mSourcePop = null;
        mRegionPop = null;
        mYearPop = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_review_suit_paper_list;
    }

    @Override
    protected void initView() {

        ll_source = mRootView.findViewById(R.id.ll_book);
        ll_region = mRootView.findViewById(R.id.ll_chapter);
        ll_year = mRootView.findViewById(R.id.ll_series);
        ll_tag = mRootView.findViewById(R.id.ll_tag);
        tv_source = mRootView.findViewById(R.id.tv_source);
        tv_region = mRootView.findViewById(R.id.tv_region);
        tv_year = mRootView.findViewById(R.id.tv_year);
        iv_source = mRootView.findViewById(R.id.iv_source);
        iv_region = mRootView.findViewById(R.id.iv_region);
        iv_year = mRootView.findViewById(R.id.iv_year);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        ll_source.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        ll_year.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        ll_tag.setVisibility(View.GONE);
        initRecyclerView();
        // Loads the filter options, and after them the first page, without opening any popup.
        sendBookTagRequest(false, false, false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // ll_series is the year header, ll_chapter the region header and ll_book the source
        // header. Each tap either opens that header's popup and turns its arrow, or fetches the
        // tags with only that header's open flag set.
        if (i == R.id.ll_series) {
            if (mYearPop != null) {
                mYearPop.showPopupWindow(ll_year);
                iv_year.setRotation(180);
            } else {
                sendBookTagRequest(false, false, true);
            }
        } else if (i == R.id.ll_chapter) {
            if (mRegionPop != null) {
                mRegionPop.showPopupWindow(ll_region);
                iv_region.setRotation(180);
            } else {
                sendBookTagRequest(false, true, false);
            }
        } else if (i == R.id.ll_book) {
            if (mSourcePop != null) {
                mSourcePop.showPopupWindow(ll_source);
                iv_source.setRotation(180);
            } else {
                sendBookTagRequest(true, false, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        HomeWorkReviewFragment parentFragment = (HomeWorkReviewFragment) getParentFragment();
        if (parentFragment != null && !parentFragment.isPressOk()) {
            parentFragment.getUserInfo();
        }
        // A refresh reloads the tags, which rebuilds the popups with their selections kept and
        // then reloads page 1.
        sendBookTagRequest(false, false, false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The three flags say which popup, if any, should open once its options are built.
     */
    public void sendBookTagRequest(boolean isShowSource, boolean isShowRegion, boolean isShowYear) {
        if (mTagDisposable != null && !mTagDisposable.isDisposed()) {
            return;
        }
        // The loader shown here is dismissed by the list request when data arrives, or below on a
        // missing body or an error.
        showLoadView(true);
        mAdapter.setEmptyView(new View(mContext));
        mTagDisposable = HttpOkGoHelper.get(ApiUrls.getPaperProperty())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(t -> (SuitPaperTagResponse) GsonUtil.fromJson(t.data, SuitPaperTagResponse.class))
                .compose(RxTransformers.ioToMain())
                .subscribe(suitPaperTagBean -> {
                    if (suitPaperTagBean.getData() != null) {
                        sourceList = suitPaperTagBean.getData().getCompanies();
                        // The popups are built in a fixed order, source then region then year, and
                        // each one sets its header label from its restored selection.
                        initSourcePop(sourceList, isShowSource);
                        regionList = suitPaperTagBean.getData().getProvinces();
                        initRegionPop(regionList, isShowRegion);
                        yearList = suitPaperTagBean.getData().getYears();
                        initYearPop(yearList, isShowYear);
                        // Reloads page 1 with the current choices. If a list request is still
                        // running, this call returns without reloading.
                        sendBookListRequest(true, selectSource, selectRegion, selectYear);
                    } else {
                        showLoadView(false);
                    }
                }, tx -> {
                    // The success path with data leaves the dialog to the list request's
                    // doFinally, so otherwise it is dismissed here.
                    showLoadView(false);
                    mAdapter.setEmptyView(getEmptyView(tx));
                    LogUtils.error(tx.getMessage());
                });
    }
}

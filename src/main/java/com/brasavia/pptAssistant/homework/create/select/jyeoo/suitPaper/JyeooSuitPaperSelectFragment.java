/*
 * Lets the user search suit papers by keyword and pick one to open in the question chooser. At
 * start it loads hot keywords into a tag cloud. A typed search, a tag tap or a swipe refresh calls
 * loadResults(true), which restarts at page 1 and replaces the list; reaching the end of the list
 * calls loadResults(false), which appends the next page. updateStateView switches between the
 * keyword cloud and the result list and rewrites the tip line. Searches are ignored until lazyInit
 * sets initialized, and the two Disposables keep at most one keyword request and one search
 * request running.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.SpanUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SearchKeywordAdapter;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.response.SearchKeywordResponse;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.response.SearchResultResponse;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JyeooSuitPaperSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SuitPaperSearchView.ISearchListener {
    private RecyclerView recyclerView;
    private JyeooSuitPaperAdapter adapter;
    private SuitPaperSearchView searchView;
    private TagFlowLayout tagFlowLayout;
    private TextView tipText;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Tracks the running search request so loadResults can cancel it or skip a new one.
     */
    private Disposable searchDisposable;
    /**
     * Tracks the hot-keyword request; while it is still running, loadHotKeywords returns without
     * starting another.
     */
    private Disposable keywordDisposable;

    /**
     * Page length sent as "limit", also used to work out the last page.
     */
    private final int pageSize = 10;
    /**
     * 1-based number of the next page to request; reset to 1 on refresh and raised only after a
     * successful response.
     */
    private int page = 1;
    /**
     * Keyword of the current search; refresh and load-more reuse it, and an empty value picks the
     * no-search empty view.
     */
    private String keyword;

    /**
     * Set by lazyInit; until then search() does nothing.
     */
    private boolean initialized;

    public JyeooSuitPaperSelectFragment() {
    }


    /**
     * Builds the view shown when the list is empty. With no throwable, the text depends on whether
     * a keyword was searched. With a throwable, a network failure gets its own message and any
     * other failure shows a generic error text plus the exception message. The background image
     * follows searchNull, and the create link is always hidden.
     */
    private View createEmptyView(boolean searchNull, Throwable throwable) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, recyclerView, false);
        TextView tvEmptyTitle = view.findViewById(R.id.tv_empty_title);
        View bg = view.findViewById(R.id.bg);

        View tvToCreate = view.findViewById(R.id.tv_to_create);

        if (throwable == null) {
            if (searchNull) {
                tvEmptyTitle.setText(R.string.home_work_search_jyeoo_suit_pager_null);
            } else {
                tvEmptyTitle.setText(R.string.home_work_jyeoo_suit_pager_null);
            }
        } else {
            if (throwable instanceof NetWorkThrowable) {
                tvEmptyTitle.setText(R.string.check_network);
            } else {
                tvEmptyTitle.setText(String.format("%s %s",
                        getString(R.string.data_error),
                        throwable.getLocalizedMessage()));
            }
        }

        tvToCreate.setVisibility(View.GONE);

        if (searchNull) {
            bg.setBackgroundResource(R.mipmap.default_search_nohomework);
        } else {
            bg.setBackgroundResource(R.mipmap.default_nohomework);
        }
        return view;
    }

    /**
     * Fetches hot keywords for the user's subject. On success it fills the tag cloud and shows it
     * (state 1); on failure it shows a toast, logs the error and hides both panels (state 0).
     */
    private void loadHotKeywords() {
        if (keywordDisposable != null && !keywordDisposable.isDisposed()) {
            return;
        }

        showLoading(true);
        keywordDisposable = HttpOkGoHelper.get(ApiUrls.getSearchKeyWord())
                .addParam("subjectId", UserSession.getSubjectId())
                .toObservable(SearchKeywordResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> showLoading(false))
                .subscribe(response -> {
                    List<String> keywords = new ArrayList<>();
                    // Keeps only each item's keyword text, in server order, for the tag adapter.
                    for (SearchKeywordResponse.DataBean item : response.getData()) {
                        keywords.add(item.getKey_word());
                    }
                    tagFlowLayout.setAdapter(new SearchKeywordAdapter(mContext, keywords));
                    updateStateView(1, "");
                }, throwable -> {
                    ToastUtils.showToast("获取搜索热词失败" + throwable.getMessage());
                    LogUtils.error(throwable);
                    updateStateView(0, "");
                });

    }

    /**
     * Requests one page of results for keyword. On success page moves on by one; a refresh
     * replaces the list and updates the result count, and a load-more appends to it. Whether more
     * pages remain is judged from the server's PageIndex and Count, not from the local page
     * counter.
     */
    private void loadResults(boolean refresh) {
        // A refresh (a new search) cancels a running request; a load-more made while one runs is
        // ignored.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            if (!refresh) {
                return;
            }
            searchDisposable.dispose();
        }
        if (refresh) {
            // Load-more is turned off while a refresh runs so it cannot fire for the old list;
            // doFinally turns it back on whether the request succeeds or fails.
            adapter.setEnableLoadMore(false);
            page = 1;
        }
        showLoading(true);
        searchDisposable = HttpOkGoHelper.get(ApiUrls.searchReport())
                .addParam("userId", UserSession.getUserId())
                .addParam("key", keyword)
                .addParam("subjectId", UserSession.getSubjectId())
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(pageSize))
                .toObservable(SearchResultResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    showLoading(false);
                })
                .subscribe(response -> {
                    page++;
                    if (refresh) {
                        adapter.setNewData(response.getData().getData());
                        // The tip count is updated only on refresh, because Count is the total
                        // number of matches, not the size of a single page.
                        updateStateView(2, response.getData().getCount() + "");
                    } else {
                        adapter.addData(response.getData().getData());
                    }

                    // (Count + pageSize - 1) / pageSize is the number of pages rounded up: Count
                    // 23 gives 32 / 10 = 3, so PageIndex 3 ends loading. Count 0 gives 0 pages, so
                    // any PageIndex ends it.
                    if (response.getData().getPageIndex() >= (response.getData().getCount() + pageSize - 1) / pageSize) {
                        // refresh is passed as the library's "gone" flag, so the end footer is
                        // hidden when everything fits on the first page and is shown after later
                        // pages.
                        adapter.loadMoreEnd(refresh);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // The empty view is rebuilt on each success so its wording matches whether a
                    // keyword is set.
                    adapter.setEmptyView(createEmptyView(!TextUtils.isEmpty(keyword), null));
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                    adapter.loadMoreFail();
                    // A failure always uses the searched-style empty view, with the error's own
                    // text.
                    adapter.setEmptyView(createEmptyView(true, throwable));
                });
    }

    /**
     * Factory that attaches an empty argument Bundle.
     */
    public static JyeooSuitPaperSelectFragment newInstance() {

        Bundle args = new Bundle();

        JyeooSuitPaperSelectFragment fragment = new JyeooSuitPaperSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the shared loading dialog or dismisses it; both requests call this around their
     * lifetime.
     */
    private void showLoading(boolean show) {
        if (show) {
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    /**
     * Type 0 hides both the result list and the tag cloud. Type 1 shows only the tag cloud with a
     * bold heading. Type 2 shows only the result list with a three-part tip that puts count in
     * green. Any other type changes nothing, and type 0 leaves the tip text as it was.
     */
    private void updateStateView(int type, String count) {
        if (type == 0) {
            refreshLayout.setVisibility(View.GONE);
            tagFlowLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            refreshLayout.setVisibility(View.GONE);
            tagFlowLayout.setVisibility(View.VISIBLE);
            SpanUtils.with(tipText)
                    .append("热门搜索：")
                    .setBold()
                    .setForegroundColor(mContext.getResources().getColor(R.color.text_black_333))
                    .create();
        } else if (type == 2) {
            refreshLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setVisibility(View.GONE);
            SpanUtils.with(tipText)
                    .append("为您找到")
                    .setForegroundColor(mContext.getResources().getColor(R.color.text_black_999))
                    .append(count)
                    .setForegroundColor(mContext.getResources().getColor(R.color.text_green))
                    .append("份相关试卷")
                    .setForegroundColor(mContext.getResources().getColor(R.color.text_black_999))
                    .create();
        }
    }

    @Override
    public void onSearch(String keyword) {
        search(keyword);
        searchView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_suit_paper_list;
    }


    @Override
    protected void initView() {
        recyclerView = mRootView.findViewById(R.id.rl_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new JyeooSuitPaperAdapter();
        recyclerView.setAdapter(adapter);

        // These views are found without mRootView, through the base class helper.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.mTagFlowLayout);
        searchView = (SuitPaperSearchView) findViewById(R.id.mSearchView);
        searchView.setSearchListener(this);
        tipText = (TextView) findViewById(R.id.tv_tip_text);
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Raises the pull distance needed to start a swipe refresh.
        refreshLayout.setDistanceToTriggerSync(200);

        // Tapping a hot keyword puts it in the search box with the cursor at its end, runs the
        // search and closes the keyboard.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            String keyword = (String) tagFlowLayout.getAdapter().getItem(position);
            searchView.getEdtInput().setText(keyword);
            searchView.getEdtInput().setSelection(keyword.length());
            search(keyword);
            hideSoftInput();
            return false;
        });

        // Load-more requests the next page using the current keyword.
        adapter.setOnLoadMoreListener(() -> loadResults(false), recyclerView);

        // The outer adapter field is used because the lambda parameter shadows it; a null item,
        // such as a tap outside the data range, is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultResponse.DataBeanX.DataBean dataBean = this.adapter.getItem(position);
            if (dataBean == null) {
                return;
            }

            // The title is stripped of HTML before it is passed on as the paper name.
            String name = Html.fromHtml(dataBean.getTitle()).toString();

            _mActivity.start(ChooseJyeooFragment.newInstance(3, name, dataBean.getID(), null));

        });

        // The keyword request starts first. The state is then set to 0, so both panels stay hidden
        // until that request succeeds and switches to state 1.
        loadHotKeywords();
        updateStateView(0, "");
    }

    /**
     * Stores the keyword, hides both panels and starts a fresh first-page search with the refresh
     * spinner showing; the results become visible in state 2 when the response arrives.
     */
    public void search(String keyword) {
        if (initialized) {
            this.keyword = keyword;
            refreshLayout.setRefreshing(true);
            updateStateView(0, "");
            loadResults(true);
        }
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        initialized = true;
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onCancel() {
        adapter.replaceData(new ArrayList<>());
        updateStateView(1, "");
    }

    @Override
    public void onInvisible() {
        // Closes the keyboard when the fragment is no longer visible.
        super.onInvisible();
        hideSoftInput();
    }

    @Override
    public void onRefresh() {
        loadResults(true);
    }
}

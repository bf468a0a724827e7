/*
 * Fragment that pairs a search box with a flow of hot-keyword tags and a paged list of matching
 * papers. initView wires the views and fetches the hot keywords. A tapped tag and the search icon
 * both go through searchByKey, which stores mSearchKey and starts a refresh, but only after
 * onLazyInitView has set isInitialize. getSearchResultList requests the page held in page, grows
 * the adapter, and switches between tags and results through showResultState. Each of the two
 * requests is tracked by its own Disposable, so a repeat call while one is running is skipped.
 * Tapping a result opens ChooseJyeooFragment with the paper's plain title and ID.
 */
package com.brasavia.pptAssistant.homework.jyeoo.suitPaper;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.brasavia.pptAssistant.homework.choose.jyeoo.ChooseJyeooFragment;
import com.brasavia.pptAssistant.homework.custom.event.CreateHomeWorkEvent;
import com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search.JyeooSuitPaperKeywordAdapter;
import com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search.SearchKeywordResponse;
import com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search.SearchResultResponse;
import com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search.SuitPaperSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JyeooSuitPaperSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SuitPaperSearchView.ISearchListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private JyeooSuitPaperAdapter mAdapter;
    private SuitPaperSearchView mSearchView;
    private TagFlowLayout mTagFlowLayout;
    private Disposable mGetKeywordDisposable;
    private Disposable mSearchDisposable;
    /**
     * One-based number of the next page to request; a refresh resets it to 1 and each successful
     * response adds one.
     */
    private int page = 1;
    //每页的条目数
    private final int limit = 20;
    //懒加载完成前不进行搜索
    private boolean isInitialize;
    /**
     * Key of the latest search, sent with every page, including load-more pages, until searchByKey
     * changes it.
     */
    private String mSearchKey;
    private TextView tv_tip_text;
    public static JyeooSuitPaperSelectFragment newInstance() {
        Bundle args = new Bundle();
        JyeooSuitPaperSelectFragment fragment = new JyeooSuitPaperSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_suit_paper_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = mRootView.findViewById(R.id.rl_result);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new JyeooSuitPaperAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTagFlowLayout = findViewById(R.id.mTagFlowLayout);
        mSearchView = findViewById(R.id.mSearchView);
        mSearchView.setSearchListener(this);
        tv_tip_text = findViewById(R.id.tv_tip_text);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setDistanceToTriggerSync(200);
        //热点搜索点击事件
        mTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // The tag adapter is the JyeooSuitPaperKeywordAdapter built in getKeyword, so its
            // items are the keyword strings; the text is copied into the box with the cursor
            // placed at its end before searching.
            String keyText = (String) mTagFlowLayout.getAdapter().getItem(position);
            mSearchView.getEdtInput().setText(keyText);
            mSearchView.getEdtInput().setSelection(keyText.length());
            searchByKey(keyText);
            return false;
        });
        // Load-more passes false, so it keeps the current key and continues from the current page
        // value.
        mAdapter.setOnLoadMoreListener(() -> getSearchResultList(false), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultResponse.DataBeanX.DataBean item = mAdapter.getItem(position);
            // getItem can return null for a position outside the data, in which case the tap is
            // ignored.
            if (item == null) {
                return;
            }
            // The title is stripped of HTML the same way as in the list row.
            _mActivity.start(ChooseJyeooFragment.newInstance(Html.fromHtml(item.getTitle()).toString(), "", null, item.getID()));
        });
        getKeyword();
        // Tags and list both stay hidden until the hot keywords arrive.
        showResultState(0,"");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        isInitialize = true;
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 获取搜索热词
     */
    private void getKeyword() {
        // While a keyword request is still running, further calls return without starting another.
        if (mGetKeywordDisposable != null && !mGetKeywordDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        mGetKeywordDisposable
                = HttpOkGoHelper.get(ApiUrls.getSearchKeyWord())
                .addParam("subjectId", UserSession.getSubjectId())
                .toObservable(SearchKeywordResponse.class)
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> showLoadView(false))
                .subscribe(
                        resp -> {
                            List<String> result = new ArrayList<>();
                            // Keeps the server's order, one tag per entry.
                            for (SearchKeywordResponse.DataBean searchKeywordRsp : resp.getData()) {
                                result.add(searchKeywordRsp.getKey_word());
                            }
                            mTagFlowLayout.setAdapter(new JyeooSuitPaperKeywordAdapter(mContext, result));
                            // Success shows the tag area; failure hides both areas.
                            showResultState(1,"");
                        },
                        error -> {
                            ToastUtils.show("获取搜索热词失败" + error.getMessage());
                            LogUtils.e(error);
                            showResultState(0,"");
                        }
                );
    }

    private void getSearchResultList(final boolean isRefresh) {
        // Only one search request at a time; a refresh cancels a running request, and load-more
        // calls made while one runs do nothing.
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            if (!isRefresh) {
                return;
            }
            mSearchDisposable.dispose();
        }
        // Disabling load-more while page returns to 1 keeps scrolling from asking for a later page
        // during the refresh; doFinally turns it back on.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
            page = 1;
        }
        showLoadView(true);
        mSearchDisposable = HttpOkGoHelper.get(ApiUrls.getSearchInfoBySubject())
                .addParam("userId", UserSession.getUserId())
                .addParam("key", mSearchKey)
                .addParam("subjectId", UserSession.getSubjectId())
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(limit))
                .toObservable(SearchResultResponse.class)
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> {
                    // doFinally runs on success, on error and on dispose, so a refresh that
                    // cancels an earlier request also triggers that request's cleanup, before the
                    // new request shows its loader.
                    mAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadView(false);
                })
                .subscribe(response -> {
                    // Increments before the end check, so the next load-more asks for the
                    // following page.
                    page++;
                    // Paging ends once the server's page index reaches Count / limit rounded up,
                    // e.g. Count 40 and limit 20 give 2, Count 45 gives 3.
                    if (response.getData().getPageIndex() >= ((response.getData().getCount() + limit - 1) / limit)) {
                        // Passing isRefresh as the library's gone flag hides the end footer when
                        // the first page is already the last one.
                        mAdapter.loadMoreEnd(isRefresh);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    if (isRefresh) {
                        // A refresh empties the old rows before adding the new page and shows the
                        // total Count in the tip text.
                        mAdapter.setNewData(new ArrayList<>());
                        showResultState(2,response.getData().getCount()+"");
                    }
                    mAdapter.addData(response.getData().getData());
                    // Which empty view appears depends on whether a key is set, and it only shows
                    // when the adapter has no rows.
                    mAdapter.setEmptyView(getEmptyView(!TextUtils.isEmpty(mSearchKey), null));
                }, e -> {
                    ToastUtils.show(e.getMessage());
                    // Marking load-more as failed lets the list offer another try at the same
                    // page, since page was not advanced.
                    mAdapter.loadMoreFail();
                    mAdapter.setEmptyView(getEmptyView(true, e));
                });
    }

    /**
     * Builds a fresh empty-state view. A null error picks the text by isSearch, a NetWorkThrowable
     * shows the network message, and any other error shows its message followed by the contact
     * text. isSearch also picks the image; without a search, a create button posts
     * CreateHomeWorkEvent(true) on the default EventBus.
     */
    private View getEmptyView(boolean isSearch, Throwable error) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The RecyclerView is passed only for layout params; attachToRoot false leaves placement
        // to the adapter.
        View view = inflater.inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView textView = view.findViewById(R.id.tv_empty_title);
        View imageView = view.findViewById(R.id.bg);
        View tvToCreate = view.findViewById(R.id.tv_to_create);
        if (error == null) {
            textView.setText(isSearch ? R.string.home_work_search_jyeoo_suit_pager_null : R.string.home_work_jyeoo_suit_pager_null);
        } else if (error instanceof NetWorkThrowable) {
            textView.setText(R.string.check_network);
        } else {
            textView.setText(String.format("%s %s", error.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        if (isSearch) {
            imageView.setBackgroundResource(R.mipmap.default_search_nohomework);
            tvToCreate.setVisibility(View.GONE);
        } else {
            imageView.setBackgroundResource(R.mipmap.default_nohomework);
            tvToCreate.setVisibility(View.VISIBLE);
            tvToCreate.setOnClickListener(v -> EventBus.getDefault().post(new CreateHomeWorkEvent(true)));
        }
        return view;
    }

    private void showLoadView(boolean isLoading) {
        if (isLoading)
            CommonLoadView.show(mContext);
        else
            CommonLoadView.dismiss();
    }

    @Override
    public void onCancel() {
        // Clearing the rows and going back to the tag view mirrors the emptied search box.
        mAdapter.replaceData(new ArrayList<>());
        showResultState(1,"");
    }

    @Override
    public void onSearch(String key) {
        searchByKey(key);
        // Focus is moved to the search view after starting a search.
        mSearchView.requestFocus();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever the fragment stops being visible.
        hideSoftInput();
    }

    @Override
    public void onRefresh() {
        getSearchResultList(true);
    }

    public void searchByKey(String key) {
        // Before lazy init, the call does nothing at all, and not even the key is stored.
        if (isInitialize) {
            mSearchKey = key;
            mSwipeRefreshLayout.setRefreshing(true);
            // Both areas are hidden until the search response switches to state 2.
            showResultState(0,"");
            getSearchResultList(true);
        }
    }

    /**
     * 显示标签和列表
     * @param type 0:全部隐藏 1:热门搜索标签 2:搜索结果
     */
    private void showResultState(int type, String number) {
        // number is read only for type 2; type 0 leaves the tip text as it was, and any other type
        // changes nothing.
        if(type==0){
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.GONE);
        }else if(type==1){
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.VISIBLE);
            SpanUtils.with(tv_tip_text).append("热门搜索：").setBold().
                    setForegroundColor(mContext.getResources().getColor(R.color.text_black_333))
                    .create();
        }else if(type==2){
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mTagFlowLayout.setVisibility(View.GONE);
            SpanUtils.with(tv_tip_text).append("为您找到").setForegroundColor(mContext.getResources().getColor(R.color.text_black_999))
                    .append(number).setForegroundColor(mContext.getResources().getColor(R.color.text_green))
                    .append("份相关试卷").setForegroundColor(mContext.getResources().getColor(R.color.text_black_999)).create();
        }
    }
}

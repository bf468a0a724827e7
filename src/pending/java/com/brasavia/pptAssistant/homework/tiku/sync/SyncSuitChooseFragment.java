/*
 * Shows a paged list of suit papers filtered by textbook, chapter and series, each filter picked
 * from a tag popup. Loading starts with the textbook list and defaults the selection to its first
 * book. It then fetches that book's chapters and series in parallel, and each success handler
 * starts a first-page paper request once the other request's Disposable reports disposed. Each
 * request kind has its own Disposable field, which also stops a second call of that kind while one
 * is running. Picking a chapter or series reloads papers from page one, picking a book clears both
 * and repeats the chapter and series step, and tapping a paper opens ChooseQuestionFragment.
 */
package com.brasavia.pptAssistant.homework.tiku.sync;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.brasavia.pptAssistant.homework.tiku.sync.adapter.SyncSuitPaperAdapter;
import com.brasavia.pptAssistant.homework.tiku.sync.entity.SyncSuitPapersBean;
import com.brasavia.pptAssistant.homework.tiku.sync.response.SyncSuitPaperResponse;
import com.brasavia.pptAssistant.homework.tiku.sync.response.TeachSupplementChapterResponse;
import com.brasavia.pptAssistant.homework.tiku.sync.response.TeachSupplementSeriesResponse;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.pop.PopupItem;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 同步试卷选择
 */
public class SyncSuitChooseFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private View ll_tag;
    private View ll_book;
    private View ll_chapter;
    private View ll_series;
    private ImageView iv_book;
    private ImageView iv_chapter;
    private ImageView iv_series;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Latest chapter entries for the selected book, as returned by the textbook endpoint when it
     * is given a textbook id.
     */
    private List<TeachSupplementChapterResponse.DataBean.TextbooksBean> chapterList;
    /**
     * Top-level textbook list; its first entry becomes the default book when nothing is selected.
     */
    private List<TeachSupplementChapterResponse.DataBean.TextbooksBean> bookList;
    /**
     * Series names from the series endpoint; each name is both the popup title and the id sent as
     * company.
     */
    private List<String> yearList;
    /**
     * Current filters; null means none chosen yet. A chapter or series item with an empty id is
     * the leading all-entry of its popup.
     */
    private PopupItem selectBook;
    private PopupItem selectChapter;
    private PopupItem selectSeries;

    /**
     * Each Disposable below holds the latest request of its kind. While it is not disposed, the
     * matching send method returns early, and the chapter and series handlers read each other's
     * field to decide when to load papers.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Disposable mBookNameDisposable;
    @SuppressWarnings("FieldCanBeLocal")
    private Disposable mBookChapterDisposable;
    @SuppressWarnings("FieldCanBeLocal")
    private Disposable mBookSeriesDisposable;
    @SuppressWarnings("FieldCanBeLocal")
    private Disposable mListDisposable;

    /**
     * Popups are built from fetched data. A null popup makes the next header tap fetch its data
     * first, and setting one to null forces a rebuild.
     */
    private TagSelectPopupView mBookPop;
    private TagSelectPopupView mChapterPop;
    private TagSelectPopupView mSeriesPop;
    private SyncSuitPaperAdapter mAdapter;

    /**
     * Page size sent as limit; a response shorter than this marks the last page.
     */
    private final int limit = 10;
    /**
     * Next page to request: reset to 1 on a fresh query and incremented after each successful
     * page.
     */
    private int page = 1;
    private String lastBookId;
    private TextView tv_book;
    private TextView tv_chapter;
    private TextView tv_series;

    public static SyncSuitChooseFragment newInstance() {

        Bundle args = new Bundle();
        SyncSuitChooseFragment fragment = new SyncSuitChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_sync_suit;
    }

    @Override
    protected void initView() {
        ll_book = mRootView.findViewById(R.id.ll_book);
        ll_chapter = mRootView.findViewById(R.id.ll_chapter);
        ll_series = mRootView.findViewById(R.id.ll_series);
        ll_tag = mRootView.findViewById(R.id.ll_tag);
        tv_book = mRootView.findViewById(R.id.tv_book);
        tv_chapter = mRootView.findViewById(R.id.tv_chapter);
        tv_series = mRootView.findViewById(R.id.tv_series);
        iv_book = mRootView.findViewById(R.id.iv_book);
        iv_chapter = mRootView.findViewById(R.id.iv_chapter);
        iv_series = mRootView.findViewById(R.id.iv_series);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        ll_book.setOnClickListener(this);
        ll_chapter.setOnClickListener(this);
        ll_series.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        ll_tag.setVisibility(View.GONE);
        initRecyclerView();
        // Starts the chain of book, then chapter and series, then papers; false keeps the book
        // popup closed.
        sendBookNameRequest(false);
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SyncSuitPaperAdapter();
        // Load-more reuses the current filters with isReset false, so it appends the page held in
        // page.
        mAdapter.setOnLoadMoreListener(() -> sendBookListRequest(false, selectBook, selectChapter, selectSeries), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SyncSuitPapersBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Only the paper name and id are passed on; the other arguments are empty strings.
            _mActivity.startFragment(ChooseQuestionFragment.newInstance(item.getName(), "", item.get_id(), "", "", ""));
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Builds the placeholder shown when the list is empty: a no-papers message for null, the
     * network hint for NetWorkThrowable, and otherwise the error message followed by the
     * contact-manager text. The create button of the shared layout is hidden.
     */
    private View getEmptyView(Throwable throwable) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
        View bg = emptyView.findViewById(R.id.bg);
        View tv_to_create = emptyView.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            tv_empty_title.setText("没有获取到试卷目录");
        } else if (throwable instanceof NetWorkThrowable) {
            tv_empty_title.setText(R.string.check_network);
        } else {
            tv_empty_title.setText(String.format("%s %s", throwable.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        tv_to_create.setVisibility(View.GONE);
        return emptyView;
    }


    @Override
    public void onClick(View view) {
        // When a popup exists it is shown under its header and the arrow is turned. Otherwise the
        // data is fetched with showPop true, and the init method then calls performClick, so this
        // method runs again and finds the popup.
        if (view.getId() == R.id.ll_book) {
            if (mBookPop != null) {
                mBookPop.showPopupWindow(ll_book);
                iv_book.setRotation(180);
            } else {
                sendBookNameRequest(true);
            }
        } else if (view.getId() == R.id.ll_chapter) {
            if (mChapterPop != null) {
                mChapterPop.showPopupWindow(ll_chapter);
                iv_chapter.setRotation(180);
            } else {
                // With no chosen book an empty id is sent.
                sendBookChapterRequest(true, selectBook != null ? selectBook.getId() : "");
            }
        } else if (view.getId() == R.id.ll_series) {
            if (mSeriesPop != null) {
                mSeriesPop.showPopupWindow(ll_series);
                iv_series.setRotation(180);
            } else {
                sendBookSerialRequest(true, selectBook != null ? selectBook.getId() : "");
            }
        }
    }


    @Override
    public void onRefresh() {
        // The parent is cast to HomeWorkSyncFragment, so this fragment has to be hosted there.
        // User info is fetched again only while the parent's isPressOk is false.
        HomeWorkSyncFragment parentFragment = (HomeWorkSyncFragment) getParentFragment();
        if (parentFragment != null && !parentFragment.isPressOk()) {
            parentFragment.getUserInfo();
        }
        sendBookNameRequest(false);
        // The swipe spinner stops at once; the requests show progress through the loading overlay
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Rebuilds the series popup with a leading all-series item whose id is empty, so picking it
     * sends an empty company. The selected index comes from the previous popup's findSelectedIndex
     * over the new list, or 0 on the first build, and the header label is set to match.
     */
    private void initSeriesPop(List<String> yearList, boolean showPop) {
        List<PopupItem> popupItemList = new ArrayList<>();
        popupItemList.add(new PopupItem("全部系列", ""));
        for (String chapter : yearList) {
            popupItemList.add(new PopupItem(chapter, chapter));
        }
        int selectIndex = mSeriesPop == null ? 0 : mSeriesPop.findSelectedIndex(popupItemList);
        mSeriesPop = new TagSelectPopupView(mContext, popupItemList, selectIndex);
        mSeriesPop.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            tv_series.setText(popupItemList.get(i).getTitle());
            selectSeries = popupItemList.get(i);
            mSeriesPop.hidePopup();
            // The running list request is disposed first because sendBookListRequest returns early
            // while one is in flight and would drop this query.
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, selectBook, selectChapter, selectSeries);
        });
        tv_series.setText(popupItemList.get(selectIndex).getTitle());
        mSeriesPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_series.setRotation(0);
            }
        });
        // performClick goes through onClick, which now finds mSeriesPop and shows it.
        if (showPop) {
            ll_series.performClick();
        }
    }

    /**
     * Book items have no all-entry, so index 0 is the first textbook. get(selectIndex) needs at
     * least one item, and the only caller passes a non-empty list.
     */
    private void initNamePop(List<TeachSupplementChapterResponse.DataBean.TextbooksBean> yearList, boolean showPop) {
        List<PopupItem> popupItemList = new ArrayList<>();
        for (TeachSupplementChapterResponse.DataBean.TextbooksBean chapter : yearList) {
            popupItemList.add(new PopupItem(chapter.getTitle(), chapter.get_id()));
        }
        int selectIndex = mBookPop == null ? 0 : mBookPop.findSelectedIndex(popupItemList);
        mBookPop = new TagSelectPopupView(mContext, popupItemList, selectIndex);
        mBookPop.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            tv_book.setText(popupItemList.get(i).getTitle());
            selectBook = popupItemList.get(i);
            mBookPop.hidePopup();
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            // A new book makes its chapters and series stale. Clearing the popups and selections
            // makes the next fetch rebuild them at index 0, and the paper list reloads once both
            // requests are done.
            mSeriesPop = null;
            mChapterPop = null;
            selectSeries = null;
            selectChapter = null;
            sendBookChapterRequest(false, selectBook.getId());
            sendBookSerialRequest(false, selectBook.getId());
        });
        tv_book.setText(popupItemList.get(selectIndex).getTitle());

        mBookPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_book.setRotation(0);
            }
        });
        if (showPop) {
            ll_book.performClick();
        }
    }

    /**
     * Same pattern as the series popup, with a leading all-chapters item whose empty id makes the
     * paper request fall back to the textbook id.
     */
    private void initChapterPop(List<TeachSupplementChapterResponse.DataBean.TextbooksBean> yearList, boolean showPop) {
        List<PopupItem> popupItemList = new ArrayList<>();
        popupItemList.add(new PopupItem("全部章节", ""));
        for (TeachSupplementChapterResponse.DataBean.TextbooksBean chapter : yearList) {
            popupItemList.add(new PopupItem(chapter.getTitle(), chapter.get_id()));
        }
        int selectIndex = mChapterPop == null ? 0 : mChapterPop.findSelectedIndex(popupItemList);
        mChapterPop = new TagSelectPopupView(mContext, popupItemList, selectIndex);
        mChapterPop.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            tv_chapter.setText(popupItemList.get(i).getTitle());
            selectChapter = popupItemList.get(i);
            mChapterPop.hidePopup();
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, selectBook, selectChapter, selectSeries);
        });
        tv_chapter.setText(popupItemList.get(selectIndex).getTitle());
        mChapterPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_chapter.setRotation(0);
            }
        });
        if (showPop) {
            ll_chapter.performClick();
        }
    }


    /**
     * Loads one page of papers for the given filters. A reset query starts again at page 1 with an
     * empty adapter, and load-more stays off until doFinally turns it back on.
     */
    private void sendBookListRequest(boolean isReset, PopupItem textBookId, PopupItem chapterId, PopupItem series) {
        if (mListDisposable != null && !mListDisposable.isDisposed()) {
            return;
        }
        if (isReset) {
            page = 1;
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.setEnableLoadMore(false);
        }
        // The overlay is shown only when nothing is listed yet, so appending pages does not block
        // the screen. The blank empty view hides the no-data message while the request runs.
        showLoadView(mAdapter.getItemCount() == 0);
        mAdapter.setEmptyView(new View(mContext));
        // A chapter with a non-empty id wins over the book. Example: book B1 with the all-chapters
        // item (empty id) sends B1, chapter C3 sends C3, and no book and no chapter sends an empty
        // string.
        String bookId = chapterId == null || TextUtils.isEmpty(chapterId.getId()) ? textBookId == null ? "" : textBookId.getId() : chapterId.getId();
        // Sends the user id, page, limit, the chosen id as textBookId and the series id as
        // company, which is empty when no series is selected. The data string of the body is
        // parsed into SyncSuitPaperResponse and reduced to its paper list.
        mListDisposable = HttpOkGoHelper.get(ApiUrls.getSuitPaperList())
                .addParam("userId", UserSession.getUserId())
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(limit))
                .addParam("textBookId", bookId)
                .addParam("company", series != null ? (series.getId() + "") : "")
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, SyncSuitPaperResponse.class))
                .map(syncSuitPaperResponse -> syncSuitPaperResponse.getData().getSuit_papers())
                .compose(RxTransformers.ioToMain())
                .doFinally(() -> {
                    showLoadView(false);
                    mAdapter.setEnableLoadMore(true);
                })
                .as(RxLife.as(this))
                .subscribe(papersBeans -> {
                    // Example: a first page of 10 items sets page to 2 and leaves load-more open,
                    // while a later page of 7 items counts as the end.
                    page++;
                    ll_tag.setVisibility(View.VISIBLE);
                    // The no-papers placeholder is set only now, so it appears only if the
                    // finished list is still empty.
                    mAdapter.setEmptyView(getEmptyView(null));
                    if (papersBeans.size() < limit) {
                        // Fewer than 10 items means there is no further page; isReset is passed
                        // through to loadMoreEnd.
                        mAdapter.loadMoreEnd(isReset);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.addData(papersBeans);
                }, throwable -> mAdapter.setEmptyView(getEmptyView(throwable)));
    }


    /**
     * Fetches the top-level textbook list by sending an empty textBookId to the same endpoint the
     * chapter request calls with a book id.
     */
    public void sendBookNameRequest(boolean showPop) {
        if (mBookNameDisposable != null && !mBookNameDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        mAdapter.setEmptyView(new View(mContext));
        mBookNameDisposable = HttpOkGoHelper.get(ApiUrls.getTextbookList())
                .addParam("userId", UserSession.getUserId())
                .addParam("textBookId", "")
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, TeachSupplementChapterResponse.class))
                .compose(RxTransformers.ioToMain())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    if (response.getData() != null) {
                        this.bookList = response.getData().getTextbooks();
                        // An empty book list ends the chain here with the failure placeholder; no
                        // chapter, series or paper request follows.
                        if (bookList == null || bookList.isEmpty()) {
                            showLoadView(false);
                            mAdapter.setEmptyView(getEmptyView(new Throwable("获取目录失败")));
                        } else {
                            initNamePop(bookList, showPop);
                            // A selection that already exists is kept across refreshes; only a
                            // first load or a cleared selection picks the first book.
                            if (selectBook == null) {
                                selectBook = new PopupItem(bookList.get(0).getTitle(), bookList.get(0).get_id());
                            }
                            // Chapters and series are fetched in parallel for the selected book.
                            sendBookChapterRequest(false, selectBook.getId());
                            sendBookSerialRequest(false, selectBook.getId());
                        }
                    }
                }, throwable -> {
                    showLoadView(false);
                    mAdapter.setEmptyView(getEmptyView(throwable));
                    LogUtils.printError(throwable.getMessage());
                });
    }

    /**
     * Fetches the chapters of textbookId and rebuilds the chapter popup. On success the loading
     * overlay stays up until the paper request's doFinally hides it; an error hides it here.
     */
    public void sendBookChapterRequest(boolean showPop, String textbookId) {
        if (mBookChapterDisposable != null && !mBookChapterDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        mAdapter.setEmptyView(new View(mContext));
        mBookChapterDisposable = HttpOkGoHelper.get(ApiUrls.getTextbookList())
                .addParam("userId", UserSession.getUserId())
                .addParam("textBookId", textbookId)
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, TeachSupplementChapterResponse.class))
                .compose(RxTransformers.ioToMain())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    if (response.getData() != null) {
                        this.chapterList = response.getData().getTextbooks();
                        initChapterPop(chapterList, showPop);
                    }
                    // the paper list is loaded once the series request has finished too
                    if (mBookSeriesDisposable != null && mBookSeriesDisposable.isDisposed()) {
                        sendBookListRequest(true, selectBook, selectChapter, selectSeries);
                    }
                }, throwable -> {
                    showLoadView(false);
                    mAdapter.setEmptyView(getEmptyView(throwable));
                    LogUtils.printError(throwable.getMessage());
                });
    }


    /**
     * Fetches the series names from the companies field for textbookId and rebuilds the series
     * popup; apart from the endpoint and the parsed type it works like the chapter request.
     */
    public void sendBookSerialRequest(boolean showPop, String textbookId) {
        if (mBookSeriesDisposable != null && !mBookSeriesDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        mAdapter.setEmptyView(new View(mContext));
        mBookSeriesDisposable = HttpOkGoHelper.get(ApiUrls.getSeriesList())
                .addParam("userId", UserSession.getUserId())
                .addParam("textBookId", textbookId)
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, TeachSupplementSeriesResponse.class))
                .compose(RxTransformers.ioToMain())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    if (response.getData() != null) {
                        this.yearList = response.getData().getCompanies();
                        initSeriesPop(yearList, showPop);
                    }
                    // the paper list is loaded once the chapter request has finished too
                    if (mBookChapterDisposable != null && mBookChapterDisposable.isDisposed()) {
                        sendBookListRequest(true, selectBook, selectChapter, selectSeries);
                    }
                }, throwable -> {
                    showLoadView(false);
                    mAdapter.setEmptyView(getEmptyView(throwable));
                    LogUtils.printError(throwable.getMessage());
                });
    }

    private void showLoadView(boolean showLoading) {
        if (showLoading) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.hide();
        }
    }

    /**
     * Forgets all filters and popups without reloading. The next sendBookNameRequest then picks
     * the first book again and rebuilds every popup at index 0.
     */
    public void clearSelectTag() {
        selectChapter = null;
        selectBook = null;
        selectSeries = null;
        mBookPop = null;
        mChapterPop = null;
        mSeriesPop = null;
    }
}

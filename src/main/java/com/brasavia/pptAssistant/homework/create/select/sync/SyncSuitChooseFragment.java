/*
 * Lets a user pick a paper by narrowing three filters (book, chapter and series), each shown in a
 * tag that opens a selection popup. Startup and refresh fetch the book list, default to the first
 * book, then fire chapter and series requests for it. The chapter and series callbacks each check
 * whether the other request has finished, so the later of the two loads page one of papers.
 * Selections, request disposables and the page counter live in fields shared by the loaders, the
 * popup handlers and the adapter's load-more callback. Changing the book discards the chapter and
 * series choices and reloads both lists, while changing chapter or series cancels any pending
 * paper request and reloads from page one.
 */
package com.brasavia.pptAssistant.homework.create.select.sync;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.brasavia.pptAssistant.homework.create.select.sync.adapter.SyncSuitPaperAdapter;
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncSuitPapersBean;
import com.brasavia.pptAssistant.homework.create.select.sync.response.SyncSuitPaperResponse;
import com.brasavia.pptAssistant.homework.create.select.sync.response.TeachSupplementChapterResponse;
import com.brasavia.pptAssistant.homework.create.select.sync.response.TeachSupplementSeriesResponse;
import com.brasavia.pptAssistant.homework.view.TagView;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SyncSuitChooseFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private TagView bookTagView;
    private TagView chapterTagView;
    private TagView seriesTagView;
    private SwipeRefreshLayout refreshLayout;
    private View tagLayout;
    private TagSelectPopupView bookPopup;
    private TagSelectPopupView chapterPopup;
    private TagSelectPopupView seriesPopup;
    private RecyclerView recyclerView;
    /**
     * One disposable per request kind; each loader returns early while its own request is still
     * undisposed, so a second copy cannot start while one is pending.
     */
    private Disposable textbookRequest;
    private Disposable chapterRequest;
    private Disposable seriesRequest;
    private Disposable paperRequest;
    /**
     * Current filter choices; null means nothing chosen yet, and an empty value marks the "all"
     * entry of chapters or series.
     */
    private TreePopBean selectedBook;
    private TreePopBean selectedChapter;
    private TreePopBean selectedSeries;
    /**
     * books holds the top-level book list from loadBooks; textbooks holds the chapter entries
     * returned for the selected book, which arrive in the same response type.
     */
    private List<TeachSupplementChapterResponse.DataBean.TextbooksBean> books;
    private List<TeachSupplementChapterResponse.DataBean.TextbooksBean> textbooks;
    private List<String> seriesNames;
    private SyncSuitPaperAdapter paperAdapter;
    /**
     * page is the next page number to request: a first load resets it to 1 and each successful
     * page advances it, so two loads of 10 leave it at 3.
     */
    private final int pageSize = 10;
    private int page = 1;
    private String textBookId;

    public SyncSuitChooseFragment() {
    }

    public static SyncSuitChooseFragment newInstance() {
        Bundle args = new Bundle();
        SyncSuitChooseFragment fragment = new SyncSuitChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches one page of papers for the given filters and appends it; isFirst clears the list and
     * restarts at page 1. The call is dropped while an earlier paper request is pending, which is
     * why the popup handlers dispose that request before calling in.
     */
    private void loadSuitPapers(boolean isFirst, TreePopBean treePopBean, TreePopBean chapter, TreePopBean series) {
        if (paperRequest != null && !paperRequest.isDisposed()) {
            return;
        }
        if (isFirst) {
            page = 1;
            paperAdapter.setNewData(new ArrayList<>());
            // Load-more stays off while page one loads, so the emptied list does not fire the
            // load-more callback; doFinally turns it back on.
            paperAdapter.setEnableLoadMore(false);
        }
        showLoading(paperAdapter.getItemCount() == 0);
        // A blank view replaces any earlier empty or error view while the request runs.
        paperAdapter.setEmptyView(new View(mContext));
        showLoading(true);
        String textId = "";
        // A chapter id wins when set; the "all chapters" entry has an empty value, so it falls
        // back to the book id, and with neither the id stays empty.
        if (chapter != null && !TextUtils.isEmpty(chapter.getValue())) {
            textId = chapter.getValue();
        } else if (treePopBean != null) {
            textId = treePopBean.getValue();
        }
        // The series entry's value is sent as the company parameter; the "all series" entry and a
        // null series both send an empty string.
        paperRequest = HttpOkGoHelper.get(ApiUrls.teachingSupplementsPaper())
                .addParam("userId", UserSession.getUserId())
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(pageSize))
                .addParam("textBookId", textId)
                .addParam("company", series != null ? series.getValue() + "" : "")
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, SyncSuitPaperResponse.class))
                .map(o -> o.getData().getSuit_papers())
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    // doFinally runs after success or error, so the loading view is cleared and
                    // load-more re-enabled in either case.
                    showLoading(false);
                    paperAdapter.setEnableLoadMore(true);
                })
                .as(RxLife.as(this))
                .subscribe(list -> {
                    page++;
                    // The filter row stays hidden from initView until the first page of papers
                    // arrives.
                    tagLayout.setVisibility(View.VISIBLE);
                    // Set before adding data so that an empty page shows the no-papers message
                    // instead of the blank placeholder.
                    paperAdapter.setEmptyView(createEmptyView(null));
                    // A page shorter than pageSize, e.g. 7 items when 10 were asked for, means
                    // there is no further page; a full page of 10 leaves load-more open for the
                    // already advanced page number.
                    if (list.size() < pageSize) {
                        paperAdapter.loadMoreEnd(isFirst);
                    } else {
                        paperAdapter.loadMoreComplete();
                    }
                    paperAdapter.addData(list);
                }, throwable -> paperAdapter.setEmptyView(createEmptyView(throwable)));
    }

    /**
     * true creates the shared loading view and false calls dismissAll, so several shows are closed
     * by a single hide.
     */
    private void showLoading(boolean show) {
        if (show) {
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    /**
     * Builds the list's empty view. A null throwable means the request worked but returned
     * nothing, a NetWorkThrowable gets the network hint, and any other error shows the data-error
     * text followed by the error's message. The layout's create button is hidden.
     */
    private View createEmptyView(Throwable throwable) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, recyclerView, false);
        TextView titleTv = view.findViewById(R.id.tv_empty_title);
        View bg = view.findViewById(R.id.bg);
        View btn = view.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            titleTv.setText("没有获取到试卷目录");
        } else if (throwable instanceof NetWorkThrowable) {
            titleTv.setText(R.string.check_network);
        } else {
            titleTv.setText(String.format("%s %s", getString(R.string.data_error), throwable.getLocalizedMessage()));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        btn.setVisibility(View.GONE);
        return view;
    }

    /**
     * Rebuilds the chapter popup for a new chapter list, with an "all chapters" entry of empty
     * value at index 0; isFirst opens the popup at once through the tag's click handler.
     */
    private void showChapterPopup(List<TeachSupplementChapterResponse.DataBean.TextbooksBean> textbooks, boolean isFirst) {
        List<TreePopBean> list = new ArrayList<>();
        list.add(new TreePopBean("全部章节", ""));
        for (TeachSupplementChapterResponse.DataBean.TextbooksBean textbook : textbooks) {
            list.add(new TreePopBean(textbook.getTitle(), textbook.get_id()));
        }
        // The previous popup is asked for a position within the new list; with no previous popup,
        // as after a book change or clearSelection, the "all" entry is preselected.
        int position = chapterPopup == null ? 0 : chapterPopup.findSelectedPosition(list);
        chapterPopup = new TagSelectPopupView(mContext, list, position);
        chapterPopup.setItemClickListener((adapter, view, clickedPosition) -> {
            chapterTagView.setTagText(list.get(clickedPosition).getName());
            selectedChapter = list.get(clickedPosition);
            chapterPopup.dismiss();
            // The pending paper request must be cancelled because loadSuitPapers ignores calls
            // while one is in flight, which would drop this new selection.
            if (paperRequest != null && !paperRequest.isDisposed()) {
                paperRequest.dispose();
            }
            loadSuitPapers(true, selectedBook, selectedChapter, selectedSeries);
        });
        // The tag shows the preselected entry's name; selectedChapter itself changes only when an
        // item is clicked.
        chapterTagView.setTagText(list.get(position).getName());
        chapterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chapterTagView.setTagImgRotation(0);
            }
        });
        // performClick reaches onClick, which now finds chapterPopup set, shows it and rotates the
        // tag arrow.
        if (isFirst) {
            chapterTagView.performClick();
        }
    }

    /**
     * Follows the chapter popup pattern but has no "all" entry, so index 0 exists only for a
     * non-empty book list, which loadBooks checks before calling here.
     */
    private void showBookPopup(List<TeachSupplementChapterResponse.DataBean.TextbooksBean> textbooks, boolean isFirst) {
        List<TreePopBean> list = new ArrayList<>();
        for (TeachSupplementChapterResponse.DataBean.TextbooksBean textbook : textbooks) {
            list.add(new TreePopBean(textbook.getTitle(), textbook.get_id()));
        }
        int position = bookPopup == null ? 0 : bookPopup.findSelectedPosition(list);
        bookPopup = new TagSelectPopupView(mContext, list, position);
        bookPopup.setItemClickListener((adapter, view, clickedPosition) -> {
            bookTagView.setTagText(list.get(clickedPosition).getName());
            selectedBook = list.get(clickedPosition);
            bookPopup.dismiss();
            if (paperRequest != null && !paperRequest.isDisposed()) {
                paperRequest.dispose();
            }
            // A new book invalidates the old chapter and series lists; nulling the popups makes
            // their rebuilt versions start at index 0, and the two reloads below together trigger
            // page one of papers.
            chapterPopup = null;
            seriesPopup = null;
            selectedChapter = null;
            selectedSeries = null;
            loadChapters(false, selectedBook.getValue());
            loadSeries(false, selectedBook.getValue());
        });
        bookTagView.setTagText(list.get(position).getName());
        bookPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bookTagView.setTagImgRotation(0);
            }
        });
        if (isFirst) {
            bookTagView.performClick();
        }
    }

    /**
     * Wires the paper list. Scrolling to the end requests the next page with the current filters,
     * and tapping a paper opens ChooseQuestionFragment with that paper's name and id.
     */
    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        paperAdapter = new SyncSuitPaperAdapter();
        paperAdapter.setOnLoadMoreListener(
                () -> loadSuitPapers(false, selectedBook, selectedChapter, selectedSeries), recyclerView);
        paperAdapter.setOnItemClickListener((adapter, view, position) -> {
            SyncSuitPapersBean syncSuitPapersBean = paperAdapter.getItem(position);
            // A null item from getItem is ignored, so the tap does nothing.
            if (null == syncSuitPapersBean) {
                return;
            }
            _mActivity.start(ChooseQuestionFragment.newInstance(2, syncSuitPapersBean.getName(),
                    syncSuitPapersBean.get_id(),
                    "", ""));
        });
        recyclerView.setAdapter(paperAdapter);
    }

    /**
     * Builds the series popup from company names, using each name as both label and value, after
     * an "all series" entry with an empty value.
     */
    private void showSeriesPopup(List<String> company, boolean isFirst) {
        List<TreePopBean> list = new ArrayList<>();
        list.add(new TreePopBean("全部系列", ""));
        for (String s : company) {
            list.add(new TreePopBean(s, s));
        }
        int findIndex = seriesPopup == null ? 0 : seriesPopup.findSelectedPosition(list);
        seriesPopup = new TagSelectPopupView(mContext, list, findIndex);
        seriesPopup.setItemClickListener((adapter, view, position) -> {
            seriesTagView.setTagText(list.get(position).getName());
            selectedSeries = list.get(position);
            seriesPopup.dismiss();
            // As with chapters, the pending page request is cancelled first so the page-one reload
            // is not dropped.
            if (paperRequest != null && !paperRequest.isDisposed()) {
                paperRequest.dispose();
            }
            loadSuitPapers(true, selectedBook, selectedChapter, selectedSeries);
        });
        seriesTagView.setTagText(list.get(findIndex).getName());
        seriesPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                seriesTagView.setTagImgRotation(0);
            }
        });
        if (isFirst) {
            seriesTagView.performClick();
        }
    }

    /**
     * Fetches the chapter list for a book id and rebuilds the chapter popup. The two responses can
     * arrive in either order, and if no series request was ever started, this path loads no
     * papers.
     */
    public void loadChapters(boolean isFirst, String textId) {
        if (chapterRequest != null && !chapterRequest.isDisposed()) {
            return;
        }
        showLoading(true);
        paperAdapter.setEmptyView(new View(mContext));
        chapterRequest = HttpOkGoHelper.get(ApiUrls.teachingSupplementsChapter())
                .addParam("userId", UserSession.getUserId())
                .addParam("textBookId", textId)
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, TeachSupplementChapterResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    // A response without data keeps the previous chapter list and popup, but the
                    // paper-load check below still runs.
                    if (response.getData() != null) {
                        textbooks = response.getData().getTextbooks();
                        showChapterPopup(textbooks, isFirst);
                    }
                    // Load papers only once the series request has finished too
                    if (seriesRequest != null && seriesRequest.isDisposed()) {
                        loadSuitPapers(true, selectedBook, selectedChapter, selectedSeries);
                    }

                }, throwable -> {
                    // On failure the loading view is cleared here, since no paper load follows to
                    // clear it.
                    showLoading(false);
                    paperAdapter.setEmptyView(createEmptyView(throwable));
                    LogUtils.error(throwable.getMessage());
                });
    }

    /**
     * Fetches the book list by calling the chapter endpoint with an empty textBookId, then chains
     * the chapter and series loads for the selected book.
     */
    public void loadBooks(boolean isFirst) {
        if (textbookRequest != null && !textbookRequest.isDisposed()) {
            return;
        }
        showLoading(true);
        paperAdapter.setEmptyView(new View(mContext));
        textbookRequest = HttpOkGoHelper.get(ApiUrls.teachingSupplementsChapter())
                .addParam("userId", UserSession.getUserId())
                .addParam("textBookId", "")
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, TeachSupplementChapterResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    if (response.getData() != null) {
                        books = response.getData().getTextbooks();
                        // A missing or empty list ends the chain with an error empty view, which
                        // also keeps books.get(0) below from failing.
                        if (books == null || books.isEmpty()) {
                            showLoading(false);
                            paperAdapter.setEmptyView(createEmptyView(new Throwable("获取目录失败")));
                            return;
                        }
                        showBookPopup(books, isFirst);
                        // A book kept from an earlier load survives refreshes; only the first
                        // load, or one after clearSelection, falls back to the first book.
                        if (selectedBook == null) {
                            selectedBook = new TreePopBean(books.get(0).getTitle(), books.get(0).get_id());
                        }
                        // Both requests run in parallel; each success callback checks the other
                        // request, and the later one loads page one of papers.
                        loadChapters(false, selectedBook.getValue());
                        loadSeries(false, selectedBook.getValue());
                    }
                }, throwable -> {
                    showLoading(false);
                    paperAdapter.setEmptyView(createEmptyView(throwable));
                    LogUtils.error(throwable.getMessage());
                });
    }

    /**
     * Fetches the series names for a book id. It mirrors loadChapters, including the check that
     * lets the later of the two responses start the paper load.
     */
    public void loadSeries(boolean isFirst, String textId) {
        if (seriesRequest != null && !seriesRequest.isDisposed()) {
            return;
        }
        showLoading(true);
        paperAdapter.setEmptyView(new View(mContext));
        seriesRequest = HttpOkGoHelper.get(ApiUrls.teachingSupplementsType())
                .addParam("userId", UserSession.getUserId())
                .addParam("textBookId", textId)
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, TeachSupplementSeriesResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    // Without data the old series names and popup are kept, but the paper-load
                    // check below still runs.
                    if (response.getData() != null) {
                        seriesNames = response.getData().getCompanies();
                        showSeriesPopup(seriesNames, isFirst);
                    }
                    // Load papers only once the chapter request has finished too
                    if (chapterRequest != null && chapterRequest.isDisposed()) {
                        loadSuitPapers(true, selectedBook, selectedChapter, selectedSeries);
                    }
                }, throwable -> {
                    showLoading(false);
                    paperAdapter.setEmptyView(createEmptyView(throwable));
                    LogUtils.error(throwable.getMessage());
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_sync_suit;
    }

    @Override
    protected void initView() {
        // Binds the tags and refresh layout, hides the filter row until papers arrive, and starts
        // the book load; initRecyclerView must run before loadBooks because the loaders use
        // paperAdapter.
        bookTagView = mRootView.findViewById(R.id.ll_book);
        chapterTagView = mRootView.findViewById(R.id.ll_chapter);
        seriesTagView = mRootView.findViewById(R.id.ll_series);
        tagLayout = mRootView.findViewById(R.id.ll_tag);
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        bookTagView.setOnClickListener(this);
        chapterTagView.setOnClickListener(this);
        seriesTagView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        tagLayout.setVisibility(View.GONE);
        initRecyclerView();
        loadBooks(false);
    }

    @Override
    public void onClick(View view) {
        // Each tag shows its popup if one exists; otherwise it loads that list with isFirst true,
        // so the rebuilt popup opens itself once data arrives.
        int id = view.getId();
        if (id == R.id.ll_series) {
            if (seriesPopup != null) {
                seriesPopup.showPopupWindow(seriesTagView);
                seriesTagView.setTagImgRotation(180);
            } else {
                // The series list is requested here with an empty book id, while the chapter
                // branch uses the selected book's id.
                loadSeries(true, "");
            }
        } else if (id == R.id.ll_chapter) {
            if (chapterPopup != null) {
                chapterPopup.showPopupWindow(chapterTagView);
                chapterTagView.setTagImgRotation(180);
            } else {
                loadChapters(true, selectedBook != null ? selectedBook.getValue() : "");
            }
        } else if (id == R.id.ll_book) {
            if (bookPopup != null) {
                bookPopup.showPopupWindow(bookTagView);
                bookTagView.setTagImgRotation(180);
            } else {
                loadBooks(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The parent's user info is reloaded only while its list is not yet loaded; books are then
        // reloaded with the current selections kept, and the swipe indicator stops at once while
        // the loading view shows progress.
        HomeWorkSyncFragment fragment = (HomeWorkSyncFragment) getParentFragment();
        if (fragment != null && !fragment.isPressListLoaded()) {
            fragment.loadUserInfo();
        }
        loadBooks(false);
        // 停止刷新
        refreshLayout.setRefreshing(false);
    }

    /**
     * Forgets every choice and popup so the next loadBooks picks the first book and each popup
     * starts at index 0; requests already in flight are not cancelled.
     */
    public void clearSelection() {
        selectedChapter = null;
        selectedBook = null;
        selectedSeries = null;
        bookPopup = null;
        chapterPopup = null;
        seriesPopup = null;
    }
}

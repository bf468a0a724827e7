/*
 * Shows the chapter tree of a textbook for the edition saved in HomeWorkCache, lets the user
 * switch books, and opens a chapter's questions when a row is tapped. Loading is a chain:
 * getBookList fetches the edition's books and picks the cached book or the first one, then
 * getTextbooks fetches that book's catalogue, links each node to its parent and fills the
 * expandable adapter. Picking a book in the popup goes through updateBook, which saves the choice
 * to the server and then reloads the catalogue. Each request keeps its own Disposable, so a repeat
 * call is ignored while one is running, and all are cancelled together when the view is destroyed.
 */
package com.brasavia.pptAssistant.homework.jyeoo.chapter;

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
import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.choose.jyeoo.ChooseJyeooFragment;
import com.brasavia.pptAssistant.homework.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.jyeoo.HomeWorkJyeooHomeFragment;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.homework.tiku.review.adapter.CommonExpandCatalogueAdapter;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 按教材章节选题
 */
public class JyeooChapterSelectFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private CommonExpandCatalogueAdapter mAdapter;
    private View ll_book;
    private TextView tv_book;
    private ImageView iv_book;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TagSelectPopupView mTagSelectPopupView;

    /**
     * Non-null and not disposed while that request is in flight; the method that starts it returns
     * at once in that state.
     */
    private Disposable mBookDisposable;
    private Disposable mCatalogueDisposable;
    private Disposable mSaveBookDisposable;

    /**
     * Gives an empty string when nothing is cached, which getBookList and onRefresh treat as no
     * edition chosen.
     */
    private String getEditionCode() {
        CommonCacheJyeooSaveBean info = HomeWorkCache.getJyeooSaveBean();
        return info != null ? info.getPublish().getKey() : "";
    }

    public static JyeooChapterSelectFragment newInstance() {
        Bundle args = new Bundle();
        JyeooChapterSelectFragment fragment = new JyeooChapterSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every request is added here so onDestroyView can cancel them in one call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_chapter_select;
    }

    @Override
    protected void initView() {
        ll_book = mRootView.findViewById(R.id.ll_book);
        tv_book = mRootView.findViewById(R.id.tv_book);
        iv_book = mRootView.findViewById(R.id.iv_book);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        ll_book.setOnClickListener(this);
        // Hidden until a catalogue loads successfully; getTextbooks makes it visible.
        ll_book.setVisibility(View.GONE);
        initRecyclerView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // false loads the books without opening the book popup.
        getBookList(false);
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonExpandCatalogueAdapter(true, true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JyeooChapterCatalogueBean data = (JyeooChapterCatalogueBean) mAdapter.getItem(position);
            if (data == null) {
                return;
            }
            // Row taps open the question picker with the chapter's name and id; the item comes
            // from the adapter position, so it can be a node at any depth.
            _mActivity.start(ChooseJyeooFragment.newInstance(data.getName(), data.getId(), null, ""));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JyeooChapterCatalogueBean data = (JyeooChapterCatalogueBean) mAdapter.getItem(position);
            if (data == null) {
                return;
            }
            // Child-view clicks only fold or unfold the node, separate from the row tap above.
            if (data.isExpanded()) {
                mAdapter.collapse(position);
            } else {
                mAdapter.expand(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        //切换教材
        int id = v.getId();
        if (id == R.id.ll_book) {
            // The popup exists only after a book list has loaded; before that the click fetches
            // the list with showSelectOrNot true, and the popup opens once it arrives.
            if (mTagSelectPopupView != null) {
                mTagSelectPopupView.showPopupWindow(ll_book);
                // Flips the arrow; the popup's dismiss listener sets it back to 0.
                iv_book.setRotation(180);
            } else {
                getBookList(true);
            }
        } else if (id == R.id.tv_chosen) {
            _mActivity.start(ChosenQuestionFragment.newInstanceForTypeCode("103"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every request added so far, so no callback reaches the destroyed views,
        // while the container stays usable if the view is created again.
        mCompositeDisposable.clear();
    }

    @Override
    public void onRefresh() {
        // With no edition cached there is no book list to reload, so the parent fragment is asked
        // to fetch the press list instead.
        if (TextUtils.isEmpty(getEditionCode())) {
            HomeWorkJyeooHomeFragment parentFragment = (HomeWorkJyeooHomeFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.getPressList(false);
            }
        } else {
            getBookList(false);
        }
        // The swipe spinner stops at once; loading is shown by showLoadView instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void getBookList(boolean showSelectOrNot) {
        if (mBookDisposable != null && !mBookDisposable.isDisposed()) {
            return;
        }
        // No edition: show the empty view rather than send a request.
        if (TextUtils.isEmpty(getEditionCode())) {
            mAdapter.setEmptyView(getEmptyView(null));
            return;
        }
        showLoadView(true);
        // A blank view replaces the empty message so it does not show while loading.
        mAdapter.setEmptyView(new View(mContext));
        mBookDisposable = HttpOkGoHelper.get(ApiUrls.getBooksByEdition())
                .addParam("editionCode", getEditionCode())
                .addParam("userId", UserSession.getUserId())
                .addParam("subjectId", UserSession.getSubjectId())
                .toObservable(JeyooBookListResponse.class)
                .compose(RxTransformers.ioToMain())
                .subscribe(jeyooBookListResponse -> {
                    // The popup is rebuilt on every successful load, replacing any earlier one.
                    initBookListPopupView(jeyooBookListResponse.getData(), showSelectOrNot);
                    CommonCacheJyeooSaveBean bean = HomeWorkCache.getJyeooSaveBean();
                    String bookId = "";
                    if (bean != null && bean.getBook() != null) {
                        bookId = bean.getBook().getKey();
                    }
                    JeyooBookListResponse.DataBean selectBook = null;
                    // The whole list is scanned, so if the cached id occurs twice the last match
                    // is used.
                    for (JeyooBookListResponse.DataBean dataBean : jeyooBookListResponse.getData()) {
                        if (!TextUtils.isEmpty(bookId) && TextUtils.equals(dataBean.getId(), bookId)) {
                            selectBook = dataBean;
                        }
                    }
                    // The cached book is missing or not in this edition: fall back to the first
                    // book, cache it and send it to the server through updateBook.
                    if (selectBook == null) {
                        selectBook = jeyooBookListResponse.getData().get(0);
                        if (bean == null) {
                            bean = new CommonCacheJyeooSaveBean();
                        }
                        bean.setBook(new CommonCacheJyeooSaveBean.BookBean(selectBook.getId(), selectBook.getBook_name()));
                        HomeWorkCache.saveJyeooSaveBean(bean);
                        updateBook(selectBook.getId(), selectBook.getBook_name());
                    }
                    // The load view shown above stays up until getTextbooks' doFinally hides it;
                    // if updateBook's success also calls getTextbooks while this request runs,
                    // that call is dropped by its guard.
                    getTextbooks(selectBook.getId());
                    tv_book.setText(selectBook.getBook_name());
                    mAdapter.setEmptyView(getEmptyView(null));
                }, throwable -> {
                    // On failure the load view is hidden here, since getTextbooks never runs.
                    showLoadView(false);
                    ToastUtils.showToast(throwable.getMessage());
                    mAdapter.setEmptyView(getEmptyView(throwable));
                });
        mCompositeDisposable.add(mBookDisposable);
    }

    /**
     * Builds the book popup and preselects the cached book; if the cached id equals the third
     * book's id the index is 2, and with no match it stays 0.
     */
    private void initBookListPopupView(List<JeyooBookListResponse.DataBean> list, boolean showSelectOrNot) {
        List<PopupItem> data = new ArrayList<>();
        for (JeyooBookListResponse.DataBean cloudSpecification : list) {
            data.add(new PopupItem(cloudSpecification.getBook_name(), cloudSpecification.getId()));
        }
        int defaultSelectIndex = 0;
        CommonCacheJyeooSaveBean bean = HomeWorkCache.getJyeooSaveBean();
        if (bean != null && bean.getBook() != null) {
            String bookId = bean.getBook().getKey();
            for (int i = 0; i < list.size(); i++) {
                // An empty cached id skips every entry, leaving the default at 0.
                if (TextUtils.isEmpty(bookId)) {
                    continue;
                }
                JeyooBookListResponse.DataBean book = list.get(i);
                if (book.getId().equals(bookId)) {
                    defaultSelectIndex = i;
                }
            }
        }
        mTagSelectPopupView = new TagSelectPopupView(mContext, data, defaultSelectIndex);
        mTagSelectPopupView.setOnItemClickListener((adapter, view, position) -> {
            // Popup positions equal list indexes because data was built from list in the same
            // order.
            JeyooBookListResponse.DataBean book = list.get(position);
            updateBook(book.getId(), book.getBook_name());
        });
        mTagSelectPopupView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_book.setRotation(0);
            }
        });
        if (showSelectOrNot) {
            // performClick goes through onClick, which now finds the popup and shows it.
            ll_book.performClick();
        }
    }

    /**
     * Saves the chosen book to the server as JSON of the cached bean; the label and catalogue
     * change only after the server accepts it.
     */
    private void updateBook(String id, String name) {
        if (mSaveBookDisposable != null && !mSaveBookDisposable.isDisposed()) {
            return;
        }
        CommonCacheJyeooSaveBean bean = HomeWorkCache.getJyeooSaveBean();
        // With nothing cached there is no bean to update, so the choice is dropped.
        if (bean == null) {
            return;
        }
        bean.setBook(new CommonCacheJyeooSaveBean.BookBean(id, name));
        mSaveBookDisposable = HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "401")
                .addParam("catchList", GsonUtil.toJson(bean))
                .toObservable(BaseHttpResponse.class)
                .compose(RxTransformers.ioToMain())
                .doFinally(() -> {
                    // Runs on success, error or disposal, so the popup closes whatever the
                    // outcome.
                    if (mTagSelectPopupView != null) {
                        mTagSelectPopupView.dismiss();
                    }
                })
                .subscribe(jyeooBookListResponse -> {
                    HomeWorkCache.saveJyeooSaveBean(bean);
                    tv_book.setText(name);
                    getTextbooks(id);
                }, throwable -> {
                    showLoadView(false);
                    ToastUtils.showToast("更新书本失败 " + throwable.getMessage());
                });
        mCompositeDisposable.add(mSaveBookDisposable);
    }


    /**
     * Fetches one book's chapter tree, links it, and shows it folded.
     */
    private void getTextbooks(String bookId) {
        if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
            return;
        }
        mAdapter.setEmptyView(new View(mContext));
        showLoadView(true);
        mCatalogueDisposable = HttpOkGoHelper.get(ApiUrls.getCatalogByBookId())
                .addParam("bookId", bookId)
                .toObservable(JyeooChapterCatalogueResponse.class)
                .compose(RxTransformers.ioToMain())
                .map(response -> {
                    // Each root is walked recursively so every node has its parent link and
                    // sub-items before the adapter receives the list.
                    for (JyeooChapterCatalogueBean data : response.getData()) {
                        initCatalogueList(data);
                    }
                    return response.getData();
                })
                .doFinally(() -> showLoadView(false))
                .subscribe(response -> {
                    ll_book.setVisibility(View.VISIBLE);
                    mAdapter.setEmptyView(getEmptyView(null));
                    mAdapter.replaceData(response);
                    // Any item still expanded after replaceData is collapsed; collapsing removes
                    // its children, so the next index is the following root and the tree opens
                    // folded.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        JyeooChapterCatalogueBean item = (JyeooChapterCatalogueBean) mAdapter.getItem(i);
                        if (item != null && item.isExpanded()) {
                            mAdapter.collapse(i);
                        }
                    }
                }, throwable -> mAdapter.setEmptyView(getEmptyView(throwable)));
        mCompositeDisposable.add(mCatalogueDisposable);
    }

    /**
     * Depth-first: each child gets its parent and is added as a sub-item before its own children
     * are processed. Each getChilds call builds new beans, so the children linked here are the
     * ones from the loop's own call, not from the emptiness check.
     */
    private void initCatalogueList(JyeooChapterCatalogueBean data) {
        if (data.getChilds() != null && !data.getChilds().isEmpty()) {
            for (JyeooChapterCatalogueBean child : data.getChilds()) {
                child.setParentEntity(data);
                data.addSubItem(child);
                initCatalogueList(child);
            }
        }
    }

    private void showLoadView(boolean showOrNot) {
        if (showOrNot) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    /**
     * null gives the no-content text, a NetWorkThrowable the check-network text, and any other
     * error its message followed by the contact-manager string; the create button is hidden in
     * every case.
     */
    private View getEmptyView(Throwable throwable) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tv_empty_title = view.findViewById(R.id.tv_empty_title);
        View bg = view.findViewById(R.id.bg);
        View tv_to_create = view.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            tv_empty_title.setText(R.string.null_content);
        } else if (throwable instanceof NetWorkThrowable) {
            tv_empty_title.setText(R.string.check_network);
        } else {
            tv_empty_title.setText(String.format("%s %s", throwable.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        tv_to_create.setVisibility(View.GONE);
        return view;
    }
}

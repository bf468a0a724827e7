/*
 * Shows the chapter catalogue of the textbook chosen for the current edition and lets the user
 * switch books. initView hides the book selector and calls loadBooks, which fetches the edition's
 * books, picks the cached book or else the first one, builds the selection popup and then calls
 * loadChapters. Choosing a book in the popup goes through saveBook, which uploads the choice
 * before the chapters are reloaded. The selected book is shared with other screens through
 * HomeWorkCache, and each of the three request handles acts as a guard so that its kind of request
 * runs once at a time. All requests sit in one CompositeDisposable that is cleared when the view
 * is destroyed.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter;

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
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment;
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean.JyeooChapterCatalogueBean;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.response.JeyooBookListResponse;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.response.JeyooBookListResponse.DataBean;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.response.JyeooChapterCatalogueResponse;
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class JyeooChapterSelectFragment extends BaseFragment implements View
        .OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView bookNameView;
    private ImageView bookArrowView;
    private SwipeRefreshLayout refreshLayout;

    private View bookContainer;
    private RecyclerView chapterRecyclerView;

    /**
     * Built once the book list arrives; while it is null, tapping the book row fetches the list
     * first.
     */
    private TagSelectPopupView bookPopup;

    /**
     * Holds every request started here; onDestroyView clears it, which disposes them and leaves
     * the container usable if the view is recreated.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * A handle stays non-null after its request ends; the guards treat it as busy only while it is
     * not yet disposed, and a finished RxJava subscription reports itself disposed.
     */
    private Disposable chapterRequest;
    private Disposable bookListRequest;
    private CommonExpandCatalogueAdapter catalogueAdapter;
    private Disposable bookSaveRequest;

    public JyeooChapterSelectFragment() {

    }

    /**
     * The bundle is empty because the fragment reads its state from HomeWorkCache instead.
     */
    public static JyeooChapterSelectFragment newInstance() {
        Bundle args = new Bundle();
        JyeooChapterSelectFragment fragment = new JyeooChapterSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_chapter_select;
    }

    @Override
    protected void initView() {
        bookContainer = mRootView.findViewById(R.id.ll_book);
        bookNameView = mRootView.findViewById(R.id.tv_book);
        bookArrowView = mRootView.findViewById(R.id.iv_book);

        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);

        bookContainer.setOnClickListener(this);
        // Stays hidden until loadChapters succeeds for the first time.
        bookContainer.setVisibility(View.GONE);
        initRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        // loadBooks uses catalogueAdapter, so initRecyclerView must run before this call.
        loadBooks(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_book:
                if (bookPopup != null) {
                    bookPopup.showPopupWindow(bookContainer);
                    // The flipped arrow marks the open popup; the dismiss listener set in
                    // showBookPopup turns it back to 0.
                    bookArrowView.setRotation(180);
                } else {
                    // Passing true makes showBookPopup open the popup as soon as the list arrives.
                    loadBooks(true);
                }
                break;
            case R.id.tv_chosen:
                _mActivity.start(ChosenQuestionFragment.newInstanceForHwType("103"));
                break;
            default:
                break;
        }
    }

    private void showBookPopup(List<DataBean> list, boolean clickBook) {
        List<TreePopBean> dataList = new ArrayList<>();
        // Preselects the cached book; it stays 0, the first book, when nothing is cached or no id
        // matches, and if ids repeat the last match wins.
        int index = 0;
        for (DataBean bean : list) {
            dataList.add(new TreePopBean(bean.getBook_name(), bean.getId()));
        }
        CommonCacheJyeooSaveBean saveBean = HomeWorkCache.getCommonCacheJyeoo();
        if (saveBean != null && saveBean.getBook() != null) {
            String bookId = saveBean.getBook().getKey();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(bookId) && list.get(i).getId().equals(bookId)) {
                    index = i;
                }
            }
        }
        // Each successful book load replaces any earlier popup with a new one.
        bookPopup = new TagSelectPopupView(mContext, dataList, index);
        // A selection only starts the upload; the popup is dismissed and the label and chapters
        // change in saveBook's callbacks.
        bookPopup.setItemClickListener((adapter, view, position) -> {
            DataBean bean = list.get(position);
            saveBook(bean.getId(), bean.getBook_name());
        });
        bookPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bookArrowView.setRotation(0);
            }
        });
        // The click now takes onClick's non-null branch, so the popup shows with its arrow
        // rotated.
        if (clickBook) {
            bookContainer.performClick();
        }
    }

    public void loadBooks(boolean clickBook) {
        // Drops the call while a book request is still running.
        if (bookListRequest != null && !bookListRequest.isDisposed()) {
            return;
        }
        // Without an edition key there is nothing to query, so only the empty view is shown.
        if (TextUtils.isEmpty(getPublishKey())) {
            catalogueAdapter.setEmptyView(createEmptyView(null));
        } else {
            showLoading(true);
            // A blank placeholder hides the "no content" view while loading.
            catalogueAdapter.setEmptyView(new View(mContext));
            bookListRequest = HttpOkGoHelper.get(ApiUrls.getBooksByEdition())
                    .addParam("editionCode", getPublishKey())
                    .addParam("userId", UserSession.getUserId())
                    .addParam("subjectId", UserSession.getSubjectId())
                    .toObservable(JeyooBookListResponse.class)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(response -> {
                        // The popup is built before the fallback below, so for a user with no
                        // cached book it preselects index 0, the same book the fallback picks.
                        showBookPopup(response.getData(), clickBook);
                        CommonCacheJyeooSaveBean saveBean = HomeWorkCache.getCommonCacheJyeoo();
                        String bookId = "";
                        if (saveBean != null && saveBean.getBook() != null) {
                            bookId = saveBean.getBook().getKey();
                        }
                        DataBean item = null;
                        for (DataBean bean : response.getData()) {
                            if (!TextUtils.isEmpty(bookId) && TextUtils.equals(bean.getId(), bookId)) {
                                item = bean;
                            }
                        }
                        // No cached book matches: fall back to the first book and store it
                        if (item == null) {
                            item = response.getData().get(0);
                            // The cache is written before saveBook runs, because saveBook returns
                            // early when HomeWorkCache holds no bean.
                            if (saveBean == null) {
                                saveBean = new com.brasavia.pptAssistant.homework.response
                                        .CommonCacheJyeooSaveBean();
                            }
                            saveBean.setBook(new CommonCacheJyeooSaveBean.BookBean(item
                                    .getId(), item.getBook_name()));
                            HomeWorkCache.saveCommonCacheJyeoo(saveBean);
                            // loadChapters below starts at once, so when saveBook succeeds its own
                            // loadChapters call is dropped if this request is still running.
                            saveBook(item.getId(), item.getBook_name());
                        }
                        // The loading dialog shown above stays up until the doFinally in
                        // loadChapters hides it.
                        loadChapters(item.getId());
                        bookNameView.setText(item.getBook_name());
                        catalogueAdapter.setEmptyView(createEmptyView(null));
                    }, throwable -> {
                        showLoading(false);
                        ToastUtils.showMessage(throwable.getMessage());
                        catalogueAdapter.setEmptyView(createEmptyView(throwable));
                    });
            disposables.add(bookListRequest);
        }
    }

    private void saveBook(String bookId, String bookName) {
        // Ignores new choices while an upload is still in progress.
        if (bookSaveRequest != null && !bookSaveRequest.isDisposed()) {
            return;
        }
        CommonCacheJyeooSaveBean bean = HomeWorkCache.getCommonCacheJyeoo();
        // With nothing cached there is no record to upload, so the choice is discarded.
        if (bean == null) {
            return;
        }
        bean.setBook(new CommonCacheJyeooSaveBean.BookBean(bookId, bookName));
        // Uploads the whole cached bean as JSON with the new book set, not just the book id.
        bookSaveRequest = HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "401")
                .addParam("catchList", GsonUtil.toJson(bean))
                .toObservable(ApiResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    if (bookPopup != null) {
                        bookPopup.dismiss();
                    }
                })
                .subscribe(response -> {
                    // The local cache, label and chapters change only after the server accepts the
                    // choice.
                    HomeWorkCache.saveCommonCacheJyeoo(bean);
                    bookNameView.setText(bookName);
                    loadChapters(bookId);
                }, throwable -> {
                    showLoading(false);
                    ToastUtils.showMessage("更新书本失败 " + throwable.getMessage());
                });
        disposables.add(bookSaveRequest);
    }

    /**
     * Returns an empty string when nothing is cached; loadBooks and onRefresh both read empty as
     * "no edition chosen".
     */
    private String getPublishKey() {
        CommonCacheJyeooSaveBean saveBean = HomeWorkCache.getCommonCacheJyeoo();
        if (saveBean != null) {
            return saveBean.getPublish().getKey();
        } else {
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    private void initRecyclerView() {
        chapterRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        catalogueAdapter = new CommonExpandCatalogueAdapter(true, true);
        catalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens question selection for that chapter, passing its name and id.
            JyeooChapterCatalogueBean item = (JyeooChapterCatalogueBean) catalogueAdapter.getItem(position);
            if (item == null) {
                return;
            }
            _mActivity.start(ChooseJyeooFragment.newInstance(1, item
                    .getName(), item
                    .getId(), null));
        });
        // Child views toggle expansion, and the item's own expanded flag decides which way.
        catalogueAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JyeooChapterCatalogueBean item = (JyeooChapterCatalogueBean) catalogueAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.isExpanded()) {
                catalogueAdapter.collapse(position);
            } else {
                catalogueAdapter.expand(position);
            }
        });
        chapterRecyclerView.setAdapter(catalogueAdapter);
    }

    private void loadChapters(String bookId) {
        if (chapterRequest != null && !chapterRequest.isDisposed()) {
            return;
        }
        catalogueAdapter.setEmptyView(new View(mContext));
        showLoading(true);
        chapterRequest = HttpOkGoHelper.get(ApiUrls.getCatalogByBookId())
                .addParam("bookId", bookId)
                .toObservable(JyeooChapterCatalogueResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .map(response -> {
                    for (JyeooChapterCatalogueBean bean : response.getData()) {
                        linkChildren(bean);
                    }
                    return response.getData();
                })
                .doFinally(() -> showLoading(false))
                .subscribe(data -> {
                    bookContainer.setVisibility(View.VISIBLE);
                    catalogueAdapter.setEmptyView(createEmptyView(null));
                    catalogueAdapter.replaceData(data);
                    // Collapses anything left expanded so the list starts collapsed; getItemCount
                    // is read again on every pass because collapsing removes rows.
                    for (int i = 0; i < catalogueAdapter.getItemCount(); i++) {
                        JyeooChapterCatalogueBean item = (JyeooChapterCatalogueBean) catalogueAdapter.getItem(i);
                        if (item != null && item.isExpanded()) {
                            catalogueAdapter.collapse(i);
                        }
                    }
                }, throwable -> catalogueAdapter.setEmptyView(createEmptyView(throwable)));
        disposables.add(chapterRequest);
    }

    /**
     * Recursively sets each child's parent and registers it as a sub-item; the loop works on a
     * single list from getChilds, because every getChilds call re-parses and returns new objects,
     * so only these instances carry the links.
     */
    private void linkChildren(JyeooChapterCatalogueBean parent) {
        if (parent.getChilds() == null || parent.getChilds().isEmpty()) {
            return;
        }
        for (JyeooChapterCatalogueBean child : parent.getChilds()) {
            child.setParentEntity(parent);
            parent.addSubItem(child);
            linkChildren(child);
        }
    }

    /**
     * A null throwable gives the plain "no content" text, a NetWorkThrowable asks the user to
     * check the network, and any other error shows the data-error text plus its message.
     */
    private View createEmptyView(Throwable throwable) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_home_work_empty_view, chapterRecyclerView, false);
        TextView emptyTitle = view.findViewById(R.id.tv_empty_title);
        View bg = view.findViewById(R.id.bg);
        View toCreate = view.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            emptyTitle.setText(R.string.null_content);
        } else {
            if (throwable instanceof NetWorkThrowable) {
                emptyTitle.setText(R.string.check_network);
            } else {
                emptyTitle.setText(String.format("%s %s", getString(R.string.data_error), throwable
                        .getLocalizedMessage()));
            }
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        // The create button in the shared empty layout has no use on this screen.
        toCreate.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onRefresh() {
        // With no edition chosen yet, the parent HomeWorkJyeooHomeFragment reloads its press list
        // instead of this fragment loading books.
        if (TextUtils.isEmpty(getPublishKey())) {
            HomeWorkJyeooHomeFragment parentFragment = (HomeWorkJyeooHomeFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.loadPressList(false);
            }
        } else {
            loadBooks(false);
        }
        // The swipe spinner stops at once, and progress shows through CommonLoadView instead.
        refreshLayout.setRefreshing(false);
    }

    private void showLoading(boolean loading) {
        if (loading) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismissLoading();
        }
    }
}

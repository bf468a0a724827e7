/*
 * Four-level cascade for picking a school textbook: subject, then grade, then edition for that
 * grade and subject, then book. Subjects load on lazyInit or pull-to-refresh, and each pick loads
 * the next level. Each response replaces its list and empties the lower ones. When a cached choice
 * was passed in, each level reselects it by code and loads the next one on its own. Confirm packs
 * the four selections into a cache bean, sends it to the server in the background, returns it as
 * the fragment result and pops.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.decoration.GridSpaceDecoration;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse;
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity;
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolSubjectBean;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.response.ShareSchoolSubjectResponse;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.response.ShareSchoolTextbookResponse;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShareSchoolTextbookFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int REQUEST_CODE_SELECT = 3232;
    /**
     * Bundle key under which onClick returns the chosen ShareSchoolCacheBean to the caller.
     */
    public static final String RESULT_KEY = "KEY_TEXTBOOK_SELECTED";

    private SchoolTextbookAdapter gradeAdapter;
    private SchoolTextbookAdapter subjectAdapter;
    private SchoolTextbookAdapter editionAdapter;
    private SchoolTextbookAdapter bookAdapter;

    private SwipeRefreshLayout refreshLayout;

    /**
     * One Disposable per level. The subject, grade and save loaders return early while their last
     * request is still in flight. The edition and book loaders cancel the pending request and
     * start a new one.
     */
    private Disposable gradeRequest;
    private Disposable subjectRequest;
    private Disposable editionRequest;
    private Disposable bookRequest;
    private Disposable saveRequest;

    /**
     * Each array pairs a level's tag label with its list so the two are shown or hidden together.
     */
    private View[] gradeViews;
    private View[] subjectViews;
    private View[] editionViews;
    private View[] bookViews;

    /**
     * Earlier choice passed in through newInstance. When null, nothing is preselected, and only
     * the subject level moves on to the next level without a tap.
     */
    private ShareSchoolCacheBean cacheBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_select_school_textbook;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cacheBean = bundle.getParcelable("KEY_COMMON_CACHE");
        }

        RecyclerView rvGrade = (RecyclerView) findViewById(R.id.rv_grade);
        RecyclerView rvSubject = (RecyclerView) findViewById(R.id.rv_subject);
        RecyclerView rvPublish = (RecyclerView) findViewById(R.id.rv_publish);
        RecyclerView rvBook = (RecyclerView) findViewById(R.id.rv_book);

        gradeViews = new View[]{findViewById(R.id.tv_grade_tag), rvGrade};
        subjectViews = new View[]{findViewById(R.id.tv_subject_tag), rvSubject};
        editionViews = new View[]{findViewById(R.id.tv_publish_tag), rvPublish};
        bookViews = new View[]{findViewById(R.id.tv_book_tag), rvBook};

        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);


        rvGrade.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSubject.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPublish.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Books use a single column; the other three levels use three-column grids.
        rvBook.setLayoutManager(new GridLayoutManager(mContext, 1));

        rvGrade.addItemDecoration(new GridSpaceDecoration().setHorizontalSpacing(R.dimen.dp_16).setVerticalSpacing(R.dimen.dp_12));
        rvSubject.addItemDecoration(new GridSpaceDecoration().setHorizontalSpacing(R.dimen.dp_16).setVerticalSpacing(R.dimen.dp_12));
        rvPublish.addItemDecoration(new GridSpaceDecoration().setHorizontalSpacing(R.dimen.dp_16).setVerticalSpacing(R.dimen.dp_12));
        rvBook.addItemDecoration(new GridSpaceDecoration().setHorizontalSpacing(R.dimen.dp_16).setVerticalSpacing(R.dimen.dp_12));

        gradeAdapter = new SchoolTextbookAdapter();
        subjectAdapter = new SchoolTextbookAdapter();
        editionAdapter = new SchoolTextbookAdapter();
        bookAdapter = new SchoolTextbookAdapter();

        gradeAdapter.bindToRecyclerView(rvGrade);
        subjectAdapter.bindToRecyclerView(rvSubject);
        editionAdapter.bindToRecyclerView(rvPublish);
        bookAdapter.bindToRecyclerView(rvBook);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // A subject tap always reloads grades, but loadGrades ignores the call while an earlier
        // grade request is still pending.
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a stale position, so the tap is dropped instead of
            // selecting nothing.
            ShareSchoolTextbookBean bean = subjectAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            subjectAdapter.selectPosition(position);
            loadGrades();
        });

        gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareSchoolTextbookBean bean = gradeAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            gradeAdapter.selectPosition(position);
            // Codes are read after selectPosition, so they reflect the row just tapped.
            loadEditions(gradeAdapter.getSelectedCode(), subjectAdapter.getSelectedCode());
        });
        editionAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareSchoolTextbookBean bean = editionAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            editionAdapter.selectPosition(position);
            loadBooks(gradeAdapter.getSelectedCode(), subjectAdapter.getSelectedCode(), editionAdapter.getSelectedCode());
        });
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareSchoolTextbookBean bean = bookAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            bookAdapter.selectPosition(position);
        });
        // Attaches a placeholder to every list up front so empty lists show a message before any
        // data arrives.
        showEmptyView(gradeAdapter, null);
        showEmptyView(subjectAdapter, null);
        showEmptyView(editionAdapter, null);
        showEmptyView(bookAdapter, null);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // The first network load happens here rather than in initView.
        loadSubjects();
    }

    private void loadSubjects() {
        if(subjectRequest!=null&&!subjectRequest.isDisposed()){
            return;
        }
        // doFinally runs after the subscriber's callbacks. The subscriber may start a grade
        // request, but the lower levels are hidden first and reappear when their own requests
        // finish. It also stops the refresh spinner and shows the subject block after an error.
        subjectRequest = HttpOkGoHelper.get(ApiUrls.getSubjects())
                .addParam("userId", UserSession.getUserId())
                .toObservable(ShareSchoolSubjectResponse.class)
                .doFinally(() -> {
                    refreshLayout.setRefreshing(false);
                    setViewsVisible(true, subjectViews);
                    setViewsVisible(false, gradeViews);
                    setViewsVisible(false, editionViews);
                    setViewsVisible(false, bookViews);
                })
                .map(response -> {
                    // Converts subject beans into the shared textbook bean type (code, name, id)
                    // so all four levels can use SchoolTextbookAdapter.
                    List<ShareSchoolTextbookBean> list = new ArrayList<>();
                    for (ShareSchoolSubjectBean item : response.data) {
                        ShareSchoolTextbookBean bean = new ShareSchoolTextbookBean(item.getCode(), item.getName(), item.getId());
                        list.add(bean);
                    }
                    return list;
                })
                .as(RxLife.as(this))
                .subscribe(list -> {
                    subjectAdapter.replaceData(list);
                    // New subjects invalidate every lower choice, so those lists are emptied.
                    gradeAdapter.replaceData(new ArrayList<>());
                    editionAdapter.replaceData(new ArrayList<>());
                    bookAdapter.replaceData(new ArrayList<>());
                    showEmptyView(subjectAdapter, null);
                    if (cacheBean != null) {
                        ShareSchoolTextbookBean bean = GsonUtil.fromJson(cacheBean.getSubjectInfo(), ShareSchoolTextbookBean.class);
                        if (bean != null) {
                            subjectAdapter.selectByCode(bean.getCode());
                        }
                    }
                    // Unlike the lower levels, this check runs even without a cache. A subject
                    // that is still selected moves on to grades.
                    if (!TextUtils.isEmpty(subjectAdapter.getSelectedCode())) {
                        loadGrades();
                    }
                }, throwable -> showEmptyView(subjectAdapter, throwable));
    }

    private void loadGrades() {
        if(gradeRequest!=null&&!gradeRequest.isDisposed()){
            return;
        }
        // The grade list depends only on the school, not on the chosen subject. The subject code
        // is used later by loadEditions.
        gradeRequest = HttpOkGoHelper.get(ApiUrls.getGradeList())
                .addParam("schoolId", UserSession.getSchoolId())
                .toObservable(ShareSchoolTextbookResponse.class)
                .doFinally(() -> {
                    setViewsVisible(true, gradeViews);
                    setViewsVisible(false, editionViews);
                    setViewsVisible(false, bookViews);
                })
                .as(RxLife.as(this))
                .subscribe(response -> {
                    gradeAdapter.replaceData(response.data);
                    editionAdapter.replaceData(new ArrayList<>());
                    bookAdapter.replaceData(new ArrayList<>());
                    showEmptyView(gradeAdapter, null);
                    if (cacheBean != null) {
                        ShareSchoolTextbookBean bean = GsonUtil.fromJson(cacheBean.getGradeInfo(), ShareSchoolTextbookBean.class);
                        if (bean != null) {
                            gradeAdapter.selectByCode(bean.getCode());
                        }
                        // Only runs with a cache. Without one, grades wait for a tap.
                        if (!TextUtils.isEmpty(gradeAdapter.getSelectedCode())) {
                            loadEditions(gradeAdapter.getSelectedCode(), subjectAdapter.getSelectedCode());
                        }
                    }
                }, throwable -> showEmptyView(gradeAdapter, throwable));
    }

    /**
     * Cancels any pending edition and book requests first, so a late response for an older grade
     * or subject cannot overwrite the new lists.
     */
    private void loadEditions(String grade, String subject) {
        if(editionRequest!=null&&!editionRequest.isDisposed()){
            editionRequest.dispose();
        }
        if(bookRequest!=null&&!bookRequest.isDisposed()){
            bookRequest.dispose();
        }
        editionRequest = HttpOkGoHelper.get(ApiUrls.getEditionList())
                .addParam("schoolId", UserSession.getSchoolId())
                .addParam("gradeCode", grade)
                .addParam("subjectCode", subject)
                .toObservable(ShareSchoolTextbookResponse.class)
                .doFinally(() -> {
                    setViewsVisible(true, editionViews);
                    setViewsVisible(false, bookViews);
                })
                .as(RxLife.as(this))
                .subscribe(response -> {
                    editionAdapter.replaceData(response.data);
                    bookAdapter.replaceData(new ArrayList<>());
                    showEmptyView(editionAdapter, null);
                    if (cacheBean != null) {
                        // The cached edition is stored as the JSON of the whole bean, and only its
                        // code is used to reselect.
                        ShareSchoolTextbookBean bean = GsonUtil.fromJson(cacheBean.getEditionInfo(), ShareSchoolTextbookBean.class);
                        if (bean != null) {
                            editionAdapter.selectByCode(bean.getCode());
                        }
                        if (!TextUtils.isEmpty(editionAdapter.getSelectedCode())) {
                            loadBooks(gradeAdapter.getSelectedCode(), subjectAdapter.getSelectedCode(), editionAdapter.getSelectedCode());
                        }
                    }
                }, throwable -> showEmptyView(editionAdapter, throwable));
    }

    /**
     * Only the newest book request survives; an earlier one is disposed, so a slow reply for a
     * previous edition is dropped.
     */
    private void loadBooks(String grade, String subject, String edit) {
        if(bookRequest!=null&&!bookRequest.isDisposed()){
            bookRequest.dispose();
        }
        bookRequest = HttpOkGoHelper.get(ApiUrls.getBookList())
                .addParam("schoolId", UserSession.getSchoolId())
                .addParam("gradeCode", grade)
                .addParam("subjectCode", subject)
                .addParam("editionCode", edit)
                .addParam("userId", "")
                .addParam("type", "2")
                .toObservable(ShareSchoolTextbookResponse.class)
                .doFinally(() -> setViewsVisible(true, bookViews))
                .as(RxLife.as(this))
                .subscribe(response -> {
                    bookAdapter.replaceData(response.data);
                    showEmptyView(bookAdapter, null);
                    if (cacheBean != null) {
                        // The book is cached by code alone, not as JSON like the other levels.
                        bookAdapter.selectByCode(cacheBean.getBookCode());
                    }
                }, throwable -> showEmptyView(bookAdapter, throwable));
    }

    private void setViewsVisible(boolean isVisible, View... views) {
        int visibleState = isVisible ? View.VISIBLE : View.GONE;
        for (View view : views) {
            view.setVisibility(visibleState);
        }
    }

    /**
     * Builds a fresh placeholder on each call. No error means the list is simply empty. A
     * NetWorkThrowable gets the network hint, and any other error shows the data-error text
     * followed by its localized message.
     */
    private void showEmptyView(SchoolTextbookAdapter adapter, Throwable e) {
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_textbook_empty, null);
        TextView textView = empty.findViewById(R.id.tv_empty_tip);
        if (e == null) {
            textView.setText(R.string.null_content);
        } else {
            if (e instanceof NetWorkThrowable) {
                textView.setText(R.string.check_network);
            } else {
                textView.setText(String.format("%s %s", getString(R.string.data_error), e.getLocalizedMessage()));
            }
        }
        adapter.setEmptyView(empty);
    }


    /**
     * The cache bean travels in the arguments under the key initView reads, and a null bean is
     * allowed.
     */
    public static ShareSchoolTextbookFragment newInstance(ShareSchoolCacheBean cacheBean) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_COMMON_CACHE", cacheBean);
        ShareSchoolTextbookFragment fragment = new ShareSchoolTextbookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            pop();

        } else if (id == R.id.tv_sure) {
            // A book must be selected; confirming with only the upper levels chosen shows a toast
            // and keeps the screen open.
            if (TextUtils.isEmpty(bookAdapter.getSelectedCode())) {
                ToastUtils.showMessage("请先选择教材");
                return;
            }
            ShareSchoolCacheBean bean = new ShareSchoolCacheBean();
            // Upper levels are saved as JSON of their selected beans, or an empty string when none
            // is selected, which the loaders parse back on the next visit.
            bean.setGradeInfo(gradeAdapter.getSelectedJson());
            bean.setSubjectInfo(subjectAdapter.getSelectedJson());
            bean.setEditionInfo(editionAdapter.getSelectedJson());
            ShareSchoolTextbookBean bookBean = bookAdapter.getSelectedBean();
            if (bookBean != null) {
                bean.setBookCode(bookBean.getCode());
                bean.setBookName(bookBean.getName());
            }
            // The result is returned right away; the outcome of the save is not awaited.
            saveCache(bean);

            Bundle bundle = new Bundle();
            bundle.putParcelable(RESULT_KEY, bean);
            setFragmentResult(Activity.RESULT_OK, bundle);
            pop();
        } else if (id == R.id.tv_right) {
            FeedbackActivity.Companion.start(mContext);
        }

    }

    /**
     * Skips the call while a previous save is still pending. This request is not bound to the
     * fragment lifecycle, so popping right after does not dispose it through RxLife. The empty
     * error handler keeps a failed save from being raised as an unhandled Rx error.
     */
    private void saveCache(ShareSchoolCacheBean content) {
        if(saveRequest!=null&&!saveRequest.isDisposed()){
            return;
        }
        saveRequest = HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "113")
                .addParam("catchList", GsonUtil.toJson(content))
                .toObservable(CommonCacheResponse.class)
                .subscribe(response -> {

                }, e -> {

                });
    }

    @Override
    public void onRefresh() {
        loadSubjects();
    }

}

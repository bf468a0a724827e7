/*
 * Shows one tab of school papers as a paged list filtered by grade, subject and source. Opening
 * the page first fetches the tag lists for the user's phase, builds one selection popup per
 * filter, then loads page 1 of papers with the current selections. Choosing a popup item updates
 * its label, cancels any running list request and reloads from page 1; scrolling to the end loads
 * the next page with the same filters, and tapping a paper opens ChooseQuestionFragment for its
 * id. Each of the two requests is kept in a Disposable, and a new call is ignored while the
 * previous one is still running.
 */
package com.brasavia.pptAssistant.homework.school;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.choose.tiku.ChooseQuestionFragment;
import com.brasavia.pptAssistant.homework.school.bean.SchoolPaperListBean;
import com.brasavia.pptAssistant.homework.school.response.SchoolPaperListResponse;
import com.brasavia.pptAssistant.homework.school.response.SchoolPaperTagResponse;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 学校试卷
 */
public class SchoolPaperChildFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * bookView, chapterView and seriesView are the buttons that open the grade, subject and source
     * popups respectively.
     */
    private View bookView;
    private View chapterView;
    private View seriesView;
    private View tagView;

    /**
     * sourceText shows the chosen grade, regionText the chosen subject and subjectText the chosen
     * source.
     */
    private TextView sourceText;
    private TextView regionText;
    private TextView subjectText;

    /**
     * Each arrow turns to 180 when its popup opens and back to 0 in the popup's dismiss listener.
     */
    private ImageView sourceArrow;
    private ImageView regionArrow;
    private ImageView yearArrow;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private TagSelectPopupView gradePopup;
    private TagSelectPopupView subjectPopup;
    private TagSelectPopupView sourcePopup;

    private Disposable tagRequest;
    private Disposable bookListRequest;
    private SchoolPaperListAdapter adapter;

    /**
     * A null selection means no filter and is sent as an empty string.
     */
    private PopupItem selectedSource;
    private PopupItem selectedGrade;
    private PopupItem selectedSubject;
    private List<SchoolPaperTagResponse.DataBean.GradeListBean> gradeList;
    private List<SchoolPaperTagResponse.DataBean.SubListBean> subjectList;
    private List<SchoolPaperTagResponse.DataBean.SourcesBean> sourceList;
    /**
     * Page size sent as the limit, also used to detect the last page.
     */
    private final int pageSize = 10;
    /**
     * Next page to request; reset to 1 on a refresh and advanced only after a successful load.
     */
    private int page = 1;
    /**
     * Tab index from the arguments, sent to the list request as its type parameter.
     */
    private int position;

    /**
     * Stores the tab index in the arguments so it is restored with the fragment.
     */
    public static SchoolPaperChildFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("HOME_WORK_SCHOOL_PAPER_POS", position);
        SchoolPaperChildFragment fragment = new SchoolPaperChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_school_paper_child;
    }

    /**
     * Without arguments the position stays 0.
     */
    @Override
    protected void initView() {
        if (getArguments() != null) {
            position = getArguments().getInt("HOME_WORK_SCHOOL_PAPER_POS");
        }
        bookView = mRootView.findViewById(R.id.ll_book);
        chapterView = mRootView.findViewById(R.id.ll_chapter);
        seriesView = mRootView.findViewById(R.id.ll_series);
        tagView = mRootView.findViewById(R.id.ll_tag);
        sourceText = mRootView.findViewById(R.id.tv_source);
        regionText = mRootView.findViewById(R.id.tv_region);
        subjectText = mRootView.findViewById(R.id.tv_subject);

        sourceArrow = mRootView.findViewById(R.id.iv_source);
        regionArrow = mRootView.findViewById(R.id.iv_region);
        yearArrow = mRootView.findViewById(R.id.iv_year);

        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);

        bookView.setOnClickListener(this);
        chapterView.setOnClickListener(this);
        seriesView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Hidden until the first successful list load makes it visible.
        tagView.setVisibility(View.GONE);
        initRecyclerView();
        // Runs after initRecyclerView because the request immediately uses the adapter.
        sendBookTagRequest(false, false, false);
    }

    /**
     * Picks the message: null means no data, a NetWorkThrowable means a network problem, and any
     * other error shows its message plus a contact hint.
     */
    private View getEmptyView(Throwable throwable) {
        View emptyView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_home_work_empty_view, recyclerView, false);
        TextView title = emptyView.findViewById(R.id.tv_empty_title);
        View bg = emptyView.findViewById(R.id.bg);
        View toCreate = emptyView.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            title.setText("没有获取到试卷目录");
        } else if (throwable instanceof NetWorkThrowable) {
            title.setText(R.string.check_network);
        } else {
            title.setText(String.format("%s %s", throwable.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        toCreate.setVisibility(View.GONE);
        return emptyView;
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SchoolPaperListAdapter();
        // Load more passes isRefresh false, so the current page counter and filters continue.
        adapter.setOnLoadMoreListener(() ->
                sendBookListRequest(false, selectedGrade, selectedSubject, selectedSource), recyclerView);
        // The lambda's position is the clicked row, not the tab index field.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SchoolPaperListBean item = (SchoolPaperListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            _mActivity.addFragment(
                    ChooseQuestionFragment.newInstance(item.getTbName(), "",
                            "", "", "", item.getId())
            );
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * If the popup already exists it is shown; otherwise the tags are fetched with the matching
     * flag set, and the init method clicks the button again once the popup is built, which then
     * takes the first branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_book) {
            if (gradePopup != null) {
                gradePopup.showPopupWindow(bookView);
                sourceArrow.setRotation(180);
            } else {
                sendBookTagRequest(true, false, false);
            }
        } else if (id == R.id.ll_chapter) {
            if (subjectPopup != null) {
                subjectPopup.showPopupWindow(chapterView);
                regionArrow.setRotation(180);
            } else {
                sendBookTagRequest(false, true, false);
            }
        } else if (id == R.id.ll_series) {
            if (sourcePopup != null) {
                sourcePopup.showPopupWindow(seriesView);
                yearArrow.setRotation(180);
            } else {
                sendBookTagRequest(false, false, true);
            }
        }
    }

    /**
     * Stops the swipe spinner at once; progress is shown through CommonLoadView instead.
     */
    @Override
    public void onRefresh() {
        sendBookTagRequest(false, false, false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * The three flags say which popup, if any, to open after the tags arrive.
     */
    public void sendBookTagRequest(boolean openBook, boolean openChapter, boolean openSeries) {
        if (tagRequest != null && !tagRequest.isDisposed()) {
            return;
        }
        showLoadView(true);
        // A blank empty view hides any previous message while loading.
        adapter.setEmptyView(new View(mContext));
        tagRequest = HttpOkGoHelper.get(ApiUrls.getTagUrl())
                .addParam("phase", UserSession.getPhase())
                .toObservable(SchoolPaperTagResponse.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(schoolPaperTagResponse -> {
                    // A response without data ends the loading and shows the no-data view instead
                    // of loading papers.
                    if (schoolPaperTagResponse.getData() != null) {
                        gradeList = schoolPaperTagResponse.getData().getGradeList();
                        initGradePop(gradeList, openBook);
                        subjectList = schoolPaperTagResponse.getData().getSubList();
                        initSubjectPop(subjectList, openChapter);
                        sourceList = schoolPaperTagResponse.getData().getSources();
                        initTypePop(sourceList, openSeries);
                        // Reuses the previously chosen items, so a refresh keeps the active
                        // filters.
                        sendBookListRequest(true, selectedGrade, selectedSubject, selectedSource);
                    } else {
                        showLoadView(false);
                        adapter.setEmptyView(getEmptyView(null));
                    }
                }, throwable -> {
                    showLoadView(false);
                    adapter.setEmptyView(getEmptyView(throwable));
                    LogUtils.error(throwable.getMessage());
                });
    }

    /**
     * Builds the source popup with an "all" entry first whose value is empty, so choosing it
     * clears the source filter.
     */
    private void initTypePop(List<SchoolPaperTagResponse.DataBean.SourcesBean> data, boolean openSeries) {
        List<PopupItem> popupItems = new ArrayList<>();
        popupItems.add(new PopupItem("全部类型", ""));
        for (SchoolPaperTagResponse.DataBean.SourcesBean item : data) {
            popupItems.add(new PopupItem(item.getName(), "" + item.getId()));
        }
        // On first build the "all" entry is selected; on a rebuild the old popup supplies the
        // index to keep.
        int position = sourcePopup == null ? 0 : sourcePopup.getSelectedIndex(popupItems);
        sourcePopup = new TagSelectPopupView(mContext, popupItems, position);
        sourcePopup.setOnItemClickListener((adapter, view1, position1) -> {
            subjectText.setText(popupItems.get(position1).getName());
            selectedSource = popupItems.get(position1);
            sourcePopup.dismiss();
            // The running request must be disposed first, otherwise the in-flight guard in
            // sendBookListRequest would drop the new filtered request.
            if (bookListRequest != null && !bookListRequest.isDisposed()) {
                bookListRequest.dispose();
            }
            sendBookListRequest(true, selectedGrade, selectedSubject, selectedSource);
        });
        subjectText.setText(popupItems.get(position).getName());

        sourcePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                yearArrow.setRotation(0);
            }
        });
        // Clicking the button after sourcePopup has been assigned makes onClick show it rather
        // than fetch again.
        if (openSeries) {
            seriesView.performClick();
        }
    }

    /**
     * With isRefresh the list restarts at page 1; otherwise the next page is appended.
     */
    private void sendBookListRequest(boolean isRefresh,
                                     PopupItem gradeCode, PopupItem subjectCode, PopupItem typeCode) {
        if (bookListRequest != null && !bookListRequest.isDisposed()) {
            return;
        }
        if (isRefresh) {
            page = 1;
            adapter.setNewData(new ArrayList<>());
            // Load more is disabled until doFinally re-enables it, so scrolling cannot start
            // another page during a refresh.
            adapter.setEnableLoadMore(false);
        }
        // The full-screen loader appears only when nothing is listed yet, e.g. after a refresh
        // cleared the data.
        showLoadView(adapter.getItemCount() == 0);
        adapter.setEmptyView(new View(mContext));

        bookListRequest = HttpOkGoHelper.get(ApiUrls.getBookListUrl())
                .setShowLoading(true)
                .addParam("userId", UserSession.getUserId())
                .addParam("type", String.valueOf(position))
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(pageSize))
                .addParam("subjectCode", subjectCode == null ? "" : subjectCode.getValue())
                .addParam("typeCode", typeCode == null ? "" : "" + typeCode.getValue())
                .addParam("gradeCode", gradeCode == null ? "" : "" + gradeCode.getValue())
                .addParam("isUse", "1")
                .toObservable(SchoolPaperListResponse.class)
                .map(schoolPaperListResponse -> schoolPaperListResponse.getData().getRows())
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> {
                    showLoadView(false);
                    adapter.setEnableLoadMore(true);
                })
                .subscribe(schoolPaperListBeans -> {
                    // Incremented only on success, so a failed page is requested again with the
                    // same number on the next load more.
                    page++;
                    tagView.setVisibility(View.VISIBLE);
                    adapter.setEmptyView(getEmptyView(null));
                    // Fewer rows than pageSize marks the last page, e.g. 7 of 10 ends loading,
                    // while exactly 10 allows another request that may return nothing.
                    if (schoolPaperListBeans.size() < pageSize) {
                        adapter.loadMoreEnd(isRefresh);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.addData(schoolPaperListBeans);
                }, throwable -> {
                    // On failure the error view replaces the blank one and load more is marked
                    // failed so it can be retried.
                    adapter.setEmptyView(getEmptyView(throwable));
                    adapter.loadMoreFail();
                });
    }

    /**
     * Same pattern as initTypePop for grades, using the grade code as each item's value.
     */
    private void initGradePop(List<SchoolPaperTagResponse.DataBean.GradeListBean> data, boolean openBook) {
        List<PopupItem> popupItems = new ArrayList<>();
        popupItems.add(new PopupItem("全部年级", ""));
        for (SchoolPaperTagResponse.DataBean.GradeListBean item : data) {
            popupItems.add(new PopupItem(item.getGreadeName(), item.getGreadeCode()));
        }
        int position = gradePopup == null ? 0 : gradePopup.getSelectedIndex(popupItems);
        gradePopup = new TagSelectPopupView(mContext, popupItems, position);
        gradePopup.setOnItemClickListener((adapter, view1, position1) -> {
            sourceText.setText(popupItems.get(position1).getName());
            selectedGrade = popupItems.get(position1);
            gradePopup.dismiss();
            if (bookListRequest != null && !bookListRequest.isDisposed()) {
                bookListRequest.dispose();
            }
            sendBookListRequest(true, selectedGrade, selectedSubject, selectedSource);
        });
        sourceText.setText(popupItems.get(position).getName());
        gradePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sourceArrow.setRotation(0);
            }
        });
        if (openBook) {
            bookView.performClick();
        }
    }

    /**
     * Same pattern as initTypePop for subjects, using the subject id as each item's value.
     */
    private void initSubjectPop(List<SchoolPaperTagResponse.DataBean.SubListBean> data, boolean openChapter) {
        List<PopupItem> popupItems = new ArrayList<>();
        popupItems.add(new PopupItem("全部学科", ""));
        for (SchoolPaperTagResponse.DataBean.SubListBean item : data) {
            popupItems.add(new PopupItem(item.getSubjectName(), item.getSubjectId()));
        }
        int position = subjectPopup == null ? 0 : subjectPopup.getSelectedIndex(popupItems);
        subjectPopup = new TagSelectPopupView(mContext, popupItems, position);
        subjectPopup.setOnItemClickListener((adapter, view1, position1) -> {
            regionText.setText(popupItems.get(position1).getName());
            selectedSubject = popupItems.get(position1);
            subjectPopup.dismiss();
            if (bookListRequest != null && !bookListRequest.isDisposed()) {
                bookListRequest.dispose();
            }
            sendBookListRequest(true, selectedGrade, selectedSubject, selectedSource);
        });
        regionText.setText(popupItems.get(position).getName());
        subjectPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                regionArrow.setRotation(0);
            }
        });
        if (openChapter) {
            chapterView.performClick();
        }
    }

    /**
     * Disposes both requests so their callbacks do not reach views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        if (tagRequest != null) {
            tagRequest.dispose();
        }
        if (bookListRequest != null) {
            bookListRequest.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Wraps the shared loading dialog; showing and hiding go through CommonLoadView's static
     * calls.
     */
    private void showLoadView(boolean isShow) {
        if (isShow) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.hide();
        }
    }

    /**
     * Clears selections and popups, so the next button click refetches tags and rebuilds each
     * popup at the "all" entry; it does not reload the list itself.
     */
    public void clearSelectTag() {
        selectedSource = null;
        selectedGrade = null;
        selectedSubject = null;
        gradePopup = null;
        subjectPopup = null;
        sourcePopup = null;
    }
}

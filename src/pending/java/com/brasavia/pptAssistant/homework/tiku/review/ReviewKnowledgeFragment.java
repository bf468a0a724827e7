/*
 * Shows the current user's knowledge-point catalogue as an expandable tree. Tapping a point opens
 * the question chooser filtered by that point. The first load starts in onLazyInitView and later
 * loads start on pull-to-refresh. Each load fetches a flat tag list, links every tag to its parent
 * by id in a background map step, and then replaces the adapter data on the main thread. The
 * running request is kept in mCatalogueDisposable, which blocks overlapping loads and is disposed
 * with the view. initView has to run first, because it creates the adapter that getTextbooks uses.
 */
package com.brasavia.pptAssistant.homework.tiku.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseStringResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.choose.tiku.ChooseQuestionFragment;
import com.brasavia.pptAssistant.homework.tiku.HomeWorkTikuHelper;
import com.brasavia.pptAssistant.homework.tiku.review.adapter.CommonExpandCatalogueAdapter;
import com.brasavia.pptAssistant.homework.tiku.review.bean.KnowledgeBean;
import com.brasavia.pptAssistant.homework.tiku.review.response.KnowledgeCatalogueResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 能出成卷-知识点列表
 *
 */
public class ReviewKnowledgeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonExpandCatalogueAdapter mAdapter;
    /**
     * The running catalogue request. While it is not disposed, getTextbooks returns at once, so a
     * second refresh cannot start a parallel load.
     */
    private Disposable mCatalogueDisposable;

    /**
     * Builds the placeholder the adapter shows when it has no rows. A null throwable means the
     * load succeeded but returned nothing; a NetWorkThrowable asks the user to check the network;
     * any other error shows its message followed by the contact-manager text. The shared layout's
     * create button is always hidden here.
     */
    private View getEmptyView(Throwable tx) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tvTitle = emptyView.findViewById(R.id.tv_empty_title);
        View bgView = emptyView.findViewById(R.id.bg);
        View view = emptyView.findViewById(R.id.tv_to_create);
        view.setVisibility(View.GONE);
        if (tx == null) {
            tvTitle.setText(R.string.null_content);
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
        // The English-teacher flag goes to the adapter, and the same flag decides in getTextbooks
        // how many tree levels reach the list.
        mAdapter = new CommonExpandCatalogueAdapter(HomeWorkTikuHelper.isEnglishTeacher());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            KnowledgeBean bean = (KnowledgeBean) mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Only the knowledge name and the knowledge id are passed; every other chooser
            // argument is an empty string.
            _mActivity.start(ChooseQuestionFragment.newInstance(bean.getName(), "", "", bean.get_id(), "", ""));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KnowledgeBean bean = (KnowledgeBean) mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // The toggle follows the bean's own expanded state, so a second tap on the same row
            // collapses what the first tap expanded.
            if (bean.isExpanded()) {
                mAdapter.collapse(position);
            } else {
                mAdapter.expand(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public static ReviewKnowledgeFragment newInstance() {
        Bundle args = new Bundle();
        ReviewKnowledgeFragment fragment = new ReviewKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoadView(boolean show) {
        if (show) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_review_knowledge_list;
    }

    public void getTextbooks() {
        if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        // A blank placeholder covers the load, so an earlier empty or error message is not shown
        // while new data is pending.
        mAdapter.setEmptyView(new View(mContext));
        mCatalogueDisposable = HttpOkGoHelper.get(ApiUrls.getKnowledgeInfos())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(t -> (KnowledgeCatalogueResponse) GsonUtil.fromJson(t.data, KnowledgeCatalogueResponse.class))
                .map(t -> {
                    // Builds a parent-to-children map in a first pass and links nodes in a second
                    // pass. Example: A (no parent), B (parent A), C (parent B) gives tagMap
                    // {A:[B], B:[C]} and the root list [A]; A gets sub-items [B], B gets parent A
                    // and sub-items [C], and C gets parent B.
                    Map<String, List<KnowledgeBean>> tagMap = new HashMap<>();
                    Map<String, KnowledgeBean> beanMap = new HashMap<>();
                    for (KnowledgeBean tag : t.getData().getTags()) {
                        // If two tags share an id, the later one replaces the earlier one in
                        // beanMap, and only that later one receives the parent link below.
                        beanMap.put(tag.get_id(), tag);
                        if (!TextUtils.isEmpty(tag.getParent())) {
                            List<KnowledgeBean> tags = tagMap.get(tag.getParent());
                            if (tags == null) {
                                tags = new ArrayList<>();
                                tagMap.put(tag.getParent(), tags);
                            }
                            tags.add(tag);
                        }
                    }
                    List<KnowledgeBean> knowledgeBeanList = new ArrayList<>();
                    for (KnowledgeBean bean : t.getData().getTags()) {
                        // Roots are the tags with an empty parent. A tag whose parent id matches
                        // no tag in the list is neither a root nor anyone's child, so it never
                        // appears.
                        if (TextUtils.isEmpty(bean.getParent())) {
                            knowledgeBeanList.add(bean);
                        }
                        List<KnowledgeBean> tags = tagMap.get(bean.get_id());
                        if (tags == null) {
                            continue;
                        }
                        bean.setSubItems(tags);
                        for (KnowledgeBean tag : tags) {
                            KnowledgeBean knowledgeBean = beanMap.get(tag.get_id());
                            if (knowledgeBean != null) {
                                knowledgeBean.setParentEntity(bean);
                            }
                        }
                    }
                    // English teachers get the full tree. Everyone else gets the children of the
                    // first root as the top level, so with roots [A, D] and A's children [B], only
                    // [B] is listed and D is dropped.
                    if (HomeWorkTikuHelper.isEnglishTeacher()) {
                        return knowledgeBeanList;
                    }
                    if (knowledgeBeanList.size() > 0) {
                        return knowledgeBeanList.get(0).getSubItems();
                    }
                    return knowledgeBeanList;
                })
                .compose(RxTransformers.ioToMain())
                .doFinally(() -> showLoadView(false))
                .subscribe(list -> {
                    mAdapter.replaceData(list);
                    // The "no content" placeholder is installed after the data, so it appears only
                    // when the returned list is empty.
                    mAdapter.setEmptyView(getEmptyView(null));
                }, tx -> {
                    mAdapter.setEmptyView(getEmptyView(tx));
                });
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        initRecyclerView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first catalogue load waits for lazy init instead of initView, so it starts only when
        // the fragment is first shown.
        getTextbooks();
    }

    @Override
    public void onDestroyView() {
        if (mCatalogueDisposable != null) {
            mCatalogueDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        HomeWorkReviewFragment parentFragment = (HomeWorkReviewFragment) getParentFragment();
        // The parent's user info is reloaded only while the parent's isPressOk is false.
        if (parentFragment != null && !parentFragment.isPressOk()) {
            parentFragment.getUserInfo();
        }
        // The swipe spinner is cleared straight away, since progress is shown by CommonLoadView. A
        // refresh during a running load is ignored by getTextbooks.
        getTextbooks();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}

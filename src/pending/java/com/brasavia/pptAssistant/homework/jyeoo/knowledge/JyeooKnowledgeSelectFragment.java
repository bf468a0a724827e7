/*
 * Shows the knowledge-point catalogue of the current subject as an expandable list, and opens
 * question selection for the node the user taps. getTextbooks fetches the top-level nodes, builds
 * the parent links and sub-items off the main thread with initCatalogueList, then hands the roots
 * to the adapter on the main thread. mCatalogueDisposable is shared by the load, the refresh and
 * onDestroyView, so only one request runs at a time and none outlives the view. initView must set
 * up the adapter before the first load, because getTextbooks writes to mAdapter.
 */
package com.brasavia.pptAssistant.homework.jyeoo.knowledge;

import android.os.Bundle;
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
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.choose.jyeoo.ChooseJyeooFragment;
import com.brasavia.pptAssistant.homework.tiku.review.adapter.CommonExpandCatalogueAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 知识点选择目录
 */
public class JyeooKnowledgeSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonExpandCatalogueAdapter mAdapter;
    private Disposable mCatalogueDisposable;

    /**
     * Picks the empty-state text from the outcome. Null means the load succeeded with nothing to
     * show, a NetWorkThrowable asks the user to check the network, and any other error shows its
     * message followed by the contact-manager hint. The create button from the shared layout is
     * hidden here.
     */
    private View getEmptyView(Throwable throwable) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        View bg = emptyView.findViewById(R.id.bg);
        View tvToCreate = emptyView.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            tvEmptyTitle.setText(R.string.null_content);
        } else if (throwable instanceof NetWorkThrowable) {
            tvEmptyTitle.setText(R.string.check_network);
        } else {
            tvEmptyTitle.setText(String.format("%s %s", throwable.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        tvToCreate.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Walks the tree depth-first, giving each child its parent link and registering it as a
     * sub-item so the adapter can expand it. getLevel and JyeooPointBean rely on these links; for
     * a root with a child and a grandchild the levels come out 0, 1 and 2. Because getChilds
     * builds new beans on every call, the linked children are the ones passed to addSubItem and to
     * the recursion, not the ones left in childs.
     */
    private void initCatalogueList(JyeooKnowledgeCatalogueBean entity) {
        if (entity.getChilds() != null && !entity.getChilds().isEmpty()) {
            for (JyeooKnowledgeCatalogueBean child : entity.getChilds()) {
                child.setParentEntity(entity);
                entity.addSubItem(child);
                initCatalogueList(child);
            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonExpandCatalogueAdapter(true);
        //item 点击监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JyeooKnowledgeCatalogueBean catalogueEntity = (JyeooKnowledgeCatalogueBean) mAdapter.getItem(position);
            if (catalogueEntity == null) {
                return;
            }
            _mActivity.start(ChooseJyeooFragment.newInstance(catalogueEntity.getName(), "", new JyeooPointBean(catalogueEntity), ""));
        });
        //增加展开功能
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JyeooKnowledgeCatalogueBean catalogueEntity = (JyeooKnowledgeCatalogueBean) mAdapter.getItem(position);
            if (catalogueEntity == null) {
                return;
            }
            if (catalogueEntity.isExpanded()) {
                mAdapter.collapse(position);
            } else {
                mAdapter.expand(position);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    public static JyeooKnowledgeSelectFragment newInstance() {
        Bundle args = new Bundle();
        JyeooKnowledgeSelectFragment fragment = new JyeooKnowledgeSelectFragment();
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
        return R.layout.fragment_home_work_jyeoo_knowledge_list;
    }

    /**
     * Returns at once while an earlier load is still running, so repeated refreshes do not stack
     * requests.
     */
    public void getTextbooks() {
        if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        // Uses a blank empty view during loading, so the no-content message does not appear before
        // the reply arrives.
        mAdapter.setEmptyView(new View(mContext));
        mCatalogueDisposable = HttpOkGoHelper.get(ApiUrls.getPointsBySubId())
                .addParam("subId", UserSession.getSubjectId())
                .toObservable(JyeooKnowledgeCatalogueResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(jyeooKnowledgeCatalogueResponse -> {
                    for (JyeooKnowledgeCatalogueBean entity : jyeooKnowledgeCatalogueResponse.getData()) {
                        initCatalogueList(entity);
                    }
                    return jyeooKnowledgeCatalogueResponse.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> showLoadView(false))
                .subscribe(jyeooKnowledgeCatalogueBeans -> {
                    mAdapter.replaceData(jyeooKnowledgeCatalogueBeans);
                    // Set after replaceData, so the no-content view is the one shown if the reply
                    // held no nodes.
                    mAdapter.setEmptyView(getEmptyView(null));
                }, throwable -> {
                    mAdapter.setEmptyView(getEmptyView(throwable));
                    ToastUtils.showToast(throwable.getMessage());
                });

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        initRecyclerView();
        getTextbooks();
    }

    @Override
    public void onDestroyView() {
        // Cancels a load still in flight so that its callbacks do not touch the adapter after the
        // view is gone.
        if (mCatalogueDisposable != null) {
            mCatalogueDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, because the loading dialog shows progress instead.
        getTextbooks();
        mSwipeRefreshLayout.setRefreshing(false);
    }

}

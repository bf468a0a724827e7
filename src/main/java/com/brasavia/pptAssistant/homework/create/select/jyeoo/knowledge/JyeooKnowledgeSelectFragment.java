/*
 * Shows the current subject's knowledge-point tree as an expandable list and opens a question
 * chooser for the point the user taps. initView wires up the refresh listener and the list, then
 * calls loadData. loadData fetches the catalogue for the session's subject id on an IO thread,
 * links every node to its parent and children, and hands the top-level list to the adapter on the
 * main thread. The shared disposable stops a second request from starting while one is running,
 * and it is disposed when the view is destroyed. A swipe refresh runs loadData again.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooKnowledgeCatalogueBean;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooKnowledgeCatalogueResponse;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooPointBean;
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JyeooKnowledgeSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommonExpandCatalogueAdapter adapter;

    /**
     * Holds the running catalogue request. loadData checks it to skip overlapping requests, and
     * onDestroyView disposes it.
     */
    private Disposable disposable;

    /**
     * Builds the adapter's empty view. A null throwable means the load succeeded but returned
     * nothing, a NetWorkThrowable asks the user to check the network, and any other error shows
     * the data-error text followed by its message. The create link in the shared layout is hidden.
     */
    private View createEmptyView(Throwable throwable) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, recyclerView, false);
        TextView errorInfo = emptyView.findViewById(R.id.tv_empty_title);
        View background = emptyView.findViewById(R.id.bg);
        View toCreate = emptyView.findViewById(R.id.tv_to_create);
        if (throwable == null) {
            errorInfo.setText(R.string.null_content);
        } else if (throwable instanceof NetWorkThrowable) {
            errorInfo.setText(R.string.check_network);
        } else {
            errorInfo.setText(String.format("%s %s", getString(R.string.data_error), throwable.getLocalizedMessage()));
        }
        background.setBackgroundResource(R.mipmap.default_nohomework);
        toCreate.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Walks the tree depth first, giving each child a back reference to its parent and adding it
     * as a sub item, which the expandable adapter and getLevel both need. getChilds parses a fresh
     * list on each call, so only the objects from the loop's own call are the ones linked. Leaves
     * end the recursion.
     */
    private void linkChildren(JyeooKnowledgeCatalogueBean bean) {
        if (bean.getChilds() == null || bean.getChilds().isEmpty()) {
            return;
        }
        for (JyeooKnowledgeCatalogueBean child : bean.getChilds()) {
            child.setParentEntity(bean);
            bean.addSubItem(child);
            linkChildren(child);
        }
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonExpandCatalogueAdapter(true);
        // Tapping a row opens the question chooser for that point, passing its name and a
        // JyeooPointBean built from its ancestor path.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter field, not from the lambda parameter that shares its name.
            JyeooKnowledgeCatalogueBean item = (JyeooKnowledgeCatalogueBean) JyeooKnowledgeSelectFragment.this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            //查询知识点下题目
            _mActivity.start(ChooseJyeooFragment.newInstance(2, item.getName(), "", new JyeooPointBean(item)));
        });
        // A child click toggles the row, collapsing it if it is expanded and expanding it
        // otherwise.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            JyeooKnowledgeCatalogueBean item = (JyeooKnowledgeCatalogueBean) JyeooKnowledgeSelectFragment.this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.isExpanded()) {
                JyeooKnowledgeSelectFragment.this.adapter.collapse(position);
            } else {
                JyeooKnowledgeSelectFragment.this.adapter.expand(position);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * The arguments bundle stays empty because the fragment takes no parameters.
     */
    public static JyeooKnowledgeSelectFragment newInstance() {
        Bundle args = new Bundle();
        JyeooKnowledgeSelectFragment fragment = new JyeooKnowledgeSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing true shows the default loading view, and false dismisses every loading view.
     */
    private void showLoading(boolean showLoading) {
        if (showLoading) {
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    public void loadData() {
        // While a request is still in flight, further calls return at once, so a swipe during
        // loading does not start a second request.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        showLoading(true);
        // A blank view replaces any earlier no-content or error view while the load runs.
        adapter.setEmptyView(new View(mContext));
        // Parsing and tree linking both run on the IO scheduler, so the recursive Gson work in
        // getChilds stays off the main thread. doFinally hides the loading view after either
        // success or error.
        disposable = HttpOkGoHelper.get(ApiUrls.getPointsBySubId())
                .addParam("subId", UserSession.getSubjectId())
                .toObservable(JyeooKnowledgeCatalogueResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    // A reply with null data throws here, and the exception reaches the error
                    // handler below.
                    for (JyeooKnowledgeCatalogueBean bean : response.getData()) {
                        linkChildren(bean);
                    }
                    return response.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> showLoading(false))
                .subscribe(list -> {
                    // The empty view is set after the data, so an empty result shows the
                    // no-content message.
                    adapter.replaceData(list);
                    adapter.setEmptyView(createEmptyView(null));
                }, e -> {
                    // The error stays visible in the list area and also appears in a toast.
                    adapter.setEmptyView(createEmptyView(e));
                    ToastUtils.showMessage(e.getMessage());
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_knowledge_list;
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        // initRecyclerView must run first, because loadData uses the adapter.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
        // The swipe spinner stops at once, and the loading view from showLoading covers the
        // request itself.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Disposing the request stops its results from reaching views that no longer exist.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}

/*
 * Knowledge tab of the review screen. lazyInit loads a flat tag list and links it into a
 * parent/child tree in a background map step, then shows it in an expandable adapter. Tapping a
 * row opens ChooseQuestionFragment for that knowledge point, and tapping a row's child view
 * toggles expansion. The parent HomeWorkReviewFragment calls loadKnowledgeList after a publisher
 * change. Pull-to-refresh asks the parent to reload user info when its press list is not loaded
 * yet.
 */
package com.brasavia.pptAssistant.homework.create.select.review;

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
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder;
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment;
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter;
import com.brasavia.pptAssistant.homework.create.select.review.bean.KnowledgeBean;
import com.brasavia.pptAssistant.homework.create.select.review.response.KnowledgeCatalogueResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewKnowledgeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommonExpandCatalogueAdapter catalogueAdapter;

    /**
     * Guards loadKnowledgeList against overlapping requests. It is disposed in onDestroyView.
     */
    private Disposable loadRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_review_knowledge_list;
    }

    @Override
    protected void initView() {
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        initRecyclerView();
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // The first load waits for lazyInit instead of running in initView.
        loadKnowledgeList();
    }

    /**
     * Builds the empty view. A null throwable means the list simply has no content. A
     * NetWorkThrowable asks the user to check the network. Any other error shows the data-error
     * text followed by its message.
     */
    private View createEmptyView(Throwable t) {
        // Inflated with the RecyclerView as parent only for layout params; it is not attached
        // here.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, recyclerView, false);
        TextView titleView = rootView.findViewById(R.id.tv_empty_title);
        View icon = rootView.findViewById(R.id.bg);
        View toCreateView = rootView.findViewById(R.id.tv_to_create);

        if (t == null) {
            titleView.setText(R.string.null_content);
        } else if (t instanceof NetWorkThrowable) {
            titleView.setText(R.string.check_network);
        } else {
            titleView.setText(String.format("%s %s", getString(R.string.data_error), t.getLocalizedMessage()));
        }
        icon.setBackgroundResource(R.mipmap.default_nohomework);
        toCreateView.setVisibility(View.GONE);
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same user-type flag that later decides which tree level is shown.
        catalogueAdapter = new CommonExpandCatalogueAdapter(QuesBeanBuilder.isSpecialUserType());
        catalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            KnowledgeBean item = (KnowledgeBean) catalogueAdapter.getItem(position);
            if (item == null) return;
            // Passes the knowledge point's name and id as the second and third arguments, with 3
            // first and empty strings last.
            _mActivity.start(ChooseQuestionFragment.newInstance(3, item.getName(), item.get_id(), "", ""));
        });
        catalogueAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KnowledgeBean item = (KnowledgeBean) catalogueAdapter.getItem(position);
            if (item == null) return;
            // The child click toggles state from the item's current isExpanded value.
            if (item.isExpanded()) {
                catalogueAdapter.collapse(position);
            } else {
                catalogueAdapter.expand(position);
            }
        });
        recyclerView.setAdapter(catalogueAdapter);
    }

    public static ReviewKnowledgeFragment newInstance() {
        Bundle args = new Bundle();
        ReviewKnowledgeFragment fragment = new ReviewKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    public void loadKnowledgeList() {
        if (loadRequest != null && !loadRequest.isDisposed()) return;
        showLoading(true);
        // A blank empty view replaces any old message while loading, so no stale "no content" or
        // error text shows.
        catalogueAdapter.setEmptyView(new View(mContext));
        loadRequest = HttpOkGoHelper.get(ApiUrls.getKnowledgeInfos())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, KnowledgeCatalogueResponse.class))
                .map(knowledgeResponse -> {
                    // First pass: index every tag by id, and group tags that have a parent under
                    // that parent id, keeping response order.
                    HashMap<String, List<KnowledgeBean>> secondaryMap = new HashMap<>();
                    HashMap<String, KnowledgeBean> allMap = new HashMap<>();
                    // Example: tags A (no parent), B (parent A) and C (parent A) give secondaryMap
                    // {A: [B, C]}.
                    for (KnowledgeBean bean : knowledgeResponse.getData().getTags()) {
                        allMap.put(bean.get_id(), bean);
                        if (!TextUtils.isEmpty(bean.getParent())) {
                            List<KnowledgeBean> secondaryList = secondaryMap.get(bean.getParent());
                            if (secondaryList == null) {
                                secondaryList = new ArrayList<>();
                                secondaryMap.put(bean.getParent(), secondaryList);
                            }
                            secondaryList.add(bean);
                        }
                    }
                    List<KnowledgeBean> filterList = new ArrayList<>();
                    // Second pass: collect root tags and give each tag its child list, linking
                    // each child back to it. Continuing the example, filterList is [A], A's
                    // sub-items are [B, C], and B and C get A as parent entity.
                    for (KnowledgeBean bean : knowledgeResponse.getData().getTags()) {
                        if (TextUtils.isEmpty(bean.getParent())) {
                            //父级
                            filterList.add(bean);
                        }
                        List<KnowledgeBean> secondaryList = secondaryMap.get(bean.get_id());
                        if (secondaryList == null) continue;
                        bean.setSubItems(secondaryList);
                        for (KnowledgeBean secondaryBean : secondaryList) {
                            // With unique ids this is the same object as secondaryBean. With
                            // duplicate ids it is whichever tag was put into allMap last.
                            KnowledgeBean entity = allMap.get(secondaryBean.get_id());
                            if (entity != null) {
                                entity.setParentEntity(bean);
                            }
                        }
                    }
                    // Special users see every root. Other users see only the children of the first
                    // root, [B, C] in the example. With no roots the result is an empty list.
                    if (QuesBeanBuilder.isSpecialUserType()) {
                        return filterList;
                    }
                    if (filterList.size() > 0) {
                        return filterList.get(0).getSubItems();
                    }
                    return filterList;
                }).compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    showLoading(false);
                })
                .subscribe(beans -> {
                    catalogueAdapter.replaceData(beans);
                    // The "no content" view is set only after data arrives, so it shows only when
                    // the new list is empty.
                    catalogueAdapter.setEmptyView(createEmptyView(null));
                }, throwable -> {
                    // replaceData is skipped on error, so any earlier list stays visible above the
                    // error view.
                    catalogueAdapter.setEmptyView(createEmptyView(throwable));
                });
    }

    @Override
    public void onDestroyView() {
        if (loadRequest != null) {
            // Stops a pending load so its callbacks never touch this view after it is destroyed.
            loadRequest.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The cast assumes this fragment is hosted as a child of HomeWorkReviewFragment.
        HomeWorkReviewFragment fragment = (HomeWorkReviewFragment) getParentFragment();
        // If the publisher list never loaded, this retries the user-info request, which then
        // chains into the press-list load.
        if (fragment != null && !fragment.isPressLoaded()) {
            fragment.loadTikuUserInfo();
        }
        loadKnowledgeList();
        // The swipe spinner stops at once. The loading overlay shows progress instead.
        refreshLayout.setRefreshing(false);
    }
}

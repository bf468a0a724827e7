/*
 * Shows the chapter catalogue of the user's textbooks. getTextbooks fetches a flat list, links
 * entries into a tree through their child ids and treats parentless entries as textbooks. It then
 * picks the remembered textbook, or the first one, and lists that textbook's sub-items in an
 * expandable list. A popup lets the user switch textbooks, and the choice is kept through
 * CatalogueStateHelper, which the parent resets when the press changes. Tapping a chapter opens
 * question selection. Pull-to-refresh also asks the parent to retry its user info when the press
 * list has not loaded.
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
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.choose.tiku.ChooseQuestionFragment;
import com.brasavia.pptAssistant.homework.tiku.review.adapter.CommonExpandCatalogueAdapter;
import com.brasavia.pptAssistant.homework.tiku.sync.entity.SyncChapterCatalogueBean;
import com.brasavia.pptAssistant.homework.tiku.sync.response.SyncCatalogueResponse;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SyncChapterChooseFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Non-null and not disposed only while a catalogue request runs; getTextbooks ignores calls in
     * that state.
     */
    private Disposable mCatalogueDisposable;
    private View ll_grade;
    private TextView tv_grade;
    private ImageView iv_grade;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonExpandCatalogueAdapter mAdapter;
    /**
     * Created after the first load with textbooks; while null, tapping the selector triggers a
     * load instead.
     */
    private TagSelectPopupView mTagSelectPopupView;

    /**
     * A null error means an empty result. A NetWorkThrowable gets the network hint, and any other
     * error gets the contact text followed by its localized message. The create button is always
     * hidden.
     */
    private View getEmptyView(Throwable e) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_title);
        View image = emptyView.findViewById(R.id.bg);
        View tv_to_create = emptyView.findViewById(R.id.tv_to_create);
        if (e == null) {
            tvEmpty.setText(R.string.null_content);
        } else if (e instanceof NetWorkThrowable) {
            tvEmpty.setText(R.string.check_network);
        } else {
            tvEmpty.setText(String.format("%s %s", getString(R.string.contact_manager), e.getLocalizedMessage()));
        }
        image.setBackgroundResource(R.mipmap.default_nohomework);
        tv_to_create.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_sync_chapter;
    }

    /**
     * Rebuilt on every successful load with textbooks, replacing the previous popup.
     */
    private void initGradePopupView(List<SyncChapterCatalogueBean> items, boolean showPop) {
        List<PopupItem> popItems = new ArrayList<>();
        for (SyncChapterCatalogueBean each : items) {
            popItems.add(new PopupItem(each.getTitle(), each.get_id()));
        }
        String selecteId = CatalogueStateHelper.getSelectedTextBookId();
        int selectPos = 0;
        // The loop does not break, so with repeated ids the last match wins; with no stored id or
        // no match, position 0 is highlighted.
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(selecteId) && items.get(i).get_id().equals(selecteId)) {
                selectPos = i;
            }
        }
        mTagSelectPopupView = new TagSelectPopupView(mContext, popItems, selectPos);
        // Choosing a textbook stores its id, updates the label and shows its sub-items, so the
        // next load starts from this choice.
        mTagSelectPopupView.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            SyncChapterCatalogueBean entity = items.get(position);
            CatalogueStateHelper.setSelectedTextBookId(entity.get_id());
            tv_grade.setText(entity.getTitle());
            mAdapter.replaceData(entity.getSubItems());
        });
        mTagSelectPopupView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_grade.setRotation(0);
            }
        });
        if (showPop) {
            // Goes through onClick, which now finds the popup and shows it.
            ll_grade.performClick();
        }
    }

    /**
     * A row tap opens question selection for that chapter's title and id, with the remaining four
     * arguments empty. A child-view tap toggles expansion instead.
     */
    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonExpandCatalogueAdapter(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SyncChapterCatalogueBean cataloguesBean = (SyncChapterCatalogueBean) adapter.getItem(position);
            // getItem can return null, which makes the tap a no-op.
            if (cataloguesBean == null) {
                return;
            }
            _mActivity.start(ChooseQuestionFragment.newInstance(cataloguesBean.getTitle(), cataloguesBean.get_id(), "", "", "", ""));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SyncChapterCatalogueBean cataloguesBean = (SyncChapterCatalogueBean) adapter.getItem(position);
            if (cataloguesBean == null) {
                return;
            }
            if (cataloguesBean.isExpanded()) {
                mAdapter.collapse(position);
            } else {
                mAdapter.expand(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The attached Bundle is empty.
     */
    public static SyncChapterChooseFragment newInstance() {
        Bundle args = new Bundle();
        SyncChapterChooseFragment fragment = new SyncChapterChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoadView(boolean isShow) {
        if (isShow) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    /**
     * The selector stays hidden until a load returns at least one textbook. initRecyclerView must
     * run before getTextbooks, which uses mAdapter.
     */
    @Override
    protected void initView() {
        ll_grade = mRootView.findViewById(R.id.ll_grade);
        tv_grade = mRootView.findViewById(R.id.tv_grade);
        iv_grade = mRootView.findViewById(R.id.iv_grade);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);

        ll_grade.setOnClickListener(this);
        ll_grade.setVisibility(View.GONE);
        initRecyclerView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getTextbooks(false);
    }

    public void getTextbooks(boolean showPop) {
        if (mCatalogueDisposable != null && !mCatalogueDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        // A blank placeholder while loading, so an old empty or error message is not shown over
        // the spinner.
        mAdapter.setEmptyView(new View(mContext));
        mCatalogueDisposable = HttpOkGoHelper.get(ApiUrls.getUserTextbooks())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(stringResponse ->
                        GsonUtil.fromJson(stringResponse.data,
                                SyncCatalogueResponse.class))
                .map(syncCatalogueResponse -> {
                    // Build the tree: link children to their parents, keep only top-level entries
                    Map<String, SyncChapterCatalogueBean> syncCataMap = new HashMap<>();
                    // First pass indexes every entry by id, so children resolve no matter where
                    // they appear in the list.
                    for (SyncChapterCatalogueBean syncCatalogueBean : syncCatalogueResponse.getData().getTextbooks()) {
                        syncCataMap.put(syncCatalogueBean.get_id(), syncCatalogueBean);
                    }
                    List<SyncChapterCatalogueBean> texbooks = new ArrayList<>();
                    for (SyncChapterCatalogueBean syncCatalogueBean : syncCatalogueResponse.getData().getTextbooks()) {
                        // An entry with an empty parent counts as a textbook.
                        if(TextUtils.isEmpty(syncCatalogueBean.getParent())) {
                            texbooks.add(syncCatalogueBean);
                        }
                        if (syncCatalogueBean.getChildren() == null || syncCatalogueBean.getChildren().isEmpty()) {
                            continue;
                        }
                        // Child ids with no entry are skipped. Example: A has no parent and
                        // children [B, C], B is present and C is absent. The result is [A], and
                        // A's sub-items are [B]. Entries are freshly parsed per call, so reloads
                        // do not append sub-items twice.
                        for (String children : syncCatalogueBean.getChildren()) {
                            SyncChapterCatalogueBean info = syncCataMap.get(children);
                            if (info != null) {
                                info.setParentEntity(syncCatalogueBean);
                                syncCatalogueBean.addSubItem(info);
                            }
                        }
                    }
                    return texbooks;
                })
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> showLoadView(false))
                .subscribe(syncCatalogueBeans -> {
                    // An empty result clears the list and shows the no-content view. The selector
                    // visibility and any old popup stay as they were.
                    if (syncCatalogueBeans.isEmpty()) {
                        mAdapter.setEmptyView(getEmptyView(null));
                        mAdapter.replaceData(new ArrayList<>());
                        return;
                    }
                    ll_grade.setVisibility(View.VISIBLE);
                    SyncChapterCatalogueBean selectEntity = null;
                    String selecteId = CatalogueStateHelper.getSelectedTextBookId();
                    // No break, so the last match wins.
                    for (SyncChapterCatalogueBean model : syncCatalogueBeans) {
                        if (!TextUtils.isEmpty(selecteId) && model.get_id().equals(selecteId)) {
                            selectEntity = model;
                        }
                    }
                    // Falls back to the first textbook and stores it, so the popup highlight and
                    // later loads agree.
                    if (selectEntity == null) {
                        selectEntity = syncCatalogueBeans.get(0);
                        CatalogueStateHelper.setSelectedTextBookId(selectEntity.get_id());
                    }
                    tv_grade.setText(selectEntity.getTitle());
                    mAdapter.setEmptyView(getEmptyView(null));
                    mAdapter.replaceData(selectEntity.getSubItems());
                    // Collapses any entry reported as expanded, so the list opens showing only
                    // top-level chapters.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        SyncChapterCatalogueBean cataloguesBean = (SyncChapterCatalogueBean) mAdapter.getItem(i);
                        if (cataloguesBean == null) {
                            continue;
                        }
                        if (cataloguesBean.isExpanded()) {
                            mAdapter.collapse(i);
                        }
                    }
                    // Built last, so the popup reads the id stored just above as its highlighted
                    // position.
                    initGradePopupView(syncCatalogueBeans, showPop);
                }, e -> mAdapter.setEmptyView(getEmptyView(e)));
        mCompositeDisposable.add(mCatalogueDisposable);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ll_grade) {
            // Without a popup yet, loads with showPop true, which reopens it after a successful
            // load.
            if (mTagSelectPopupView == null) {
                getTextbooks(true);
                return;
            }
            mTagSelectPopupView.showPopupWindow(ll_grade);
            iv_grade.setRotation(180);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still running; the container stays usable for loads of a recreated
        // view.
        mCompositeDisposable.clear();
    }

    /**
     * The parent may be null, which skips the retry. The user-info retry chains the press-list
     * load. The swipe indicator stops at once because the loading view shows progress instead.
     */
    @Override
    public void onRefresh() {
        HomeWorkSyncFragment homeFragment = ((HomeWorkSyncFragment) getParentFragment());
        if (homeFragment != null && !homeFragment.isPressOk()) {
            homeFragment.getUserInfo();
        }
        getTextbooks(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}

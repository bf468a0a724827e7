/*
 * Shows a paged, pull-to-refresh list of shares from the my-share endpoint, with lessonLeaderShare
 * set to -1 normally and 1 in unified mode. loadShares fetches a page, adds derived fields to each
 * row (title extension, day string, preview images, prefixed file URL) and hands the rows to
 * ShareAdapter. Refresh, load-more, deletion and ShareEvent posts all go through loadShares.
 * pageIndex tracks the next page to ask for, and requestDisposable lets a new load be skipped
 * while the last one is not yet disposed. A separate one-row query decides whether the entry to
 * the unified list is shown.
 */
package com.brasavia.pptAssistant.resourcelib.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkPermission;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.brasavia.pptAssistant.resourcelib.share.bean.ShareBean;
import com.brasavia.pptAssistant.resourcelib.share.bean.ShareResponseBean;
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationActivity;
import com.brasavia.pptAssistant.widget.ActionSheetDialog;
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration;
import com.jelly.mango.MultiplexImage;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Rows per page; a page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * FROM_MICRO switches requests to type 2 and skips preview-image building; any other value,
     * including null, uses type 1.
     */
    private String activityType;
    /**
     * True when hosted by UnifiedShareActivity: lists lesson-leader shares, deletes by batch id
     * and skips the unified-entry check.
     */
    private boolean isUnified;
    private ShareAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private View unifiedReportView;
    /**
     * Next page to request, counting from 1; reset on refresh and advanced only after a successful
     * page, so a failed load-more asks for the same page again.
     */
    private int pageIndex;
    private Disposable requestDisposable;

    private void updateUnifiedReportVisibility() {
        // Only a teacher's personal list runs the check; otherwise the entry keeps the visibility
        // it has from the layout.
        if (isUnified || !HomeWorkPermission.isTeacherRole) {
            return;
        }
        boolean isMicro = Objects.equals(activityType, "FROM_MICRO");
        // Requests a single lesson-leader row just to read total_rows: any total above zero shows
        // the entry, while zero or a failed request hides it.
        HttpOkGoHelper.get(ApiUrls.getMyShare())
                .addParam("page", "1")
                .addParam("limit", "1")
                .addParam("lessonLeaderShare", "1")
                .addParam("userId", UserSession.getUserId())
                .addParam("type", isMicro ? "2" : "1")
                .toObservable(ShareResponseBean.class)
                .as(RxLife.as(this))
                .subscribe(data -> {
                    if (data.getData().getTotal_rows() > 0) {
                        unifiedReportView.setVisibility(View.VISIBLE);
                    } else {
                        unifiedReportView.setVisibility(View.GONE);
                    }
                }, error -> unifiedReportView.setVisibility(View.GONE));
    }

    /**
     * These argument keys must match the ones read in initView.
     */
    public static ShareFragment newInstance(String activityType, boolean isUnified) {
        Bundle bd = new Bundle();
        ShareFragment fm = new ShareFragment();
        bd.putString("activityType", activityType);
        bd.putBoolean("KEY_IS_UNIFIED", isUnified);
        fm.setArguments(bd);
        return fm;
    }

    private void loadShares(boolean isRefresh) {
        // While the last subscription is not disposed the call is dropped, so a refresh that
        // arrives during a load-more does not start a second request.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            return;
        }
        // Refresh restarts at page 1 and disables load-more so the footer cannot fire meanwhile;
        // doFinally turns it back on.
        if (isRefresh) {
            refreshLayout.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            pageIndex = 1;
        }
        boolean isMicro = Objects.equals(activityType, "FROM_MICRO");
        requestDisposable = HttpOkGoHelper.get(ApiUrls.getMyShare())
                .addParam("page", String.valueOf(pageIndex))
                .addParam("limit", String.valueOf(PAGE_SIZE))
                .addParam("lessonLeaderShare", isUnified ? "1" : "-1")
                .addParam("userId", UserSession.getUserId())
                .addParam("type", isMicro ? "2" : "1")
                .toObservable(ShareResponseBean.class)
                .map(response -> {
                    // Rows are copied into a new list before each ShareBean is changed in place.
                    List<ShareBean> items = new ArrayList<>(response.getData().getRows());
                    for (ShareBean shareBean : items) {
                        // Preview images and the title extension are derived from the raw
                        // file_url, so both must run before the URL is rewritten below.
                        if (!isMicro) {
                            shareBean.setImgUrls(buildPreviewImages(shareBean));
                        }
                        shareBean.setTitle(shareBean.getTitle() + "." + FileUtils.getExtension(shareBean.getFile_url()));
                        // ShareAdapter compares this day-only string between neighbouring rows to
                        // group them under one date.
                        shareBean.setShareDate(TimeUtils.format(shareBean.getGmt_create(), "yyyy-MM-dd"));
                        shareBean.setFile_url(ApiUrls.addAliYunUrlIfNeed(shareBean.getFile_url()));
                    }
                    return items;
                })
                .doFinally(() -> {
                    // Runs after both success and failure: stops the spinner, re-enables load-more
                    // and shows the empty view when the adapter holds no rows.
                    refreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    updateEmptyView(adapter.getData().size() < 1);
                })
                .as(RxLife.as(this))
                .subscribe(items -> {
                    // With PAGE_SIZE 10: a refresh returning 10 rows leaves pageIndex at 2 with
                    // load-more open; a following page of 4 rows calls loadMoreEnd(false), while a
                    // refresh returning 4 passes true.
                    pageIndex++;
                    if (items.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd(isRefresh);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    if (isRefresh) {
                        adapter.setNewData(items);
                    } else {
                        adapter.addData(items);
                    }
                }, throwable -> {
                    // Failure leaves pageIndex unchanged and marks the load-more footer as failed.
                    adapter.loadMoreFail();
                    LogUtils.log(throwable.getMessage());
                });
    }

    /**
     * Opened from the iv_more child click; offers preview and delete.
     */
    private void showItemMenu(int position) {
        ShareBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        List<ActionSheetDialog.Item> list = new ArrayList<>();
        list.add(new ActionSheetDialog.Item(R.string.share_preview));
        list.add(new ActionSheetDialog.Item(R.string.share_delete));
        ActionSheetDialog actionListDialog = new ActionSheetDialog(mContext, (index, text) -> {
            // The choice is matched by its display text against the string resources, not by its
            // index.
            if (text.equals(getString(R.string.share_delete))) {
                deleteShare(item);
            } else if (text.equals(getString(R.string.share_preview))) {
                // A non-empty list comes from buildPreviewImages; otherwise the file is opened
                // from its URL.
                if (item.getImgUrls().size() > 0) {
                    ResourceOpenHelper.previewImages(mContext, item.getTitle(), item.getImgUrls());
                } else {
                    ResourceOpenHelper.openFile(mContext, item.getFile_url(), item.getTitle(), false);
                }
            }
        }, list);
        if (actionListDialog.isShowing()) {
            actionListDialog.dismiss();
        }
        actionListDialog.show();
    }

    /**
     * Asks for confirmation first, then deletes by batch id in unified mode or by share id
     * otherwise, using the same lessonLeaderShare flag as the listing; success reloads from page
     * 1.
     */
    private void deleteShare(ShareBean shareBean) {
        ConfirmDialog.show(mContext, "删除后，学生端将同步删除，\n确定删除吗？", "", "确定", new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                HttpOkGoHelper.get(ApiUrls.deleteShare())
                        .addParam("id", isUnified ? shareBean.getShareBatchId() : shareBean.getShare_id())
                        .addParam("lessonLeaderShare", isUnified ? "1" : "-1")
                        .toObservable(BaseHttpResponse.class)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(data -> {
                            ToastUtils.showToast("删除分享成功");
                            loadShares(true);
                        }, error -> ToastUtils.showToast("删除分享失败，请检查网络后重试"))
                        .isDisposed();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 生成预览图片列表
     */
    public List<MultiplexImage> buildPreviewImages(ShareBean item) {
        // With a conversion result and a positive img_count, an image file yields its img_url and
        // any other file yields one page per image; for example, result_url R and img_count 3 give
        // R/0.0.1.png, R/0.0.2.png and R/0.0.3.png. Without a result, only an image file yields
        // its own URL. In every other case the list stays empty, and the preview menu then opens
        // the file instead.
        List<MultiplexImage> list = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getResult_url()) && item.getImg_count() > 0) {
            if (ResourceOpenHelper.resolveDocType(item.getFile_url()) == DocType.image) {
                list.add(new MultiplexImage(ApiUrls.addAliYunUrlIfNeed(item.getImg_url()), 1));
            } else {
                for (int i = 1; i <= item.getImg_count(); i++) {
                    String url = ApiUrls.addAliYunUrlIfNeed(item.getResult_url()) + "/0.0." + i + ".png";
                    list.add(new MultiplexImage(url, 1));
                }
            }
        } else {
            if (ResourceOpenHelper.resolveDocType(item.getFile_url()) == DocType.image) {
                list.add(new MultiplexImage(ApiUrls.addAliYunUrlIfNeed(item.getFile_url()), 1));
            }
        }
        return list;
    }

    public void updateEmptyView(boolean isEmpty) {
        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText("暂无分享动态");
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_share;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.rv_shareList);
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        emptyView = mRootView.findViewById(R.id.emptyView);
        unifiedReportView = mRootView.findViewById(R.id.rl_unified_report);
        // Arguments are read before the first loadShares, because its query parameters depend on
        // them.
        if (getArguments() != null) {
            activityType = getArguments().getString("activityType");
            isUnified = getArguments().getBoolean("KEY_IS_UNIFIED");
        }
        refreshLayout.setDistanceToTriggerSync(200);
        refreshLayout.setOnRefreshListener(this);
        unifiedReportView.setOnClickListener(this);
        adapter = new ShareAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DimenUtils.getPixelSize(mContext, R.dimen.dp_12)));
        // The batch id is passed to the study page only in unified mode; otherwise an empty string
        // is passed.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean item = this.adapter.getItem(position);
            if (item != null) {
                StudySituationActivity.Companion.start(mContext, item.getId() + "", item.getShare_id() + "", isUnified ? item.getShareBatchId() : "", R.color.main_color);
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> showItemMenu(i));
        adapter.setOnLoadMoreListener(() -> loadShares(false), recyclerView);
        loadShares(true);
        updateUnifiedReportVisibility();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_unified_report) {
            UnifiedShareActivity.start(mContext, activityType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so that subscribeRefresh receives ShareEvent posts
        // during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        loadShares(true);
        updateUnifiedReportVisibility();
    }

    @Subscribe
    public void subscribeRefresh(ShareEvent shareEvent) {
        // Every event reloads the list from page 1; the unified entry is rechecked only when the
        // event asks for it.
        if (shareEvent.shouldRefreshUnified()) {
            updateUnifiedReportVisibility();
        }
        loadShares(true);
    }

}

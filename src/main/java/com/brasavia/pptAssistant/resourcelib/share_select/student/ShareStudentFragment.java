/*
 * Loads the teacher's classes into one flat list of group headers each followed by its classes,
 * shows it through ShareStudentAdapter, and on the send button posts one share record per selected
 * class. classItems is shared state: onRefresh rebuilds it in place and share reads the selection
 * from it. A successful post broadcasts a ShareEvent and closes the hosting activity.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassTypeBean;
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse;
import com.brasavia.pptAssistant.resourcelib.share.ShareEvent;
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment;
import com.brasavia.pptAssistant.resourcelib.share_select.student.bean.ShareStudentRequestModel;
import com.brasavia.pptAssistant.resourcelib.share_select.student.view.ShareTagView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布给学生：the teacher's classes grouped by class type; the chosen classes get a share record of
 * the resource (addShareRecord) with the chosen scene.
 */
public class ShareStudentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Final and handed to the adapter, so each reload must clear and refill this same list and
     * then call notifyDataSetChanged.
     */
    private final List<MultiItemEntity> classItems = new ArrayList<>();
    private ShareStudentAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_select_student;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.rv_classList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShareStudentAdapter(classItems);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.tv_send).setOnClickListener(v -> share());
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Requests the class list for the current user; doFinally stops the spinner on success and
        // error alike, and RxLife ties the request to this fragment's lifecycle.
        HttpOkGoHelper.get(ApiUrls.getTeacherClassList())
                .addParam("userId", UserSession.getUserId())
                .toObservable(TeacherListResponse.class)
                .compose(RxTransformers.switchSchedulers())
                .doFinally(() -> refreshLayout.setRefreshing(false))
                .as(RxLife.as(this))
                .subscribe(response -> {
                    // Clearing first keeps a repeated refresh from duplicating rows;
                    // administrative classes are added before teaching classes.
                    classItems.clear();
                    addGroup("行政班", response.getData().getXzList());
                    addGroup("教学班", response.getData().getFcList());
                    adapter.notifyDataSetChanged();
                    // The empty view shows only when both groups were skipped, for example when
                    // both lists are null or empty.
                    findViewById(R.id.emptyView).setVisibility(classItems.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> ToastUtils.showMessage(throwable.getMessage()));
    }

    /**
     * A null or empty group adds nothing, not even a header; otherwise the header goes in already
     * expanded and its classes follow right after it.
     */
    private void addGroup(String classType, List<SendSelectClassBean> classes) {
        if (classes == null || classes.isEmpty()) {
            return;
        }
        SendSelectClassTypeBean header = new SendSelectClassTypeBean(classType, false, classes);
        header.setExpanded(true);
        classItems.add(header);
        classItems.addAll(classes);
    }

    /**
     * Sends one record per chosen class; with no class chosen nothing is sent.
     */
    void share() {
        ShareSelectMainFragment parent = (ShareSelectMainFragment) getParentFragment();
        // With no parent fragment the resource id falls back to an empty string.
        String resourceId = parent == null ? "" : parent.getResourceId();
        List<ShareStudentRequestModel> records = new ArrayList<>();
        // Only class rows can be chosen, since headers fail the instanceof test; each selected
        // class yields one record.
        for (MultiItemEntity item : classItems) {
            if (item instanceof SendSelectClassBean && ((SendSelectClassBean) item).isSelected()) {
                ShareStudentRequestModel record = new ShareStudentRequestModel();
                record.setClassId(((SendSelectClassBean) item).getId());
                record.setCreateUserId(UserSession.getUserId());
                record.setObjectId(resourceId);
                record.setShareType(1);
                record.setType(2);
                records.add(record);
            }
        }
        if (records.isEmpty()) {
            ToastUtils.showMessage("请先选择要分享的班级");
            return;
        }
        ShareTagView tagView = findViewById(R.id.mSingleTypeView);
        // type is "1" when the parent reports a micro-lesson and "0" otherwise, including with no
        // parent; recordList sends all records as one JSON array, and tag is the scene picked in
        // ShareTagView.
        HttpOkGoHelper.post(ApiUrls.addShareRecord())
                .addParam("objectId", resourceId)
                .addParam("type", parent != null && parent.isMicro() ? "1" : "0")
                .addParam("recordList", GsonUtil.toJson(records))
                .addParam("userId", UserSession.getUserId())
                .addParam("shareAllClass", "-1")
                .addParam("lookTime", "")
                .addParam("tag", tagView.getSelectedTag())
                .toObservable(ApiResponse.class)
                .compose(RxTransformers.switchSchedulers())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    ToastUtils.showMessage("分享成功");
                    // ShareEvent is posted without setAllSubject, so shouldRefreshUnified stays
                    // false and listeners only reload the list.
                    EventBus.getDefault().post(new ShareEvent());
                    _mActivity.finish();
                }, throwable -> ToastUtils.showMessage(throwable.getMessage()));
    }
}

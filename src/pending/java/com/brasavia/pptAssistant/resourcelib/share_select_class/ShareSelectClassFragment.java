/*
 * Lets the user pick classes, and optionally single students, to share a micro lesson or a
 * courseware item with, and then posts the share. After the enter animation, loadClasses fetches
 * the user's role once and caches it. It then loads either the leader class list or the teacher
 * class list, depending on the all-subject switch, groups the classes under headers and expands
 * them. Selection lives on the SendSelectClassBean objects, which the adapter toggles. The send
 * button turns the selected classes and students into one JSON record list for a single request.
 * Success posts a ShareEvent and closes the activity.
 */
package com.brasavia.pptAssistant.resourcelib.share_select_class;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.send.dialog.TimePickerDialog;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassTypeBean;
import com.brasavia.pptAssistant.homework.send.bean.TeacherListResponseBean;
import com.brasavia.pptAssistant.homework.send.bean.UserRoleResponseBean;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;
import com.brasavia.pptAssistant.resourcelib.share.ShareEvent;
import com.brasavia.pptAssistant.resourcelib.share_select_class.bean.ShareToClassRequestBean;
import com.brasavia.pptAssistant.resourcelib.share_select_class.bean.ShareToClassResponseBean;
import com.brasavia.pptAssistant.selectstudent.SendSelectStudentFragment;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareSelectClassFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Matched in onFragmentResult to take the student list returned by SendSelectStudentFragment.
     */
    private static final int REQUEST_CODE_SELECT_STUDENT = 0x0071;
    /**
     * Given to the adapter at construction. loadClasses clears it, and the send handler scans it
     * for selected class rows.
     */
    private List<MultiItemEntity> classItems = new ArrayList<>();
    private ShareSelectClassAdapter shareAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Disposable loadDisposable;
    /**
     * While this request has not been disposed, shareToClass ignores further calls, so repeated
     * taps on send do not post twice.
     */
    private Disposable shareDisposable;
    private String resourceId;
    /**
     * 1 for a micro lesson, 2 otherwise. It is sent as the resource type and also picks the report
     * codes.
     */
    private int shareType;
    /**
     * Cached after the first role request so later loads skip that call.
     */
    private UserRoleResponseBean userRole;
    private List<CStudentEntity> selectedStudents = new ArrayList<>();
    private TextView studentCountText;
    private View emptyView;
    private View appointStudentLayout;
    private Switch sendToSchoolSwitch;
    private View gradeSelectLayout;
    private TextView gradeText;
    private View sendAllSubjectLayout;
    private Switch sendAllSubjectSwitch;
    private TextView sendTimeText;
    /**
     * Empty means share now. Otherwise it holds a time in DATE_PATTERN form chosen in the picker.
     */
    private String lookTime = "";

    public static ShareSelectClassFragment newInstance(String resourceId, boolean isMicro) {
        Bundle args = new Bundle();
        args.putString("KEY_RESOURCE_ID", resourceId);
        args.putBoolean("KEY_IS_MICRO", isMicro);

        ShareSelectClassFragment fragment = new ShareSelectClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_share_select_class;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            resourceId = getArguments().getString("KEY_RESOURCE_ID");
            // If no arguments are set, resourceId stays null and shareType stays 0, which the
            // label below treats as courseware.
            shareType = getArguments().getBoolean("KEY_IS_MICRO", true) ? 1 : 2;
        }
        RecyclerView recyclerView = findViewById(R.id.rv_classList);
        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        studentCountText = findViewById(R.id.tv_student_count);
        TextView textView = findViewById(R.id.tv_share_to);
        emptyView = findViewById(R.id.emptyView);
        appointStudentLayout = findViewById(R.id.ll_appoint_student);
        sendAllSubjectLayout = findViewById(R.id.cl_send_all_subject);
        sendAllSubjectSwitch = findViewById(R.id.sw_send_all_subject);
        sendTimeText = findViewById(R.id.tv_send_time);
        sendToSchoolSwitch = findViewById(R.id.sw_send_to_school);
        gradeSelectLayout = findViewById(R.id.cl_select_grade);
        gradeText = findViewById(R.id.tv_select_grade);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        sendAllSubjectSwitch.setOnCheckedChangeListener(this);
        sendTimeText.setOnClickListener(this);
        sendToSchoolSwitch.setOnCheckedChangeListener(this);
        gradeText.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        shareAdapter = new ShareSelectClassAdapter(classItems);
        // Whenever a class is toggled, either way, any picked students from that class are
        // dropped. For example, if one student from class "c1" was picked and the c1 row is
        // tapped, that student is removed and the count falls by one.
        shareAdapter.setOnSelectListener((s) -> {
            List<CStudentEntity> removeStudents = new ArrayList<>();
            if (selectedStudents != null) {
                for (CStudentEntity student : selectedStudents) {
                    if (student.getClassid().equals(s.getId())) {
                        removeStudents.add(student);
                    }
                }
                selectedStudents.removeAll(removeStudents);
            }

            updateStudentCount(selectedStudents);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        appointStudentLayout.setOnClickListener(this);
        recyclerView.setAdapter(shareAdapter);
        if (shareType == 1) {
            textView.setText("将微课分享到：");
        } else {
            textView.setText("将课件分享到：");
        }
        updateStudentCount(selectedStudents);
    }

    private void loadClasses(boolean isAllSubject) {
        // A call made while a load is running cancels that load and starts one for isAllSubject.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // The old rows are cleared before the request so stale classes do not stay on screen while
        // loading.
        swipeRefreshLayout.setRefreshing(true);
        classItems.clear();
        shareAdapter.replaceData(classItems);
        // The seed value only starts the chain, so the first step can choose between a role
        // request and the cached userRole.
        loadDisposable = Observable.just(1).flatMap(flatFun -> {
            if (userRole == null) {
                return HttpOkGoHelper.get(ApiUrls.getUserRole()).addParam("userId", UserSession.getUserId()).addParam("roleType",
                        "2").toObservable(UserRoleResponseBean.class).compose(RxTransformers.applySchedulers());
            } else {
                return Observable.just(userRole).compose(RxTransformers.applySchedulers());

            }
        }).flatMap(response -> {
            userRole = response;
            // The all-subject row is shown only when the role data has at least one entry. The
            // leader request below reads its school, year and subject from the first entry only.
            if (response.getData().size() > 0) {
                sendAllSubjectLayout.setVisibility(View.VISIBLE);
            } else {
                sendAllSubjectLayout.setVisibility(View.GONE);
            }
            shareAdapter.notifyDataSetChanged();
            return (isAllSubject ? HttpOkGoHelper.get(ApiUrls.getLeaderClassList()).addParam("schoolId", response.getData().get(0).getSchool_id())
                    .addParam("year", "" + response.getData().get(0).getYear()).addParam("subjectId", response.getData().get(0).getSubject_id()) : HttpOkGoHelper.get(ApiUrls.getTeacherClassList()).addParam("userId", UserSession.getUserId()))
                    .toObservable(TeacherListResponseBean.class).compose(RxTransformers.applySchedulers());
        }).flatMap(response -> {
            List<MultiItemEntity> classes = new ArrayList<>();
            List<SendSelectClassBean> xzList = response.getData().getXzList();
            List<SendSelectClassBean> fcList = response.getData().getFcList();
            // A header is added only for a non-empty group. It starts selected only if every class
            // in the group is already selected, the same rule the adapter applies on taps.
            if (!xzList.isEmpty()) {
                SendSelectClassTypeBean headerBean = new SendSelectClassTypeBean("行政班", false);
                headerBean.setSubItems(xzList);

                boolean isAllSelected = true;
                for (SendSelectClassBean bean : xzList) {
                    if (!bean.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                headerBean.setSelected(isAllSelected);
                classes.add(headerBean);
            }
            if (!fcList.isEmpty()) {
                SendSelectClassTypeBean headerBean = new SendSelectClassTypeBean("分层班", false);
                headerBean.setSubItems(fcList);
                boolean isAllSelected = true;
                for (SendSelectClassBean bean : fcList) {
                    if (!bean.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                headerBean.setSelected(isAllSelected);
                classes.add(headerBean);
            }
            return Observable.just(classes);

        }).compose(RxTransformers.applySchedulers()).doFinally(() -> {
            showEmptyView(shareAdapter.getItemCount() < 1);
            swipeRefreshLayout.setRefreshing(false);
        }).as(RxLife.as(this)).subscribe(items -> {
            shareAdapter.replaceData(items);
            // Expanding puts each header's classes in the list as rows beneath it. Without this,
            // only the headers would show.
            shareAdapter.expandAll();
        }, throwable -> {
            if (throwable instanceof NetWorkThrowable) {
                ToastUtils.showShort("网络异常，请检查网络后重试");
            } else {
                ToastUtils.showShort(throwable.toString());
            }
        });
    }

    /**
     * A null or empty list shows a count of 0.
     */
    private void updateStudentCount(List<CStudentEntity> students) {
        if (students != null && students.size() > 0) {
            studentCountText.setText(String.format(Locale.CHINA, "指定学生(%d人)", students.size()));
        } else {
            studentCountText.setText("指定学生(0人)");
        }
    }

    private void shareToClass(String objectId, int type, String recordList, String userId, boolean useJoinClass) {
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            return;
        }
        String lookTimeStr = "";
        if (!TextUtils.isEmpty(lookTime)) {
            // The picker gives minutes only, so seconds are appended. For example, "08:30" at the
            // end becomes "08:30:00". An empty lookTime is sent as an empty string.
            lookTimeStr = lookTime + ":00";
        }
        // createType is "1" when the all-subject switch is on and "0" otherwise, and shareAllClass
        // is always "-1".
        shareDisposable = HttpOkGoHelper.post(ApiUrls.addShareRecord()).addParam("objectId", objectId)
                .addParam("type", String.valueOf(type)).addParam("recordList", recordList)
                .addParam("userId", userId).addParam("shareAllClass", "-1").addParam("lookTime", lookTimeStr)
                .addParam("createType", useJoinClass ? "1" : "0")
                .toObservable(ShareToClassResponseBean.class).compose(RxTransformers.applySchedulers()).as(RxLife.as(this)).subscribe(
                        result -> {
                            ToastUtils.showShort("分享成功");
                            // The ShareEvent carries the all-subject flag. The host activity is
                            // finished right after.
                            EventBus.getDefault().post(new ShareEvent().setAllSubject(useJoinClass));
                            _mActivity.finish();
                            // Type 1 reports under "009"/"0045" and other types under
                            // "010"/"0048", with the response code embedded in an escaped JSON
                            // string. The failure path reports 0 instead.
                            ReportUtils.report("03", type == 1 ? "009" : "010", type == 1 ? "0045" : "0048", String.format("{\\\"success\\\": \\\"%s\\\"}", result.code));
                        },
                        throwable -> {
                            if (throwable instanceof NetWorkThrowable) {
                                ToastUtils.showShort("网络异常，请检查网络后重试");
                            } else {
                                ToastUtils.showShort(throwable.toString());

                            }
                            LogUtils.log("分享失败" + throwable.getMessage());
                            ReportUtils.report("03", type == 1 ? "009" : "010", type == 1 ? "0045" : "0048", String.format("{\\\"success\\\": \\\"%s\\\"}", 0));

                        }
                );
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning all-subject on hides the student picker row, and either way the class list is
        // reloaded from the matching source.
        if (buttonView.getId() == R.id.sw_send_all_subject) {
            appointStudentLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            loadClasses(isChecked);
        } else if (buttonView.getId() == R.id.sw_send_to_school) {
            // This switch only shows or hides the grade row here.
            if (isChecked) {
                gradeSelectLayout.setVisibility(View.VISIBLE);
            } else {
                gradeSelectLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            _mActivity.finish();
        } else if (v.getId() == R.id.ll_appoint_student) {
            // Gathers the classes under every header, of both class types, collapses each one, and
            // hands them with the current picks to the student picker.
            List<SendSelectClassBean> xzList = new ArrayList<>();
            for (MultiItemEntity bean : shareAdapter.getData()) {
                if (bean.getItemType() == ShareSelectClassAdapter.ITEM_TYPE_HEADER) {
                    xzList.addAll(((SendSelectClassTypeBean) bean).getSubItems());
                }
            }
            for (SendSelectClassBean sendSelectClassBean : xzList) {
                sendSelectClassBean.setExpanded(false);
            }
            startForResult(SendSelectStudentFragment.newInstance(2, xzList, selectedStudents), REQUEST_CODE_SELECT_STUDENT);
        } else if (v.getId() == R.id.tv_send) {
            // No rows means no classes were loaded, so there is nothing to share.
            if (shareAdapter.getItemCount() < 1) {
                ToastUtils.showShort("没有可以分享的班级");
                return;
            }
            String userId = UserSession.getUserId();
            List<ShareToClassRequestBean> shareBeans = new ArrayList<>();
            // One record with share type 1 is added per selected class row. The student loop below
            // adds one record with share type 2 per picked student, carrying that student's class
            // and id. For example, 2 classes and 3 students give 5 records.
            for (MultiItemEntity bean : classItems) {
                if (bean.getItemType() == ShareSelectClassAdapter.ITEM_TYPE_BODY) {
                    SendSelectClassBean body = (SendSelectClassBean) bean;
                    if (body.isSelected()) {
                        ShareToClassRequestBean shareBean = new ShareToClassRequestBean();
                        shareBean.setClassId(body.getId());
                        shareBean.setCreateUserId(userId);
                        shareBean.setObjectId(resourceId);
                        shareBean.setType(shareType);
                        shareBean.setShareType(1);
                        shareBeans.add(shareBean);
                    }
                }
            }
            for (CStudentEntity student : selectedStudents) {
                ShareToClassRequestBean shareBean = new ShareToClassRequestBean();
                shareBean.setClassId(student.getClassid());
                shareBean.setCreateUserId(userId);
                shareBean.setObjectId(resourceId);
                shareBean.setType(shareType);
                shareBean.setUserId(student.getId());
                shareBean.setShareType(2);
                shareBeans.add(shareBean);
            }
            if (shareBeans.size() > 0) {
                shareToClass(resourceId, shareType, GsonUtil.toJson(shareBeans), userId, sendAllSubjectSwitch.isChecked());
            } else {
                ToastUtils.showShort("请先选择要分享的班级");
            }
        } else if (v.getId() == R.id.tv_send_time) {
            // The picker opens at the current time when no time is set yet, and at the chosen time
            // otherwise.
            if (TextUtils.isEmpty(lookTime)) {
                showTimePicker(TimeUtils.getNowString(DATE_PATTERN));
            } else {
                showTimePicker(lookTime);
            }
        } else if (v.getId() == R.id.tv_select_grade) {

        }
    }

    /**
     * Seeds the picker from the given text, falling back to now when the text is empty or fails to
     * parse. The earliest date offered is set to now.
     */
    private void showTimePicker(String lookTime) {
        Calendar startCalendar = Calendar.getInstance();
        Date date = TimeUtils.getNowDate();
        if (TextUtils.isEmpty(lookTime)) {
            startCalendar.setTime(date);
        } else {
            try {
                startCalendar.setTime(TimeUtils.string2Date(lookTime, DATE_PATTERN));
            } catch (Exception e) {
                startCalendar.setTime(date);
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        TimePickerDialog pvTime = new TimePickerDialog.Builder(mContext)
                .setTitle("选择分享时间")
                .setStartDate(calendar)
                .setSelectedDate(startCalendar)
                .build();
        // Only the picked time is stored. The share request reads it when send is tapped.
        pvTime.setOnTimeSelectListener((date1, v) -> {
            String currentTime = TimeUtils.date2String(date1, DATE_PATTERN);
            // a time already in the past means share immediately
            if (date1.before(new Date())) {
                sendTimeText.setText("立即分享");
                this.lookTime = "";
            } else {
                sendTimeText.setText(currentTime);
                this.lookTime = currentTime;
            }
        });
        if (pvTime.isShowing()) {
            pvTime.dismiss();
        }
        pvTime.show();
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        loadClasses(false);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the standard OK result. The picked students replace the previous picks entirely,
        // read from JSON under "HOME_WORK_STUDENT_LIST".
        if (requestCode == REQUEST_CODE_SELECT_STUDENT && resultCode == -1) {
            String dataJson = data.getString("HOME_WORK_STUDENT_LIST");
            selectedStudents.clear();
            selectedStudents.addAll(GsonUtil.jsonToList(dataJson, CStudentEntity.class));
            updateStudentCount(selectedStudents);
            ReportUtils.report("03", shareType == 1 ? "009" : "010", shareType == 1 ? "0088" : "0089", "");
        }
    }

    public void showEmptyView(boolean show) {
        // The tip text is set again on each call before the empty view is shown or hidden.
        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText("暂无可分享班级");
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        loadClasses(sendAllSubjectSwitch.isChecked());
    }
}

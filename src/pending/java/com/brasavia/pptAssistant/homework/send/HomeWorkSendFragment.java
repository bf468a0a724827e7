/*
 * Lets a teacher pick target classes or students, the send time, the deadline, when answers are
 * released, the grading mode and visibility for a homework, then submits it through
 * HomeWorkApi.sendHomeWork. The homework arrives as JSON in the arguments and initView parses it.
 * When the enter animation ends, loadHomeWork fetches the draft or work detail if no homework was
 * passed, and bindHomeWork fills the views and starts loadClassList. The three time TextViews hold
 * either a fixed label or a "yyyy-MM-dd HH:mm" string, and submitHomeWork reads that text back to
 * decide the send type, the answer type and the validation. Chosen students come back through
 * onFragmentResult into the homework's student list, which the class adapter's select listener
 * also trims.
 */
package com.brasavia.pptAssistant.homework.send;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.InputFilterUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkFragment;
import com.brasavia.pptAssistant.homework.HomeWorkState;
import com.brasavia.pptAssistant.homework.create.HomeWorkApi;
import com.brasavia.pptAssistant.homework.create.HomeWorkCreateMainFragment;
import com.brasavia.pptAssistant.homework.custom.HomeWorkCustomFragment;
import com.brasavia.pptAssistant.homework.custom.ScoreFormatter;
import com.brasavia.pptAssistant.homework.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.school.SchoolPermissionUtils;
import com.brasavia.pptAssistant.homework.send.adapter.HomeWorkSendAdapter;
import com.brasavia.pptAssistant.homework.send.bean.SendHomeWorkRequestBean;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassTypeBean;
import com.brasavia.pptAssistant.homework.send.bean.TeacherListResponseBean;
import com.brasavia.pptAssistant.homework.send.bean.UserRoleResponseBean;
import com.brasavia.pptAssistant.homework.send.picker.TimePickerDialog;
import com.brasavia.pptAssistant.homework.tiku.HomeWorkTikuHelper;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;
import com.brasavia.pptAssistant.selectstudent.SendSelectStudentFragment;
import com.brasavia.pptAssistant.widget.ActionSheetDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the tappable rows and buttons set up in initView, and as the
 * checked-change listener of the send-to-all-subject-teachers switch.
 */
public class HomeWorkSendFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code passed to startForResult when SendSelectStudentFragment opens; onFragmentResult
     * only handles results that carry this code.
     */
    public static final int REQUEST_CODE_SELECT_STUDENT = 112;
    private EditText homeWorkNameEdit;
    /**
     * Holds either the "立即发送" label or a chosen time in DATE_TIME_FORMAT; submitHomeWork derives
     * sendType from whether the text equals that label.
     */
    private TextView sendTimeView;
    /**
     * Holds one of the labels "学生提交后" or "截止时间", or a custom time; submitHomeWork maps these by
     * their text to answerType 0, 1 or 2.
     */
    private TextView showAnswerTimeView;
    /**
     * Set only to DATE_TIME_FORMAT strings (the next-day default, the homework's endtime or a
     * picked time), which submitHomeWork parses back into a Date.
     */
    private TextView endTimeView;
    //是否发给全部科任老师
    private Switch sendAllSubjectSwitch;

    /**
     * Made visible only when the user-role request returns at least one role entry, so the switch
     * inside can only be reached by users who have such an entry.
     */
    private View sendAllSubjectLayout;
    /**
     * Hidden while the send-to-all-subject switch is on; see onCheckedChanged.
     */
    private View appointStudentView;
    private View correctTypeView;
    private View openToStudentView;

    private TextView studentCountView;

    private TextView correctTypeText;

    /**
     * Holds the in-flight send request; a tap on send while it is not yet disposed is ignored, and
     * onStop disposes it.
     */
    private Disposable sendDisposable;
    /**
     * Holds the in-flight class-list load; each loadClassList call replaces it, and retry and
     * onStop dispose it.
     */
    private Disposable loadDisposable;
    /**
     * True when draftState is 1 or 5. It locks the title, the send time and the all-subject
     * switch, and it skips the time checks in submitHomeWork.
     */
    private boolean readOnly;

    /**
     * 是否允许迟交
     */
    private Switch allowLateSubmitSwitch;

    private TextView openToStudentText;
    //0 教师 1 班级 2 学生
    private int correctType;
    //作业查看权限 0 优秀作业 1 所有作业 2 禁止查看全班作业
    private int permissionType;

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Holds group headers (item type 0, SendSelectClassTypeBean) and, once expanded, their classes
     * (item type 1, SendSelectClassBean) in one flat list.
     */
    private HomeWorkSendAdapter adapter;
    private View retryView;
    /**
     * Caches the role response; loadClassList requests it only while this is null, so toggling the
     * switch or retrying reuses it.
     */
    private UserRoleResponseBean userRole;
    /**
     * Parsed from the arguments in initView or fetched by loadHomeWork; its student list is the
     * shared record of the students chosen one by one.
     */
    private HomeWorkBean homeWork;
    private View emptyTipView;
    //作业所处草稿箱类型
    private int draftState = 2;
    private boolean isTiku;
    //是否为转发
    private boolean isForward;
    //发送的草稿箱ID
    private String draftId;

    /**
     * Only one class load runs at a time; a call made while one is in flight cancels it. The role
     * is fetched once and cached in userRole. With showAll and a role entry, classes come from the first role
     * entry's school, year and subject; otherwise the user's own classes are listed.
     */
    private void loadClassList(boolean showAll) {
        if (loadDisposable != null && !loadDisposable.isDisposed())
            loadDisposable.dispose();
        // The loader shown here is dismissed in doFinally, which runs on success, on error and on
        // disposal, so a cancelled load does not leave it on screen.
        showLoadView(true);
        loadDisposable = Observable.just(1)
                .flatMap(integer -> {
                    if (userRole == null) {
                        return //获取用户角色
                                HttpOkGoHelper.get(ApiUrls.getUserRole())
                                        .addParam("userId", UserSession.getUserId())
                                        .addParam("roleType", "2")
                                        .toObservable(UserRoleResponseBean.class)
                                        .compose(RxTransformers.ioToMain());
                    } else {
                        return Observable.just(userRole).compose(RxTransformers.ioToMain());
                    }
                })
                .flatMap(roleData -> {
                    // Storing the response here means later loads skip the role request.
                    userRole = roleData;
                    if (roleData.getData().size() > 0) {
                        sendAllSubjectLayout.setVisibility(View.VISIBLE);
                    } else {
                        sendAllSubjectLayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    return (showAll && roleData.getData().size() > 0 ? HttpOkGoHelper.get(ApiUrls.getLeaderClassList())
                            .addParam("schoolId", roleData.getData().get(0).getSchool_id())
                            .addParam("year", "" + roleData.getData().get(0).getYear())
                            .addParam("subjectId", roleData.getData().get(0).getSubject_id()) : HttpOkGoHelper.get(ApiUrls.getTeacherClassList()).addParam("userId", UserSession.getUserId())).toObservable(TeacherListResponseBean.class).compose(RxTransformers.ioToMain());
                })
                .flatMap(classBean -> {
                    List<SendSelectClassTypeBean> dataList = new ArrayList<>();
                    List<SendSelectClassBean> xzList = classBean.getData().getXzList();
                    List<SendSelectClassBean> fcList = classBean.getData().getFcList();
                    // Pre-selects classes whose id appears in the homework's classIds, so an
                    // edited draft shows its earlier targets; without classIds each class keeps
                    // the selected flag it was parsed with.
                    if (homeWork.getClassIds() != null && !homeWork.getClassIds().isEmpty()) {
                        for (SendSelectClassBean sendSelectClassBean : xzList) {
                            if (homeWork.getClassIds().contains(sendSelectClassBean.getId())) {
                                sendSelectClassBean.setSelected(true);
                            }
                        }
                        for (SendSelectClassBean sendSelectClassBean : fcList) {
                            if (homeWork.getClassIds().contains(sendSelectClassBean.getId())) {
                                sendSelectClassBean.setSelected(true);
                            }
                        }
                    }

                    // A "行政班" header is added only for a non-empty list, and it counts as selected
                    // only when every class under it is selected. For example, three classes with
                    // two selected give an unselected header.
                    if (!xzList.isEmpty()) {
                        SendSelectClassTypeBean sendSelectClassTypeBean = new SendSelectClassTypeBean("行政班", false);
                        sendSelectClassTypeBean.setSubItems(xzList);
                        boolean isSelected = true;
                        for (SendSelectClassBean sendSelectClassBean : xzList) {
                            if (!sendSelectClassBean.isSelected()) {
                                isSelected = false;
                                break;
                            }
                        }
                        sendSelectClassTypeBean.setSelected(isSelected);
                        dataList.add(sendSelectClassTypeBean);
                    }
                    // The same rule applies to the "分层班" list, so dataList holds zero, one or two
                    // headers, in that order.
                    if (!fcList.isEmpty()) {
                        SendSelectClassTypeBean sendSelectClassTypeBean = new SendSelectClassTypeBean("分层班", false);
                        sendSelectClassTypeBean.setSubItems(fcList);
                        boolean isSelected = true;
                        for (SendSelectClassBean sendSelectClassBean : fcList) {
                            if (!sendSelectClassBean.isSelected()) {
                                isSelected = false;
                                break;
                            }
                        }
                        sendSelectClassTypeBean.setSelected(isSelected);
                        dataList.add(sendSelectClassTypeBean);
                    }

                    return Observable.just(dataList);
                }).compose(RxTransformers.ioToMain())
                .doFinally(() -> showLoadView(false))
                .subscribe(dataList -> {
                    // expandAll turns the headers' sub items into rows, which submitHomeWork and
                    // onFragmentResult later find by item type 1.
                    adapter.replaceData(dataList);
                    adapter.expandAll();
                    retryView.setVisibility(View.GONE);
                    // The empty tip shows only when no header was built, which means both class
                    // lists were empty.
                    emptyTipView.setVisibility(adapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // On failure the list keeps its previous data and the retry view appears;
                    // retry reruns loadHomeWork, which rebinds the homework and reloads the
                    // classes.
                    ToastUtils.showShort(throwable.getMessage());
                    retryView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Returns 08:00 on the calendar day after now, formatted with DATE_TIME_FORMAT, which drops
     * the seconds that are not cleared. For example, 22:15 gives 08:00 the next day, and
     * Calendar.add rolls the last day of a month into the first day of the next.
     */
    private String getNextDayEightAm(Date now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        return TimeUtils.formatDate(calendar.getTime(), DATE_TIME_FORMAT);
    }

    /**
     * Fetches only when no homework is held yet: draftState 2 reads the draft detail and any other
     * state reads the work detail, both keyed by draftId. A response code other than 1 becomes an
     * error with the server message, and a null parse result becomes the "数据获取失败" error. A
     * homework that is already held is rebound as it is, so retry repeats bindHomeWork and the
     * class load.
     */
    private void loadHomeWork(String draftId) {
        Observable.just(1)
                .flatMap(integer -> {
                    if (homeWork == null) {
                        return (draftState == 2 ? HomeWorkApi.getDraftDetail(isTiku, draftId) : HomeWorkApi.getWorkDetail(isTiku, draftId))
                                .flatMap(draftBeanHttpResponse -> {
                            if (draftBeanHttpResponse.getCode() == 1) {
                                HomeWorkBean homeWorkBean = ScoreFormatter.parseHomeWork(draftBeanHttpResponse.getData().getWorkJson());
                                if (homeWorkBean != null) {
                                    return Observable.just(homeWorkBean);
                                } else {
                                    return Observable.error(new Exception("数据获取失败"));
                                }
                            } else {
                                return Observable.error(new Exception(draftBeanHttpResponse.getMsg()));
                            }
                        });
                    }
                    return Observable.just(homeWork);
                })
                .subscribe(homeWork -> {
                    this.homeWork = homeWork;
                    bindHomeWork(homeWork);
                    retryView.setVisibility(View.GONE);
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                    retryView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Packs every input into a Bundle; the homework travels as a JSON string that initView parses
     * back, and initView falls back to draftState 2 and an empty draftId when keys are missing.
     */
    public static HomeWorkSendFragment newInstance(int draftBoxType, String draftId, boolean isTiku, boolean isForward, HomeWorkBean homeWork) {
        Bundle args = new Bundle();
        args.putString("HOME_WORK_JSON", GsonUtil.toJson(homeWork));
        args.putInt("HOME_WORK_DRAFT_STATE", draftBoxType);
        args.putBoolean("HOME_WORK_IS_TIKU", isTiku);
        args.putBoolean("HOME_WORK_IS_FORWARD", isForward);
        args.putString("HOME_WORK_DRAFT_ID", draftId);
        HomeWorkSendFragment fragment = new HomeWorkSendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the number of students chosen one by one; null and empty both show zero. For example,
     * four entries show "指定学生(4人)".
     */
    private void updateStudentCount(List<CStudentEntity> list) {
        if (list != null && list.size() > 0) {
            studentCountView.setText(String.format(Locale.CHINA, "指定学生(%d人)", list.size()));
        } else {
            studentCountView.setText("指定学生(0人)");
        }
    }

    /**
     * Fills each setting view from the homework, then starts loadClassList with the switch state
     * and shows the chosen-student count. For draftState 2 the stored times are ignored: the send
     * becomes immediate, the deadline becomes 08:00 the next day, and answers show after
     * submission.
     */
    private void bindHomeWork(HomeWorkBean homeWork) {
        if (draftState == 2) {
            sendTimeView.setText("立即发送");
            endTimeView.setText(getNextDayEightAm(new Date()));
            showAnswerTimeView.setText("学生提交后");
        } else {
            String fDate = TimeUtils.formatTime(homeWork.getSendTime(), DATE_TIME_FORMAT);
            // sendType 1 shows the immediate label even when sendTime holds a value.
            sendTimeView.setText(homeWork.getSendType() == 1 ? "立即发送" : fDate);
            String eDate = TimeUtils.formatTime(homeWork.getEndtime(), DATE_TIME_FORMAT);
            endTimeView.setText(eDate);
            //答案公布时间类型  0 提交后 1 截止时间 2 自定义时间
            switch (homeWork.getAnswerType()) {
                case "0":
                    showAnswerTimeView.setText("学生提交后");
                    break;
                case "1":
                    showAnswerTimeView.setText("截止时间");
                    break;
                case "2":
                    String sDate = TimeUtils.formatTime(homeWork.getAnwsertime(), DATE_TIME_FORMAT);
                    showAnswerTimeView.setText(sDate);
                    break;
            }
        }
        // The stored title is kept when a draft id exists, the state is not 2, the homework is
        // forwarded or it is school homework. Otherwise a default title is proposed: today's
        // "MM月dd日" date, then the user name, then "作业".
        if (!TextUtils.isEmpty(draftId) || draftState != 2 || isForward || SchoolPermissionUtils.isSchoolHomeWork(homeWork.getHwTypeCode())) {
            homeWorkNameEdit.setText(String.valueOf(homeWork.getTitle()));
        } else {
            homeWorkNameEdit.setText(String.format("%s%s作业", TimeUtils.getNowString("MM月dd日"), UserSession.getUserName()));
        }
        permissionType = homeWork.getPermissionType();
        int[] array = new int[]{R.string.home_work_open_to_student_excellent, R.string.home_work_open_to_student_all, R.string.home_work_open_to_student_none};
        // The lookup relies on permissionType being 0, 1 or 2, in the same order as the items in
        // showOpenToStudentDialog.
        openToStudentText.setText(getString(array[permissionType]));
        // Checked only for creatType 2 with no leaderWorkId; submitHomeWork maps the switch back
        // to creatType "2" or "1". If this changes the state, onCheckedChanged starts its own
        // class load, which the loadClassList call below then cancels and replaces.
        sendAllSubjectSwitch.setChecked(homeWork.getCreatType() == 2 && TextUtils.isEmpty(homeWork.getLeaderWorkId()));
        correctType = homeWork.getCorrectType();
        // Scans the question groups until the first objective type. Tiku homework is checked by
        // the tiku helper with its type code, and other homework by ScoreFormatter.
        boolean hasObj = false;
        if(homeWork.getQuesdatas() != null) {
            Iterator<BigQuesBean> iterator = homeWork.getQuesdatas().iterator();
            while (iterator.hasNext()) {
                if ((isTiku ? HomeWorkTikuHelper.isObj(homeWork.getHwTypeCode(), iterator.next().getTypeid()) : ScoreFormatter.isObjective(iterator.next().getTypeid()))) {
                    hasObj = true;
                    break;
                }
            }
        }
        // The grading-mode row is offered only when an objective question exists, but correctType
        // is still sent to the server either way.
        if (hasObj) {
            correctTypeView.setVisibility(View.VISIBLE);
            array = new int[]{R.string.home_work_correct_type_teacher, R.string.home_work_correct_type_class, R.string.home_work_correct_type_student};
            correctTypeText.setText(array[correctType]);
        } else {
            correctTypeView.setVisibility(View.GONE);
        }

        //获取班级列表
        loadClassList(sendAllSubjectSwitch.isChecked());

        //更新指定学生数量
        updateStudentCount(homeWork.getStuList());

        //是否禁止迟交 0允许迟交 1 禁止迟交
        allowLateSubmitSwitch.setChecked(homeWork.getAutoSubmit() == 0);
    }

    /**
     * Validates the title, the targets and the times, builds a SendHomeWorkRequestBean and sends
     * it. On success it clears the local caches, reports events, resets the custom editor for a
     * new non-tiku homework and pops back to HomeWorkFragment. Each failed check shows a toast and
     * returns before any request is made.
     */
    private void submitHomeWork() {
        String title = homeWorkNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入作业标题");
            return;
        }

        if (TextUtils.isEmpty(homeWork.getWorkId()) || isForward)
            homeWork.setCardId(StringUtils.generateId());//新作业或转发时生成新的cardid
        //发送类型 1 立即发送 0 定时发送
        int sendType = sendTimeView.getText().toString().equals("立即发送") ? 1 : 0;
        //发送类型设置为【立即发送】时，这个值传"";设置为【定时发布】时，这个值传时间"yyyy-MM-dd HH:mm"
        String sendTime = sendTimeView.getText().toString().equals("立即发送") ? "" : sendTimeView.getText().toString();
        List<String> classIds = new ArrayList<>();
        List<String> classNames = new ArrayList<>();
        int count = 0;
        // Sums the students and collects the ids and the "grade name + class name" only for
        // selected class rows (item type 1); header rows are skipped, so a group's own flag does
        // not count.
        for (MultiItemEntity obj : adapter.getData()) {
            if (obj.getItemType() == 1) {
                SendSelectClassBean sendSelectClassBean = (SendSelectClassBean) obj;
                if (sendSelectClassBean.isSelected()) {
                    count += sendSelectClassBean.getStudent_count();
                    classIds.add(sendSelectClassBean.getId());
                    classNames.add(sendSelectClassBean.getGradename() + sendSelectClassBean.getClass_name());
                }
            }
        }
        //未指定学生时检查所选班级
        if (homeWork.getStuList() == null || homeWork.getStuList().isEmpty()) {
            // For example, two selected classes with 30 and 0 students give a count of 30 and
            // pass, while selected classes that all have 0 students stop the send. Students chosen
            // one by one bypass both checks.
            if (classIds.isEmpty()) {
                ToastUtils.showShort("请先选择班级或学生");
                return;
            } else {
                if (count < 1) {
                    ToastUtils.showShort("所选班级暂无学生信息！");
                    return;
                }
            }
        }
        //答案公布时间类型  0 提交后 1 截止时间 2 自定义时间  answerType
        //自定义时间，这个时间大于等于发送时间，如果是设置的发布时间，不小于发布时间 anwsertime
        String showAnswerTime;
        int answerType;
        String temp = showAnswerTimeView.getText().toString();
        // For "学生提交后" the answer time sent is the send time: the current time for an immediate
        // send, otherwise the scheduled time text.
        if (Objects.equals(temp, "学生提交后")) {
            showAnswerTime = sendTimeView.getText().toString().equals("立即发送") ? TimeUtils.getNowString(DATE_TIME_FORMAT) : sendTimeView.getText().toString();
            answerType = 0;
        } else if (Objects.equals(temp, "截止时间")) {
            showAnswerTime = endTimeView.getText().toString();
            answerType = 1;
        } else {
            showAnswerTime = showAnswerTimeView.getText().toString();
            answerType = 2;
        }
        //截止时间，不能早于发送时间
        String endTime = endTimeView.getText().toString();
        // For an immediate send the check compares against the current time; for example, a
        // deadline of 09:00 is rejected when sending now at 10:00.
        Date sendDate = sendType == 1 ? new Date() : TimeUtils.parseDate(sendTimeView.getText().toString(), DATE_TIME_FORMAT);
        Date endDate = TimeUtils.parseDate(endTimeView.getText().toString(), DATE_TIME_FORMAT);
        // Read-only states skip both time checks, so their stored times are sent as shown.
        if (!readOnly) {
            if (endDate.before(sendDate)) {
                ToastUtils.showShort("截止时间不能早于发送时间");
                return;
            }
            // Only a custom answer time (type 2) is compared with the send date, because the other
            // types are derived from the send or end time.
            if (answerType == 2 && TimeUtils.parseDate(showAnswerTimeView.getText().toString(), DATE_TIME_FORMAT).before(sendDate)) {
                ToastUtils.showShort("答案公布时间不能早于发送时间");
                return;
            }
        }
        SendHomeWorkRequestBean requestBean = new SendHomeWorkRequestBean();
        //草稿时生成新的cardid，否则使用草稿ID；darftid是草稿ID
        if (draftState == 2)
            requestBean.setCardid(StringUtils.generateId());
        else
            requestBean.setCardid(draftId);
        requestBean.setDarftid(draftId);
        requestBean.setTitle(title);
        requestBean.setUid(UserSession.getUserId());
        requestBean.setDocids(homeWork.getDocids() == null ? "" : homeWork.getDocids());
        requestBean.setAnwserdocids(homeWork.getAnwserdocids() == null ? "" : homeWork.getAnwserdocids());
        requestBean.setQuesdatas(homeWork.getQuesdatas());
        if (isTiku) {
            requestBean.setHwTypeCode(homeWork.getHwTypeCode());
        }
        requestBean.setSendTime(sendTime);
        requestBean.setSendType(sendType);
        requestBean.setAnswerType(answerType);
        requestBean.setAnwsertime(showAnswerTime);
        requestBean.setEndtime(endTime);
        requestBean.setClasses(classIds);
        requestBean.setClassnames(classNames);
        requestBean.setStuList(homeWork.getStuList());
        String creatType = sendAllSubjectSwitch.isChecked() ? "2" : "1";
        String uid = UserSession.getUserId();
        String darftId = requestBean.getDarftid();
        String useCarId = requestBean.getCardid();
        // permissionType is sent as the teacherAuth string and correctType as its own parameter,
        // both as their index from 0 to 2.
        String teacherAuth = String.valueOf(permissionType);
        // A checked switch allows late submission and sends "0", and an unchecked one sends "1",
        // the inverse of how bindHomeWork reads autoSubmit.
        String autoSubmit = allowLateSubmitSwitch.isChecked() ? "0" : "1";
        // This guard comes after validation, so a tap during an in-flight send returns silently
        // without a toast.
        if (sendDisposable != null && !sendDisposable.isDisposed())
            return;
        setSubmitLoading(true);
        // Copied into an effectively final local because answerType is assigned in branches and
        // the success lambda captures it.
        int finalAnswerType = answerType;
        sendDisposable = HomeWorkApi.sendHomeWork(isTiku, GsonUtil.toJson(requestBean), uid, useCarId, darftId, creatType, String.valueOf(draftState), teacherAuth, String.valueOf(correctType), autoSubmit)
                .doFinally(() -> setSubmitLoading(false))
                .subscribe(stringHttpResponse -> {
            // Clears the locally cached homework of the kind just sent: tiku homework by its type
            // code, otherwise the custom-homework cache.
            if (isTiku) {
                HomeWorkTikuHelper.resetHomeworkLocalCache(homeWork.getHwTypeCode());
            } else {
                ScoreFormatter.clearLocalCache();
            }
            //发送给全部科任老师时置位标记
            if (sendAllSubjectSwitch.isChecked())
                HomeWorkState.sendAllSubjectChanged = true;
            // The first event carries the answer type and, for type 1 or 2, the shown deadline or
            // custom time; for type 0 the date is empty.
            ReportUtils.reportEvent("03", "011", "0058", String.format("{\\\"type\\\": \\\"%s\\\",\\\"date\\\": \\\"%s\\\"}", "" + finalAnswerType, finalAnswerType == 1 ? endTimeView.getText().toString() : finalAnswerType == 2 ? showAnswerTimeView.getText().toString() : ""));
            ReportUtils.reportEvent("03", "011", "0060", String.format("{\\\"type\\\": \\\"%s\\\"}", !isTiku ? Integer.valueOf(0) : homeWork.getHwTypeCode()));
            ReportUtils.reportEvent("03", "011", "0090", permissionType + "");
            ReportUtils.reportEvent("03", "011", "0103", correctType + "");
            HomeWorkFragment homeWorkFragment = findFragment(HomeWorkFragment.class);
            // Only a new non-tiku homework (no draftId) resets its editor: the custom fragment
            // pops when a fragment lies below it, otherwise it clears its content.
            if (TextUtils.isEmpty(draftId) && !isTiku) {
                HomeWorkCreateMainFragment homeWorkCreateMainFragment = homeWorkFragment.findChildFragment(HomeWorkCreateMainFragment.class);
                if (homeWorkCreateMainFragment != null) {
                    HomeWorkCustomFragment homeWorkCustomFragment = homeWorkCreateMainFragment.findChildFragment(HomeWorkCustomFragment.class);
                    if (homeWorkCustomFragment != null) {
                        if (homeWorkCustomFragment.getPreFragment() != null) {
                            homeWorkCustomFragment.pop();
                        } else {
                            homeWorkCustomFragment.clearAll();
                        }
                    }
                }
            }
            // After popping back, a main-thread callback delayed by 100 ms reports the result to
            // HomeWorkFragment: draftState 5 is passed as it is, otherwise sendType (1 immediate,
            // 0 scheduled).
            popTo(HomeWorkFragment.class, false, () -> Observable.just(1).delay(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (draftState == 5) {
                            homeWorkFragment.onHomeWorkSent(this.draftState);
                        } else {
                            homeWorkFragment.onHomeWorkSent(sendType);
                        }
                    }).isDisposed());
        }, throwable -> {
            // The failure toast prefixes the throwable's message; the ended subscription reports
            // disposed, so send can be tapped again.
            ToastUtils.showShort("发送作业失败" + throwable.getMessage());
        });
    }

    /**
     * Positions 0 and 1 write the two labels that submitHomeWork maps to answer types 0 and 1.
     * Position 2 opens the time picker seeded with the current custom time, or with 08:00 the next
     * day while a label is shown.
     */
    private void showAnswerTimeDialog() {
        List<ActionSheetDialog.Item> dataList = new ArrayList<>();
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_show_after_commit));
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_show_on_end));
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_show_on_custom));
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, (position, item) -> {
            switch (position) {
                case 0:
                    showAnswerTimeView.setText("学生提交后");
                    break;
                case 1:
                    showAnswerTimeView.setText("截止时间");
                    break;
                case 2:
                    String temp = showAnswerTimeView.getText().toString();
                    if (temp.equals("学生提交后") || temp.equals("截止时间")) {
                        showTimePicker(2, getNextDayEightAm(new Date()));
                    } else {
                        showTimePicker(2, temp);
                    }
                    break;
            }
        }, dataList);
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
    }

    /**
     * The chosen position becomes correctType directly, so the item order must match the index
     * order used in bindHomeWork.
     */
    private void showCorrectTypeDialog() {
        List<ActionSheetDialog.Item> dataList = new ArrayList<>();
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_correct_type_teacher));
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_correct_type_class));
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_correct_type_student));
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, (position, item) -> {
            correctType = position;
            correctTypeText.setText(dataList.get(position).getText());
        }, dataList);
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
    }

    /**
     * timePickerType 0, 1 and 2 select the send, deadline and answer time. The picker's range
     * starts at the current time, and its initial selection is the given date, or 08:00 the next
     * day when that date is empty or fails to parse.
     */
    private void showTimePicker(int timePickerType, String date) {
        Calendar initDate = Calendar.getInstance();
        Date defaultDate = TimeUtils.parseDate(getNextDayEightAm(new Date()), DATE_TIME_FORMAT);
        if (TextUtils.isEmpty(date)) {
            initDate.setTime(defaultDate);
        } else {
            try {
                Date parseDate = TimeUtils.parseDate(date, DATE_TIME_FORMAT);
                initDate.setTime(parseDate);
            } catch (Exception e) {
                initDate.setTime(defaultDate);
            }
        }

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date());

        TimePickerDialog dialog = new TimePickerDialog.Builder(mContext)
                .setTitle(timePickerType == 0 ? "选择发送时间" : (timePickerType == 1 ? "选择截止时间" : "选择公布时间"))
                .setStartDate(currentDate)
                .setSelectedDate(initDate).build();
        dialog.setOnTimeSelectListener((date1, v) -> {
            String dateString = TimeUtils.formatDate(date1, DATE_TIME_FORMAT);
            switch (timePickerType) {
                case 0:
                    // A send time already in the past falls back to immediate send. Any pick also
                    // resets the deadline to 08:00 on the day after the picked moment; for
                    // example, picking 19:30 sets it to 08:00 the next day.
                    if (date1.before(new Date()))
                        sendTimeView.setText("立即发送");
                    else
                        sendTimeView.setText(dateString);
                    endTimeView.setText(getNextDayEightAm(date1));
                    break;
                case 1:
                    endTimeView.setText(dateString);
                    break;
                case 2:
                    showAnswerTimeView.setText(dateString);
                    break;
            }
        });
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
    }

    /**
     * The chosen position becomes permissionType directly, matching the index order of the array
     * in bindHomeWork.
     */
    private void showOpenToStudentDialog() {
        List<ActionSheetDialog.Item> dataList = new ArrayList<>();
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_open_to_student_excellent));
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_open_to_student_all));
        dataList.add(new ActionSheetDialog.Item(R.string.home_work_open_to_student_none));
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, (position, item) -> {
            permissionType = position;
            openToStudentText.setText(dataList.get(position).getText());
        }, dataList);
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
    }

    /**
     * Toggles the same CommonLoadView as setSubmitLoading, so the class load and the send share
     * one loader.
     */
    private void showLoadView(boolean show) {
        if (show) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    private void setSubmitLoading(boolean isLoading) {
        if (isLoading) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_send;
    }

    @Override
    protected void initView() {
        // Reads the state before the views are bound; readOnly is derived here and controls the
        // listeners and enabled flags set below.
        if (getArguments() != null) {
            draftState = getArguments().getInt("HOME_WORK_DRAFT_STATE", 2);
            draftId = getArguments().getString("HOME_WORK_DRAFT_ID", "");
            isTiku = getArguments().getBoolean("HOME_WORK_IS_TIKU");
            isForward = getArguments().getBoolean("HOME_WORK_IS_FORWARD");
            readOnly = draftState == 1 || draftState == 5;
            String jsonStr = getArguments().getString("HOME_WORK_JSON");
            if (!TextUtils.isEmpty(jsonStr)) {
                homeWork = GsonUtil.fromJson(jsonStr, HomeWorkBean.class);
            }
        }
        homeWorkNameEdit = mRootView.findViewById(R.id.edt_homework_name);
        View sendTimeViewGroup = mRootView.findViewById(R.id.ll_send_time);
        View endTimeViewGroup = mRootView.findViewById(R.id.ll_end_time);
        View showAnswerTimeViewGroup = mRootView.findViewById(R.id.ll_show_answer_time);
        appointStudentView = mRootView.findViewById(R.id.ll_appoint_student);
        sendTimeView = mRootView.findViewById(R.id.tv_send_time);
        showAnswerTimeView = mRootView.findViewById(R.id.tv_show_answer_time);

        endTimeView = mRootView.findViewById(R.id.tv_end_time);
        sendAllSubjectSwitch = mRootView.findViewById(R.id.sw_send_all_subject);
        RecyclerView classListRecyclerView = mRootView.findViewById(R.id.rv_receive_class);
        TextView sendBtn = mRootView.findViewById(R.id.tv_send);
        ImageView backBtn = mRootView.findViewById(R.id.iv_back);
        View editTipLayout = mRootView.findViewById(R.id.cl_edit_tip);
        sendAllSubjectLayout = mRootView.findViewById(R.id.cl_send_all_subject);
        studentCountView = mRootView.findViewById(R.id.tv_student_count);
        retryView = mRootView.findViewById(R.id.tv_retry);
        emptyTipView = mRootView.findViewById(R.id.tv_empty_tip);
        // In read-only states the send-time row gets no click listener, so it cannot change; the
        // other rows stay clickable.
        if (!readOnly)
            sendTimeViewGroup.setOnClickListener(this);
        appointStudentView.setOnClickListener(this);
        endTimeViewGroup.setOnClickListener(this);
        showAnswerTimeViewGroup.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        homeWorkNameEdit.setEnabled(!readOnly);
        homeWorkNameEdit.clearFocus();
        // Limits the title to 20 characters and applies the special-character filter.
        homeWorkNameEdit.setFilters(new InputFilter[]{new InputFilterUtils.SpecialCharFilter(), new InputFilterUtils.MaxLengthFilter(20)});

        adapter = new HomeWorkSendAdapter(new ArrayList<>());
        // Called by the adapter with a class bean; each chosen student whose classid equals that
        // class's id is removed from the homework's list. For example, three students from class A
        // and two from B, reported with A, leave two. A null bean is ignored.
        adapter.setSelectListener(bean -> {
            if(bean == null)
                return;
            hideSoftInput();
            List<CStudentEntity> beanList = new ArrayList<>();
            if(homeWork.getStuList() != null) {
                for (CStudentEntity obj : homeWork.getStuList()) {
                    if (obj.getClassid().equals(bean.getId())) {
                        beanList.add(obj);
                    }
                }
                homeWork.getStuList().removeAll(beanList);
            }
            updateStudentCount(homeWork.getStuList());
        });
        adapter.setReadOnly(readOnly);
        adapter.bindToRecyclerView(classListRecyclerView);
        classListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        classListRecyclerView.setHasFixedSize(true);
        editTipLayout.setVisibility(readOnly ? View.VISIBLE : View.GONE);
        sendAllSubjectSwitch.setClickable(!readOnly);
        // Attached after setup, so only later state changes, including the setChecked in
        // bindHomeWork, trigger a reload.
        sendAllSubjectSwitch.setOnCheckedChangeListener(this);
        sendBtn.setText(draftState == 2 ? "发送给学生" : "保存更改");
        retryView.setVisibility(View.GONE);
        emptyTipView.setVisibility(View.GONE);
        retryView.setOnClickListener(this);

        correctTypeView = findViewById(R.id.cl_correct_type);
        correctTypeText = (TextView) findViewById(R.id.tv_correct_type);
        correctTypeView.setOnClickListener(this);

        allowLateSubmitSwitch = (Switch) findViewById(R.id.sw_allow_late_submit);
        // Late submission is allowed by default until bindHomeWork applies the homework's
        // autoSubmit.
        allowLateSubmitSwitch.setChecked(true);

        openToStudentView = findViewById(R.id.cl_open_to_student);
        openToStudentText = (TextView) findViewById(R.id.tv_open_to_student);
        openToStudentView.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        appointStudentView.setVisibility(b ? View.GONE : View.VISIBLE);
        loadClassList(b);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            pop();
        } else if (id == R.id.tv_retry) {
            // Cancels the class load first; loadHomeWork then rebinds, which starts a fresh class
            // load.
            if (loadDisposable != null && !loadDisposable.isDisposed()) {
                loadDisposable.dispose();
            }
            loadHomeWork(draftId);
        } else if (id == R.id.ll_send_time) {
            String sendTime = sendTimeView.getText().toString();
            // Seeds the picker with the current time for an immediate send, otherwise with the
            // scheduled time.
            if (sendTime.equals("立即发送")) {
                showTimePicker(0, TimeUtils.getNowString(DATE_TIME_FORMAT));
            } else {
                showTimePicker(0, sendTime);
            }
        } else if (id == R.id.ll_end_time) {
            String endTime = endTimeView.getText().toString();
            // In read-only states the deadline picker starts from the current time string instead
            // of the stored deadline.
            showTimePicker(1, readOnly ? TimeUtils.getCurrentTimeString() : endTime);
        } else if (id == R.id.ll_show_answer_time) {
            showAnswerTimeDialog();
        } else if (id == R.id.ll_appoint_student) {
            // Gathers the classes from every group header and collapses each one before passing
            // them, with the homework's student list, to the student picker.
            List<SendSelectClassBean> temp = new ArrayList<>();
            for (MultiItemEntity obj : adapter.getData()) {
                if (obj.getItemType() == 0) {
                    SendSelectClassTypeBean sendSelectClassTypeBean = (SendSelectClassTypeBean) obj;
                    temp.addAll(sendSelectClassTypeBean.getSubItems());
                }
            }
            for (SendSelectClassBean obj : temp) {
                obj.setExpanded(false);
            }
            //在首次加载作业信息后才可以获得homework对象
            if(homeWork == null)
                return;
            if(homeWork.getStuList() == null)
                homeWork.setStuList(new ArrayList<>());
            startForResult(SendSelectStudentFragment.newInstance(draftState, temp, homeWork.getStuList()), REQUEST_CODE_SELECT_STUDENT);
        } else if (id == R.id.tv_send) {
            submitHomeWork();
        } else if (id == R.id.cl_correct_type) {
            showCorrectTypeDialog();
        } else if (id == R.id.cl_open_to_student) {
            showOpenToStudentDialog();
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        loadHomeWork(draftId);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Android's Activity.RESULT_OK. The student list is cleared and
        // refilled in place and the count updated. Then each class row takes the selected flag of
        // the returned class with the same id, and its header is marked selected only when all of
        // its classes are.
        if (requestCode == REQUEST_CODE_SELECT_STUDENT && resultCode == -1) {
            String studentJson = data.getString("HOME_WORK_STUDENT_LIST");
            String classListJson = data.getString("HOME_WORK_CLASS_LIST");

            if(homeWork.getStuList() == null)
                homeWork.setStuList(new ArrayList<>());
            else
                homeWork.getStuList().clear();

            homeWork.getStuList().addAll(GsonUtil.jsonToList(studentJson, CStudentEntity.class));
            updateStudentCount(homeWork.getStuList());
            ReportUtils.reportEvent("03", "011", "0059", String.format("{\\\"count\\\": \\\"%s\\\"}", homeWork.getStuList().size()));
            List<SendSelectClassBean> students = GsonUtil.jsonToList(classListJson, SendSelectClassBean.class);
            for (MultiItemEntity itemEntity : adapter.getData()) {
                if (itemEntity.getItemType() == 1) {
                    SendSelectClassBean classData = (SendSelectClassBean) itemEntity;
                    for (SendSelectClassBean studentData : students) {
                        if (studentData.getId().equals(classData.getId())) {
                            classData.setSelected(studentData.isSelected());
                            SendSelectClassTypeBean subData = (SendSelectClassTypeBean) adapter.getItem(adapter.getParentPosition(itemEntity));
                            if (subData != null && subData.getSubItems() != null) {
                                boolean isSelected = true;
                                for (SendSelectClassBean obj : subData.getSubItems()) {
                                    if (!obj.isSelected()) {
                                        isSelected = false;
                                        break;
                                    }
                                }
                                subData.setSelected(isSelected);
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        hideSoftInput();
    }
}

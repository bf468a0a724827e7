/*
 * Fragment where a teacher picks students from class lists. It works in two modes, chosen by
 * whether message ids were supplied. In draft mode, confirming packs the class entries and the
 * adapter's chosen students into a result bundle for the previous fragment. In forwarding mode,
 * confirming sends the chosen students with the message ids to the relay endpoint. The factory
 * methods serialize their inputs to JSON arguments. initView reads those arguments back and builds
 * the adapter and a two-column grid. After the enter animation, the first unselected class with
 * students is loaded.
 */
package com.brasavia.pptAssistant.homework.send;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.send.adapter.HomeWorkSelectStudentAdapter;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.interactive.message.event.MessageEvent;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 布置作业 选择学生
 */
public class SendSelectStudentFragment extends BaseFragment implements View.OnClickListener {
    private static final String KEY_MESSAGE_IDS = "KEY_MESSAGE_IDS";
    private HomeWorkSelectStudentAdapter studentAdapter;
    private TextView countText, confirmButton;
    /**
     * isDraft is given to the adapter once in initView and is not changed after that.
     */
    private boolean isDraft;
    /**
     * This holds the forwarding request so submitTransfer can ignore taps while a request is still
     * running.
     */
    private Disposable requestDisposable;
    private List<CStudentEntity> selectedStudents = new ArrayList<>();
    /**
     * onEnterAnimationEnd casts every entry to SendSelectClassBean, while onClick keeps only
     * entries of item type 1 before casting.
     */
    private List<MultiItemEntity> classItems;
    /**
     * A non-empty value switches the fragment into forwarding mode; see hasMessageIds.
     */
    private String interactIds;

    /**
     * 创建草稿选人
     */
    public static SendSelectStudentFragment newDraftInstance(int draftState, List<SendSelectClassBean> data,
                                                             List<CStudentEntity> selectedStudentList) {
        Bundle bundle = new Bundle();
        // Draft state 1 or 5 turns on isDraft in initView, for example state 5 gives true and
        // state 2 gives false.
        bundle.putInt("HOME_WORK_DRAFT_STATE", draftState);
        bundle.putString("HOME_WORK_CLASS_LIST", GsonUtil.toJson(data));
        bundle.putString("HOME_WORK_STUDENT_LIST", GsonUtil.toJson(selectedStudentList));
        SendSelectStudentFragment fragment = new SendSelectStudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建消息转发选人
     *
     * @param messageIds 消息id 串
     * @param data       班级列表
     * @return 新学生选人fragment
     */
    public static SendSelectStudentFragment newMessageInstance(String messageIds, List<SendSelectClassBean> data) {
        Bundle bundle = new Bundle();
        // No draft state or student list is stored, so initView reads draft state 0 and isDraft
        // comes out false.
        bundle.putString(KEY_MESSAGE_IDS, messageIds);
        bundle.putString("HOME_WORK_CLASS_LIST", GsonUtil.toJson(data));
        SendSelectStudentFragment fragment = new SendSelectStudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否是执行消息转发流程
     *
     * @return 是否有消息ID
     */
    private boolean hasMessageIds() {
        return !TextUtils.isEmpty(interactIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_send_select_student;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // The raw list is copied into classItems only when parsing returns a list. Otherwise
            // classItems stays null.
            List list = GsonUtil.parseList(getArguments().getString("HOME_WORK_CLASS_LIST"), SendSelectClassBean.class);
            if (list != null) {
                classItems = new ArrayList<>(list);
            }
            selectedStudents = GsonUtil.parseList(getArguments().getString("HOME_WORK_STUDENT_LIST"), CStudentEntity.class);
            int draftState = getArguments().getInt("HOME_WORK_DRAFT_STATE");
            isDraft = draftState == 1 || draftState == 5;
            interactIds = getArguments().getString(KEY_MESSAGE_IDS);
            // Forwarding overrides the draft flag and clears any preselected students, so
            // forwarding always starts with nobody chosen.
            if (hasMessageIds()) {
                //消息转发时不使用草稿状态
                isDraft = false;
                selectedStudents = new ArrayList<>();
            }
        }
        countText = mRootView.findViewById(R.id.tv_count);
        confirmButton = mRootView.findViewById(R.id.tv_right);
        RecyclerView studentRecyclerView = mRootView.findViewById(R.id.rl_student_list);
        mRootView.findViewById(R.id.tv_left).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_right).setOnClickListener(this);

        // The adapter tracks the selection from here on, and onClick and submitTransfer read it
        // back through getStudents.
        studentAdapter = new HomeWorkSelectStudentAdapter(classItems, selectedStudents, isDraft);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 span both columns and every other item takes one, so those
                // rows fill the width and the rest sit two to a row.
                return studentAdapter.getItemViewType(position)
                        == 1
                        ? layoutManager.getSpanCount() : 1;
            }
        });
        studentAdapter.setListener(selectStudent -> {
            // Updates the "selected N people" label. The confirm text turns to the main color once
            // at least one student is chosen and back to grey at zero.
            countText.setText(String.format(Locale.CHINA, "已选%d人", selectStudent.size()));
            if (selectStudent.size() > 0) {
                confirmButton.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                confirmButton.setTextColor(getResources().getColor(R.color.text_black_333));
            }
        });

        studentRecyclerView.setAdapter(studentAdapter);
        studentRecyclerView.setLayoutManager(layoutManager);

        // Shows the preselected count at once, because the listener only runs when the selection
        // changes.
        countText.setText(String.format(Locale.CHINA, "已选%d人", selectedStudents.size()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_left) {
            pop();
        } else if (id == R.id.tv_right) {
            if (hasMessageIds()) {
                submitTransfer();
            } else {
                List<SendSelectClassBean> sendClassList = new ArrayList<>();
                // Only type 1 entries are class beans, so other item types are filtered out before
                // serializing.
                for (MultiItemEntity item : classItems) {
                    if (item.getItemType() == 1) {
                        sendClassList.add((SendSelectClassBean) item);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("HOME_WORK_CLASS_LIST", GsonUtil.toJson(sendClassList));
                bundle.putString("HOME_WORK_STUDENT_LIST", GsonUtil.toJson(studentAdapter.getStudents()));
                // The result code is -1, and the bundle uses the same keys as newDraftInstance, so
                // the receiver can read it the same way.
                setFragmentResult(-1, bundle);
                pop();
            }
        }
    }

    /**
     * 提交消息转发！
     */
    private void submitTransfer() {
        List<CStudentEntity> selectedStudents = studentAdapter.getStudents();
        // An empty selection stops here with a toast asking for at least one student, and no
        // request is sent.
        if (selectedStudents.isEmpty()) {
            ToastUtils.showToast("请选择至少一名学生");
            return;
        }
        // A second tap while the previous request is still running does nothing.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            return;
        }
        // Each student is reduced to id and realname, which become the only two keys in the
        // stuList JSON.
        List<Student> postList = new ArrayList<>();
        for (CStudentEntity entity : selectedStudents) {
            Student student = new Student(entity.getId(), entity.getRealname());
            postList.add(student);
        }
        // The forward is a GET carrying school, teacher, message ids and student list. On success
        // it shows a toast, closes this fragment and posts a MessageEvent. On failure it shows the
        // error message and stays open.
        requestDisposable = HttpOkGoHelper.get(ApiUrls.relayInteractContent())
                .addParam("schoolId", UserSession.getSchoolId())
                .addParam("teaId", UserSession.getTeacherId())
                .addParam("teaName", UserSession.getTeacherName())
                .addParam("interactIds", interactIds)
                .addParam("stuList", GsonUtil.toJson(postList))
                .toObservable(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ToastUtils.showToast("转发成功");
                    pop();
                    EventBus.getDefault().post(new MessageEvent("", -1));
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loads students for the first class that has students and is not already selected. The
        // break means at most one class loads per entry. For example, with counts [0, 3, 5] only
        // the class at index 1 loads.
        for (int i = 0; i < classItems.size(); i++) {
            SendSelectClassBean item = (SendSelectClassBean) classItems.get(i);
            if (item.getStudent_count() > 0 && !item.isSelected()) {
                studentAdapter.loadStudents(item, true, i);
                break;
            }
        }
    }

    @Keep
    public static class Student {
        public String id;
        public String realname;

        public Student(String id, String realname) {
            this.id = id;
            this.realname = realname;
        }
    }
}
